package com.garrora.publish.business.main.adapter;

/**
 * 已激活图书列表的适配器（列表由 tab 页面展示）
 */
public class BookAlreadyRewakeAdapter {
}
