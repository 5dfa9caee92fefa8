package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 当前用户信息（登录态、资料、年级地区）
 */
public class UserExtendInfo implements Serializable {
    private String userid;
    private String talId;
    private String phone;
    private String userType;
    private String bookToken;
    private String talToken;
    private String nickname;
    private String avatarUrl;
    private String gender;
    private String gradeId;
    private String gradeName;
    private String provinceName;
    private String cityName;
    private String isBindCard;
    private int isRegister;
    private String registerSource;
    private boolean touristStatus;

    public String getUserid() {
        return userid;
    }

    public String getTalId() {
        return talId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserType() {
        return userType;
    }

    public String getBookToken() {
        return bookToken;
    }

    public void setBookToken(String bookToken) {
        this.bookToken = bookToken;
    }

    public String getTalToken() {
        return talToken;
    }

    public void setTalToken(String talToken) {
        this.talToken = talToken;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getIsBindCard() {
        return isBindCard;
    }

    public void setIsBindCard(String isBindCard) {
        this.isBindCard = isBindCard;
    }

    /**
     * 是否已实名绑卡（"1"）
     */
    public boolean isBindCard() {
        return "1".equals(isBindCard);
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public String getRegisterSource() {
        return registerSource;
    }

    public void setRegisterSource(String registerSource) {
        this.registerSource = registerSource;
    }

    public boolean isTouristStatus() {
        return touristStatus;
    }

    public boolean getTouristStatus() {
        return touristStatus;
    }

    public void setTouristStatus(boolean touristStatus) {
        this.touristStatus = touristStatus;
    }
}
