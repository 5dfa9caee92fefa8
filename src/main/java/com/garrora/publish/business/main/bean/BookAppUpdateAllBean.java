/*
 * Wraps the update payload in a single field; toString includes the nested update value.
 */
package com.garrora.publish.business.main.bean;

import com.garrora.publish.common.bean.BookAppUpdateBean;

/**
 * 版本更新接口返回
 */
public class BookAppUpdateAllBean {
    public BookAppUpdateBean update;

    @Override
    public String toString() {
        return "BookAppUpdateAllBean{update=" + update + '}';
    }
}
