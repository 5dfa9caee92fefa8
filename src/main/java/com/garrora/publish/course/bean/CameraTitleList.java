/*
 * List of id and title items, each with a mutable isSelect flag.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class CameraTitleList {
    public List<Item> item;

    public static class Item {
        public String id;
        public String title;
        public boolean isSelect;
    }
}
