package com.garrora.publish.video.player.dot;

import java.util.List;

/**
 * The interaction points of a video, from the dot list endpoint.
 */
public class VideoDotListBean extends VideoDotBaseBean {
    private List<InterActData> interact_list;
    private String h5_url;
    private String half_screen_h5_url;
    private String answer_sign;

    public List<InterActData> getInteractLists() {
        return interact_list;
    }

    public void setInteractLists(List<InterActData> list) {
        this.interact_list = list;
    }

    public String getH5_url() {
        return h5_url;
    }

    public String getHalf_screen_h5_url() {
        return half_screen_h5_url;
    }

    public String getAnswer_sign() {
        return answer_sign;
    }

    /**
     * One interaction point: when it starts (ms) and what it asks.
     */
    public static class InterActData {
        public long dot_start_time;
        /**
         * 1 full-screen question, 2 half-screen question, 3 tip.
         */
        public int answer_type;
        public int dot_type;
        public int show_template;
        public String show_word;
        public int is_disney_video_dot;
        private TipCfg tip_cfg;

        public TipCfg getTip_cfg() {
            return tip_cfg;
        }
    }

    /**
     * A tip point: its text, its button text and how many seconds it shows.
     */
    public static class TipCfg {
        private String tip_txt;
        private String button_txt;
        private int time;

        public String getTip_txt() {
            return tip_txt;
        }

        public String getButton_txt() {
            return button_txt;
        }

        public int getTime() {
            return time;
        }
    }
}
