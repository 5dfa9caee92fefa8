/*
 * Serializable config entry holding a type, show and switch flags, an image and jump target
 * fields.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;

public class ConfigDataBean implements Serializable {
    public int Type;
    public boolean IsShow;
    public boolean Switch;
    public String Image;
    public int JumpType;
    public String Url;
    public String AppId;
    public String UserName;
    public String Path;

    /**
     * Concatenates the fields into one line for logging; null strings print as the text null.
     */
    @Override
    public String toString() {
        return "ConfigDataBean{Type=" + Type + ", IsShow=" + IsShow + ", Switch=" + Switch + ", Image=" + Image
                + ", JumpType=" + JumpType + ", Url=" + Url + ", UserName=" + UserName + ", Path=" + Path + "}";
    }
}
