/*
 * Mutable holder for one entry: a numeric id, its display name and whether it is currently
 * selected.
 */
package com.garrora.publish.discover.bean;

public class DisCoverActivityTopBean {
    public int id;
    public  boolean isSelect;
    public  String name;

}
