/*
 * Mutable holder for one user's profile: personal details, contact and photo strings, a real-name
 * status number, a user id and a linked JavaMallUser. Every setter stores its argument as given
 * and every getter returns the stored value, with no validation and no defaults beyond Java's null
 * and zero.
 */
package com.elrizo.jiacommunity.model;

public class User {
    /**
     * The birth value is kept as text; no date parsing or format check happens here.
     */
    private String birth;

    /**
     * gender and genderId are set independently, so code that changes one has to update the other
     * itself.
     */
    private String gender;

    private int genderId;

    private String headPhoto;

    private String idCard;

    /**
     * The getter returns the same object this field holds, so changes made through it show up in
     * this User.
     */
    private JavaMallUser javaMallUser;

    private String mobile;

    private String nickname;

    private int realNameStatus;

    private String truename;

    private int userId;

    public String getBirth() {
        return birth;
    }

    public String getGender() {
        return gender;
    }

    public int getGenderId() {
        return genderId;
    }

    public String getHeadPhoto() {
        return headPhoto;
    }

    public String getIdCard() {
        return idCard;
    }

    public JavaMallUser getJavaMallUser() {
        return javaMallUser;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRealNameStatus() {
        return realNameStatus;
    }

    public String getTruename() {
        return truename;
    }

    public int getUserId() {
        return userId;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGenderId(int genderId) {
        this.genderId = genderId;
    }

    public void setHeadPhoto(String headPhoto) {
        this.headPhoto = headPhoto;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setJavaMallUser(JavaMallUser javaMallUser) {
        this.javaMallUser = javaMallUser;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRealNameStatus(int realNameStatus) {
        this.realNameStatus = realNameStatus;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
