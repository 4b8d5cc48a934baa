/*
 * Holds one home-grid category entry. Gson fills the annotated fields from JSON keys such as
 * "catid" and "iconurl". The unannotated fields (dateType, requestUrl, modelId, videoUrl,
 * imgResId) have no key of their own: under Gson's default naming Gson matches them by field name,
 * and otherwise they are filled through their setters. The DATATYPE_* strings are the values a
 * caller compares against getDateType() to choose where a tap leads. The fixed serialVersionUID
 * keeps the serialized form's identity stable across recompiles.
 */
package com.torvalin.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeCategotyItem implements Serializable{




	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 871120215504195774L;

	/**
	 * Jump types are strings, so callers must compare them with equals rather than ==; per the
	 * requestUrl note, type "1" leaves requestUrl empty.
	 */
	public static final String DATATYPE_MODEL = "1";
	/**
	 *	DataType  2对应数据形式为html
	 */
	public static final String DATATYPE_HTML2 = "2";
	/**
	 * DataType 3 数据形式为url
	 */
	public static final String DATATYPE_URL = "3";
	/**
	 *	DataType  4对应数据形式订阅
	 */
	public static final String DATATYPE_SUBSRIBE = "4";
	
	/**
	 * 
	 *	DataType  5对应数据形式全部跳转到h5页面webview
	 */
	public static final String DATATYPE_HTML5 = "5";
	
	/**
	 * DataType  6对应数据形式动态标题
	 */
	public static final String DATATYPE_TITLE ="6";
	/**
	 *	DataType  8，表示跳转志愿者详情页面
	 */
	public static final String DATATYPE_VOLUNTEER ="8";

	/**
	 * 用户登录
	 */
	public static final String DATATYPE_JOGIN_ACTIVITY = "9";

	public static final String DATATYPE_MODEL_12_V40 = "12";

	public static final String ADD_NULL_ITEM = "-1";
	//	最后一个栏目，跳转到全部列表
	public static final String HOME_GRID_LAST_ITEM_H5TYPE_MORE = "head_more";

	/**
	 * Gson matches keys case-sensitively, so the lowercase JSON key "iconurl" fills this field,
	 * while "iconUrl" would be ignored.
	 */
	@SerializedName("iconurl")
	private String iconUrl;
	@SerializedName("iconTitle")
	private String iconTitle;

	@SerializedName("catid")
	private String cateId;
//	栏目名称
	@SerializedName("catname")
	private String cateName;

	/**
	 * The key "cat_id" is distinct from "catid" above, so one JSON object can fill both cateId and
	 * localeCateId with different values.
	 */
	@SerializedName("cat_id")
	private String localeCateId;

	@SerializedName("name")
	private String localeCateName;

	@SerializedName("linkurl")
	private String linkUrl;
	@SerializedName("tag")
	private String tag;
	@SerializedName("tagid")
	private String tagId;
	@SerializedName("sort")
	private String sort;
	/**
	 * Declared as int, so a missing "pv" leaves 0, and a non-numeric string value makes Gson throw
	 * JsonSyntaxException.
	 */
	@SerializedName("pv")
	private int viewCount;
	@SerializedName("description")
	private String description;
	@SerializedName("parade")
	private String parade;  //更新时间
	@SerializedName("identify")
	private String identify;
	/**
	 * The defaults "1" and "0" survive only when the key is absent; an explicit JSON null
	 * overwrites them with null.
	 */
	@SerializedName("isShow")
	private  String isShow="1";
	@SerializedName("isClose")
	private String isClose="0";

	@SerializedName("isStatistics")
	private String isStatistics="0";		 //本地json解析逻辑不用，后台使用

	@SerializedName("login")
	public String login="0";		 //本地json解析逻辑不用，后台使用
	/**
	 * 跳转逻辑
	 */
	private String dateType;

	private String requestUrl;//跳转连接，dataType=1时，此项为空
	private String modelId;//对应的module,dataType=2时，此项为空
	private String videoUrl;//视频链接
	/**
	 * Has no annotation and stays 0 unless setImgResId is called or the JSON carries a matching
	 * key.
	 */
	private int imgResId;
	
	/**
	 * Public and defaulting to false; it has no accessor and is read and written directly.
	 */
	public boolean isAddedMyGrid=false;
	/**
	 * 跳转页面类型，用户在controller层判断跳转规则
	 */
	public String h5Type; //参考常量HOME_GRID_LAST_ITEM_H5TYPE_MORE = "head_more";
	/**
	 * The accessors below return and assign the fields directly, with no copying, trimming or null
	 * checks, so callers must handle null strings themselves.
	 */
	public String getCateId() {
		return cateId;
	}

	public String getCateName() {
		return cateName;
	}

	public String getDateType() {
		return dateType;
	}

	public String getDescription() {
		return description;
	}

	public String getIconTitle() {
		return iconTitle;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getIdentify() {
		return identify;
	}

	public int getImgResId() {
		return imgResId;
	}

	public String getIsClose() {
		return isClose;
	}

	public String getIsShow() {
		return isShow;
	}

	public String getIsStatistics() {
		return isStatistics;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public String getLocaleCateId() {
		return localeCateId;
	}

	public String getLocaleCateName() {
		return localeCateName;
	}

	public String getModelId() {
		return modelId;
	}

	public String getParade() {
		return parade;
	}

	public String getRequestUrl() {
		return requestUrl;
	}

	public String getSort() {
		return sort;
	}

	public String getTag() {
		return tag;
	}

	public String getTagId() {
		return tagId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public int getViewCount() {
		return viewCount;
	}

	public void setCateId(String cateId) {
		this.cateId = cateId;
	}

	public void setCateName(String cateName) {
		this.cateName = cateName;
	}

	public void setDateType(String dateType) {
		this.dateType = dateType;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIconTitle(String iconTitle) {
		this.iconTitle = iconTitle;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIdentify(String identify) {
		this.identify = identify;
	}

	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}

	public void setIsClose(String isClose) {
		this.isClose = isClose;
	}

	public void setIsShow(String isShow) {
		this.isShow = isShow;
	}

	public void setIsStatistics(String isStatistics) {
		this.isStatistics = isStatistics;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setLocaleCateId(String localeCateId) {
		this.localeCateId = localeCateId;
	}

	public void setLocaleCateName(String localeCateName) {
		this.localeCateName = localeCateName;
	}

	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	public void setParade(String parade) {
		this.parade = parade;
	}

	public void setRequestUrl(String requestUrl) {
		this.requestUrl = requestUrl;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public void setViewCount(int viewCount) {
		this.viewCount = viewCount;
	}
	
	 
}
