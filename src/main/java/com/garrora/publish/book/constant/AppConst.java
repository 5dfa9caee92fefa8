/*
 * Holds string key constants, each equal to its constant name in lower case, except
 * APP_BOOK_LOGGER_AUTO_INCREMENT_ID, whose value starts with bookLogger and drops the APP prefix.
 */
package com.garrora.publish.book.constant;

public class AppConst {
    public static final String LAST_PULL_HOT_FIX_PATCH_TIME = "last_pull_hot_fix_patch_time";
    public static final String OFFICIAL_USER_SEVEN_DAYS_RIGHTS_DIALOG_SHOW_NEW = "official_user_seven_days_rights_dialog_show_new";
    public static final String OFFICIAL_USER_SEVEN_DAYS_RIGHTS_OVER_DUE = "official_user_seven_days_rights_over_due";
    public static final String APP_BOOK_LOGGER_AUTO_INCREMENT_ID = "bookLogger_auto_increment_id";
    // 首页中间TABITem 气泡控制
    public static final String HAS_SHOW_HOME_CENTER_POP = "has_show_home_center_pop";
}
