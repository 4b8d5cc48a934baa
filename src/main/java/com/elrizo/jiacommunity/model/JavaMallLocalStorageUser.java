package com.elrizo.jiacommunity.model;

/**
 * Mall member written into the shop page's localStorage. The fields keep the mall's snake_case
 * names.
 */
public class JavaMallLocalStorageUser {
    private String member_id;
    private String uname;
    private String nickname;
    private String mobile;

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
