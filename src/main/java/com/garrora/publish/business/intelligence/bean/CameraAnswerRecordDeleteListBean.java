package com.garrora.publish.business.intelligence.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of the record delete request: the record ids, or is_empty 1 to delete all.
 */
public class CameraAnswerRecordDeleteListBean {
    private ArrayList<String> ids;
    @SerializedName("is_empty")
    private int isEmpty;

    public void setIds(ArrayList<String> ids) {
        this.ids = ids;
    }

    public void setIsEmpty(int isEmpty) {
        this.isEmpty = isEmpty;
    }
}
