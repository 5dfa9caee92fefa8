/*
 * String result codes for sending a comment, as a source-only annotation that marks String values.
 */
package com.garrora.publish.business.live.mode;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FakeLiveAddCommentMode {

    String SUCCEED = "1";//发送成功

    String PROHIBITION = "2";//禁言中

    String FAILED = "3";//发送失败

    String FREQUENTLY = "4";//频繁发送
}
