/*
 * Gson-mapped media entry. Three different URLs come from three different keys: "image" fills
 * imagesUrl, "url" fills imageUrl and "video" fills videoUrl. Most string fields default to "",
 * while thumb, fileName and name default to null.
 */
package com.torvalin.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ImageItem implements Serializable {
	@SerializedName("objectid")
	public   String objectId="";

	@SerializedName("aid")
	public   String aid="";

	@SerializedName("thumb")
	public   String thumb;

	@SerializedName("filename")
	public   String fileName;

	@SerializedName("image")
	private  String imagesUrl = "";

	@SerializedName("name")
	public  String name;

	@SerializedName("note")
	private  String imageInfo = "";

	/**
	 * Has no annotation, so it defaults to 0, meaning image, unless set by setType or a matching
	 * JSON key.
	 */
	private  int type;//0图片，1视频
	@SerializedName("vid")
	private  String videoId = "";
	@SerializedName("video")
	private  String videoUrl = "";
	@SerializedName("url")  //nei详情页的图集使用
	private  String imageUrl = "";
	public  int flag;

	public String getImageInfo() {
		return imageInfo;
	}

	/**
	 * Reads the "url" key; its near-namesake getImagesUrl reads the separate "image" key.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public String getImagesUrl() {
		return imagesUrl;
	}

	public int getType() {
		return type;
	}

	public String getVideoId() {
		return videoId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setImageInfo(String imageInfo) {
		this.imageInfo = imageInfo;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImagesUrl(String imagesUrl) {
		this.imagesUrl = imagesUrl;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
