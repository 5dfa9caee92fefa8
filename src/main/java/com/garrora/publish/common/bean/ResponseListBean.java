/*
 * Exposes a private generic list of T through a getter only.
 */
package com.garrora.publish.common.bean;

import java.util.List;

public class ResponseListBean<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}
