/*
 * Declares the int constants 0, 1 and 2 as a closed set. IntDef lets lint reject other ints where
 * this annotation is used, and SOURCE retention keeps the annotation out of class files.
 */
package com.garrora.publish.book.mine.mode;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({MineSettingTypeMode.TYPE_COUPON,
        MineSettingTypeMode.TYPE_CUSTOMER,
        MineSettingTypeMode.TYPE_HELP,
})
@Retention(RetentionPolicy.SOURCE)
public @interface MineSettingTypeMode {
    /**
     * 我的优惠券
     */
    int TYPE_COUPON = 0;
    /**
     * 联系客服
     */
    int TYPE_CUSTOMER = 1;
    /**
     * 帮助与反馈
     */
    int TYPE_HELP = 2;
}
