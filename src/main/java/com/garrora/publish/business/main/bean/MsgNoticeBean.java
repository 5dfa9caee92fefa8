/*
 * Reuses MsgSubListBean.MsgSubBean for its entries, so they share its read checks.
 */
package com.garrora.publish.business.main.bean;

import java.util.List;

/**
 * 消息中心顶部轮播的未读消息
 */
public class MsgNoticeBean {
    public List<MsgSubListBean.MsgSubBean> list;
}
