/*
 * Serializable service-point record that Gson can fill from two separate key sets. One is address,
 * baidumapLat, baidumapLng and the pointer* keys; the other is addr, mapX, mapY, name and related
 * keys. Fields whose keys are absent keep their defaults of "" or 0. Only address and title have
 * no default, so they stay null.
 */
package com.torvalin.service.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SmkServiceAddrItem implements Serializable {


    public static final long serialVersionUID = 752513621696001650L;

    @SerializedName("address")
    public String address;
    @SerializedName("baidumapLat")
    public float baidumapLat=0;
    @SerializedName("baidumapLng")
    public float baidumapLng=0;
    @SerializedName("id")
    public String id="";
    @SerializedName("phone")
    public String phone="";
    /**
     * Filled from the key "pointerNm"; it has no default, so it is null when that key is missing.
     */
    @SerializedName("pointerNm")
    public String title;
    @SerializedName("pointerRegionNm")
    public String area="";
    @SerializedName("pointerServiceNms")
    public String description="";
    @SerializedName("pointerTypeNm")
    public String pointerTypeNm="";
    @SerializedName("workTime")
    public String dateTime="";


    @SerializedName("addr")
    public String zjjsAddr="";
    /**
     * The JSON key "area" fills zjjsarea, not the field named area, which comes from
     * "pointerRegionNm".
     */
    @SerializedName("area")
    public String zjjsarea="";
    @SerializedName("filePath")
    public String zjjsfilePath="";
    @SerializedName("hosType")
    public String zjjshosType="";
    @SerializedName("mapX")
    public float zjjsmapX=0;
    @SerializedName("mapY")
    public float zjjsmapY=0;
    @SerializedName("name")
    public String zjjsname="";
    @SerializedName("timeDes")
    public String timeDes="";
}
