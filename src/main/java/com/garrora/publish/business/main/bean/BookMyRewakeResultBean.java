/*
 * Declares only the nested BindItemDTO, which carries one image string.
 */
package com.garrora.publish.business.main.bean;

/**
 * 激活结果
 */
public class BookMyRewakeResultBean {

    public static class BindItemDTO {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
