/*
 * Describes one node of a filter tree: its own value, name and position fields, child nodes nested
 * to any depth, and screen groups of further filters attached to the node. isChecked keeps the
 * selection state on the same object. childrenStr and screenStr hold string forms of children and
 * screen, and they are filled only when the matching set method is called.
 */
package com.garrora.publish.business.search.bean;

import com.garrora.publish.framework.utils.GsonUtil;

import java.io.Serializable;
import java.util.List;

/**
 * @功能: 筛选分类的item 树结构
 * @包名: com.garrora.publish.business.search.bean
 * @类名: CategoryFilterItemInfo
 */
public class CategoryFilterItemInfo implements Serializable {

    public String value;
    public String name;
    public int parent_id;
    public int level;
    public int sort;

    /**
     * type   single 单选; multiple 多选
     */
    public String type;

    public String cover;
    /**
     * children 子集
     */
    public List<CategoryFilterItemInfo> children;
    /**
     * screen 筛选列表
     */
    public List<CategoryFilterInfo> screen;
    /**
     * isChecked 是否选中
     */
    public boolean isChecked;

    /**
     * Stays null until setChildrenStr runs with a non-empty children list, and it does not follow
     * later changes to children.
     */
    public String childrenStr;

    public String screenStr;

    /**
     * A null or empty screen leaves screenStr untouched, so an earlier value survives; call this
     * only after screen is filled.
     */
    public void setScreenStr() {
        if (screen != null && screen.size() > 0) {
            this.screenStr = GsonUtil.getInstance().objToJson(screen);
        }
    }

    /**
     * Same rule as setScreenStr: with no children, childrenStr keeps whatever it held before.
     */
    public void setChildrenStr() {
        if (children != null && children.size() > 0) {
            this.childrenStr = GsonUtil.getInstance().objToJson(children);
        }
    }

    /**
     * Leaves out childrenStr and screenStr; children and screen print recursively through their
     * own toString, so a deep tree gives a long string.
     */
    @Override
    public String toString() {
        return "CategoryFilterItemInfo{" +
                "value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", parent_id=" + parent_id +
                ", level=" + level +
                ", sort=" + sort +
                ", type='" + type + '\'' +
                ", cover='" + cover + '\'' +
                ", children=" + children +
                ", screen=" + screen +
                ", isChecked=" + isChecked +
                '}';
    }

}
