/*
 * Serializable column: an id, a title and its nested SmallColumnBean list.
 */
package com.garrora.publish.course.bean;

import java.io.Serializable;
import java.util.List;

public class BigColumnBean implements Serializable {
    public Integer column_id;
    public String title;
    public List<SmallColumnBean> small_column;
}
