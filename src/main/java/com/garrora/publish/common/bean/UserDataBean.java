/*
 * Serializable pair combining a UserExtendInfo profile with a UserJyyInfo region and grade
 * selection.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

public class UserDataBean implements Serializable {
    public UserExtendInfo userInfo;
    public UserJyyInfo userJyyInfo;
}
