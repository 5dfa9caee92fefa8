package com.garrora.publish.business.intelligence.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of photo-answer records, newest first, and the H5 page of all records.
 */
public class CameraAnswerRecordListBean {
    @SerializedName("record_list")
    private List<RecordListDTO> recordList;
    private String h5_url;

    public List<RecordListDTO> getRecordList() {
        return recordList;
    }

    public String getH5_url() {
        return h5_url;
    }

    /**
     * One record: the photo, the day, the type ("1" a question search) and its results; a time
     * title row of the list carries only the day. isSelect and isShowCheckBox are list state.
     */
    public static class RecordListDTO extends IntelPaiPiResultBean {
        private String id;
        private String date;
        @SerializedName("record_type")
        private String recordType;
        @SerializedName("cover_url")
        private String coverUrl;
        private boolean timeTitle;
        public boolean isSelect;
        public boolean isShowCheckBox;

        public String getId() {
            return id;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRecordType() {
            return recordType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public boolean isTimeTitle() {
            return timeTitle;
        }

        public void setTimeTitle(boolean timeTitle) {
            this.timeTitle = timeTitle;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setShowCheckBox(boolean showCheckBox) {
            isShowCheckBox = showCheckBox;
        }
    }
}
