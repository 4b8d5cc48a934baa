/*
 * Plain holder of identity-card values; every field is a public string with no default, so any
 * field never assigned stays null.
 */
package com.torvalin.service.model;

import java.io.Serializable;

public class IdCardItem implements Serializable {
       public String userImg;
       public String name;  //姓名
       public String sex;
       public String nation;
       public String idNum;
       public String facadeCard;  //身份证正反面的照片。用于上传到后台
       public String reverseCard; //身份证正反面的照片。用于上传到后台
        public String birth;
       public String address;
       public String office;
       public String term;
}
