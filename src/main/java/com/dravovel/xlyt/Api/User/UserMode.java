/*
 * Holds the logged-in user's profile as plain mutable fields: identity, contact details, role
 * flags, the custom station, hosted content ids, session tokens and linked accounts. Nothing is
 * validated or converted, so each value is returned exactly as set. Reference fields stay null
 * until set, and int and long fields stay 0. Unlike the response beans it does not extend
 * BaseBean; LoginBean carries instances of it in its con list.
 */
package com.dravovel.xlyt.Api.User;

import java.util.List;

/**
 * 登录用户。role 为0时是普通用户，其余为主播；tack* 是用户定制的电台；
 * programId、videoId 为该主播主持的节目、视频（逗号分隔）。
 */
public class UserMode {
    private String id;
    /**
     * anchorpersonId is stored apart from id, and nothing here keeps the two in step.
     */
    private String anchorpersonId;
    private String nickName;
    private String name;
    private String icon;
    private String phone;
    private String sex;
    private String birthday;
    private String address;
    private String contactInfo;
    /**
     * Because role is an int, an unset value reads as 0, which the class comment treats as an
     * ordinary user.
     */
    private int role;
    /**
     * type and isSign also default to 0 when never set, so a missing value cannot be told apart
     * from an explicit 0.
     */
    private int type;
    private int isSign;
    /**
     * accountStatus is a String, unlike the int flags, so it is compared by text and reads as null
     * rather than 0 when missing.
     */
    private String accountStatus;
    /**
     * The six tack fields are independent strings, so changing one, for example tackName, leaves
     * the others as they were.
     */
    private String tackId;
    private String tackModel;
    private String tackName;
    private String tackLogo;
    private String tackAddress;
    private String tackRadio;
    /**
     * programId and videoId each hold several ids in one String, so callers must split them; for
     * example "12,34" gives the ids 12 and 34.
     */
    private String programId;
    private String videoId;
    /**
     * accessToken, refreshToken and expires are set separately, so replacing one token does not
     * touch the other or the expiry.
     */
    private String accessToken;
    private String refreshToken;
    private long expires;
    /**
     * bindList stays null until set, so any code iterating it must check for null first.
     */
    private List<BindListBean> bindList;
    /** 绑定的账号，type 0 为手机号 */
    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * One linked account: type tells what kind of account accountNumber is, and nickName belongs
     * to that linked account, separate from the user's own nickName.
     */
    public static class BindListBean {
        private int type;
        private String accountNumber;
        private String nickName;

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public void setAccountNumber(String accountNumber) {
            this.accountNumber = accountNumber;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAnchorpersonId() {
        return anchorpersonId;
    }

    public void setAnchorpersonId(String anchorpersonId) {
        this.anchorpersonId = anchorpersonId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(String accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getTackId() {
        return tackId;
    }

    public void setTackId(String tackId) {
        this.tackId = tackId;
    }

    public String getTackModel() {
        return tackModel;
    }

    public void setTackModel(String tackModel) {
        this.tackModel = tackModel;
    }

    public String getTackName() {
        return tackName;
    }

    public void setTackName(String tackName) {
        this.tackName = tackName;
    }

    public String getTackLogo() {
        return tackLogo;
    }

    public void setTackLogo(String tackLogo) {
        this.tackLogo = tackLogo;
    }

    public String getTackAddress() {
        return tackAddress;
    }

    public void setTackAddress(String tackAddress) {
        this.tackAddress = tackAddress;
    }

    public String getTackRadio() {
        return tackRadio;
    }

    public void setTackRadio(String tackRadio) {
        this.tackRadio = tackRadio;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this object's
     * list.
     */
    public List<BindListBean> getBindList() {
        return bindList;
    }

    public void setBindList(List<BindListBean> bindList) {
        this.bindList = bindList;
    }
}
