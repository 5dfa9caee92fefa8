/*
 * Payload of getPopOverList: two single popover slots plus a reward list, all sharing one Item
 * shape.
 */
package com.garrora.publish.course.bean;

import java.util.List;

public class PopoverBean {
    public Item vip_task;
    public Item level_upgrade;
    public List<Item> rank_reward_list;

    public static class Item {
        public String id;
        public String type;
        public String title;
        public String img;
        public int sort;
    }
}
