/*
 * Holds the membership service status for the my page: one ListDTO per service, plus three page
 * URLs. Only the list has a setter. The URLs and all entry fields are read through getters alone.
 * Each ListDTO pairs a service code with its use state, remaining days, expiry, usable count and
 * equity type.
 */
package com.garrora.publish.business.main.bean;

import java.util.List;

/**
 * 我的页会员服务状态：serviceType 1 解题宝、2 试卷宝、4 会员；useStatus 0 未开通、1 使用中、2 已过期
 */
public class BookMyCardServiceStatusBean {

    private List<ListDTO> list;
    private String vip_card_url;
    private String vip_invite_url;
    private String vip_record_url;

    public List<ListDTO> getList() {
        return list;
    }

    public void setList(List<ListDTO> list) {
        this.list = list;
    }

    public String getVip_card_url() {
        return vip_card_url;
    }

    public String getVip_invite_url() {
        return vip_invite_url;
    }

    public String getVip_record_url() {
        return vip_record_url;
    }

    public static class ListDTO {
        /**
         * Kept as a String, so service codes are compared as text rather than as ints.
         */
        private String serviceType;
        private int useStatus;
        private int remainDays;
        private int serviceExpiredTime;
        private int canUseNum;
        private int userEquityType;

        public String getServiceType() {
            return serviceType;
        }

        public int getUseStatus() {
            return useStatus;
        }

        public int getRemainDays() {
            return remainDays;
        }

        public int getServiceExpiredTime() {
            return serviceExpiredTime;
        }

        public int getCanUseNum() {
            return canUseNum;
        }

        public int getUserEquityType() {
            return userEquityType;
        }
    }
}
