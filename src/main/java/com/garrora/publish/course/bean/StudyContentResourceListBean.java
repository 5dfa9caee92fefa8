/*
 * Describes the resource list of one minor column within a major column. Each SourceListX carries
 * its own column ids, a fid, a video type and a nested list of jump entries, so every resource can
 * be traced back to its columns on its own.
 */
package com.garrora.publish.course.bean;

import com.garrora.publish.common.bean.StudyContentJumpBean;

import java.io.Serializable;
import java.util.ArrayList;

public class StudyContentResourceListBean implements Serializable{
    /**
     * min_column_id : 1
     * min_column_unionid :
     * big_column_id : 1
     * big_column_unionid :
     * source_list : [{"resource_id":1,"unionid":"dbz001","title":"下水道","type":"钓鱼","sort_num":1,"is_end":1,"resource_display_type":1,"updated_at":1658479222,"min_column_id":1,"min_column_unionid":"yzilhaxkm_same_001","big_column_id":1,"big_column_unionid":"yzilhaxkm_same_002","fid":"5dd8a3b0edacc","video_type":1,"resource_list":[]}]
     */

    public int min_column_id;
    public String min_column_unionid;
    public int big_column_id;
    public String big_column_unionid;
    /**
     * Each element is an inner, non-static SourceListX, so every element belongs to an instance of
     * this outer bean.
     */
    public ArrayList<SourceListX> source_list;

    public class SourceListX implements Serializable{
        /**
         * resource_id : 1
         * unionid : dbz001
         * title : 下水道
         * type : 钓鱼
         * sort_num : 1
         * is_end : 1
         * resource_display_type : 1
         * updated_at : 1658479222
         * min_column_id : 1
         * min_column_unionid : yzilhaxkm_same_001
         * big_column_id : 1
         * big_column_unionid : yzilhaxkm_same_002
         * fid : 5dd8a3b0edacc
         * video_type : 1
         * resource_list : []
         */

        public Integer is_selected;
        public int resource_id;
        public String unionid;
        public String title;
        public String type;
        public int sort_num;
        public int is_end;
        /**
         * Declared as a String even though the sample shows a number. Gson reads a JSON number
         * into a String field as its text.
         */
        public String resource_display_type;
        public long updated_at;
        public int min_column_id;
        public String min_column_unionid;
        public String fid;
        public int video_type;
        public int big_column_id;
        public String big_column_unionid;
        public ArrayList<StudyContentJumpBean> resource_list;
        /**
         * Not among the keys in the sample above, so it stays null unless code assigns it.
         */
        public String videoUrl;
    }
}
