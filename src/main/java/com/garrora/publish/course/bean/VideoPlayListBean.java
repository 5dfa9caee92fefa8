/*
 * Recursive node: a source list, child nodes of the same type and an album goods url.
 */
package com.garrora.publish.course.bean;

import java.util.ArrayList;

public class VideoPlayListBean {
    public ArrayList<StudyContentResourceListBean.SourceListX> source_list;
    public ArrayList<VideoPlayListBean> child;
    public String album_goods_url;
}
