/*
 * String codes for event types, as a source-only annotation that marks String values.
 */
package com.garrora.publish.business.live.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FakeLiveEventTypeMode {

    String GOODS = "1";//商品事件

    String COUPON = "2";//优惠券事件

    String HIGH_LIGHT = "3";//高光时刻
}
