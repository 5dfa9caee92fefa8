/*
 * Serializable holder of the chosen province, city and grade, each kept as a code or id plus a
 * display name behind plain getters and setters.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

/**
 * 用户所选的省市与年级
 */
public class UserJyyInfo implements Serializable {
    /**
     * Codes and names are independent fields: setting a code leaves its name unchanged.
     */
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String gradeId;
    private String gradeName;

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Grade is stored as an id and a name, like the grade fields of UserExtendInfo.
     */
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
}
