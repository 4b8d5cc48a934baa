/*
 * Models one home or news list entry decoded by Gson from keys such as "itemflag" and "views". The
 * public fields are read directly, with no accessors except getDate. That method falls back from
 * date to releaseDate. The newsItems list nests entries of the same type, so one decoded object
 * can carry a whole sublist.
 */
package com.torvalin.service.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeSubItem implements Serializable {

    /**
     * Four of these constants share the value "0", so a field that equals one of them equals all
     * four; only CATEGORY differs, at "1".
     */
    public static final String NEI_LINK = "0", WAI_LINK = "0", SYS_MENU = "0", CONTENT = "0", CATEGORY = "1";
    /**
     * These are ints, unlike the string constants around them, so they are compared with ==
     * against int values.
     */
    public static final int HEADER_ITEM = -11111, ADDNULLITEM = 10000;
    //自定义跳转链接
    public static final String NEI_LINK_WIFI = "app://wifi";
    public static final String NEI_LINK_CHAT = "app://chat";
    public static final String NEI_LINK_1 = "1";
    /**
     * These are the values expected in eloginNeed below, compared as strings.
     */
    public static final String  ELOGIN_NEED_1 = "1";
    public static final String ELOGIN_NEED_2 = "2";
    public static final String ELOGIN_NOT_NEED_0 = "0";

    public static final String NEI_LINK_CRMSERVICE = "ailiuzhou://customerservice";

    /**
     * These are the values expected in newsType, which is read from the JSON key "itemflag".
     */
    public static final String NEWS_TYPE_0 = "0";//首页及人大的子页面也多出我的提案的三个子页面
    public static final String NEWS_TYPE_1 = "1";//视频
    public static final String NEWS_TYPE_2 = "2";//组图
    public static final String NEWS_TYPE_3 = "3";//头条
    public static final String NEWS_TYPE_4 = "4";//直播
    public static final String NEWS_TYPE_5 = "5";//专题修改加载方式
    public static final String NEWS_TYPE_6 = "6";//政务问政
    public static final String NEWS_TYPE_7 = "7";//广告


    private static final long serialVersionUID = 5086188446113720756L;
    @SerializedName("name")
    public String name;
    @SerializedName("description")
    public String description;

    /**
     * When "itemflag" is absent, newsType keeps NEWS_TYPE_0. An explicit null replaces it with
     * null.
     */
    @SerializedName("itemflag")
    public String newsType = NEWS_TYPE_0;

    @SerializedName("title")
    public String title;

    public String searchResultType;//0 新闻 1图片集

    /**
     * 链接地址
     */
    @SerializedName("link")
    public String link;
    /**
     * 浏览数量
     */
    @SerializedName("views")
    public String browseCount;
    @SerializedName("id")
    public String id;

    /**
     * syslabel号
     */

    @SerializedName("is_sys_label")
    public String isSysLabel;//0：内部使用，1外部请求
    /**
     * link
     */

    @SerializedName("is_link")
    public String isLink;//内链还是外链，0内链   1外链

    @SerializedName("ctgUri")
    public String ctgUri;

    @SerializedName("ctgName")
    public String ctgName;

    @SerializedName("is_href")
    public String isHref;

    @SerializedName("isBlank")
    public  String isBlank;
    //人大新闻
    public String startTime;
    public String endTime;
    public String beginTime;

    @SerializedName("releaseDate")
    public String releaseDate;
    /**
     * A boxed Integer, so it is null when unset; unboxing it into an int then throws
     * NullPointerException.
     */
    public Integer agencyCompanyValue;
    @SerializedName("date")
    public String date;//intenetads  time
    @SerializedName("origin")
    public String origin;
    /**
     * bannaer点击后加载的H5的链接前缀
     */
    @SerializedName("url")
    public String url;

    @SerializedName("originUrl")
    public String originUrl;
    /**
     * 简介
     */
    @SerializedName("txt")
    public String txt;

    @SerializedName("typeImg")
    public String typeImg;
    @SerializedName("typeImg2")
    public String typeImg2;
    @SerializedName("typeImg3")
    public String typeImg3;
    @SerializedName("isValidate")
    public  String validate;
    public int total;
    public String isPos;
    public String isPublicWel;


    public int addMenuImgId=0;

    public boolean isSelected;//是否选中，用在政务问政的有关我的界面，编辑模式下，复选框是否是被选中状态
    public boolean isEdit;//是否处于编辑状态
    public String typeFlag;  //itemflag 办件日期和办件状态使用本地点击先上传typeflag再跳转到原生界面

    @SerializedName("eloginNeed")
    public String eloginNeed;//0：不需要网校登录1：需要网校登录,跳页面之前先悄悄登录网校

    ///////////以下为热门咨询文章内容实体类列表////////////////
    public String isAdvert="0";//是否是广告

    public String activStatus,agencyId,isContent;//活动状态（0招募中，1已结束，2已报名）
    public String applyStatus; //报名状态 -1:未报名 0－待审核 1－已审核 2－已拒绝
    /**
     * Gson fills this list recursively with the same type. It stays null when no matching key is
     * present.
     */
    public ArrayList<HomeSubItem> newsItems;


    /**
     * TextUtils.isEmpty is true for both null and "". So date "" or date null returns releaseDate,
     * which may itself be null, and any non-empty date wins.
     */
    public String getDate() {
          return  TextUtils.isEmpty(date)?releaseDate:date;
    }
}
