/*
 * Serializable card record whose fields, including flags like isPassword, are all strings.
 */
package com.torvalin.service.model;

import java.io.Serializable;

/**
 * 祥和卡
 */
public class SmcardItem implements Serializable {

    public String cardNO;
    public String cardType;
    public String cardStatus;
    public String isPassword;
    public String cardDesc;
    public String imgPath;
    public String defaultCardFlag;
}
