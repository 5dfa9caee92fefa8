/*
 * The outer class has no fields and only groups three nested serializable config types that have
 * public fields and no logic.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 通用配置
 */
public class BookComConfigBean implements Serializable {

    /**
     * 资源地址解密配置：m、u 为加密的地址前缀，k、i 为密钥与向量
     */
    public static class Domain implements Serializable {
        public String m;
        public String u;
        public String k;
        public String i;
    }

    public static class ChinaAreaConfig implements Serializable {
        public boolean isShowCity;
    }

    /**
     * 选年级后的留资引导；linkType 1 链接 2 小程序
     */
    public static class GradeLeadsBean implements Serializable {
        public List<Integer> gradeIds;
        public List<String> userTailNums;
        public String buttonName;
        /**
         * linkType and wxEnv are ints and read 0 until set; the link and mini program fields are
         * strings.
         */
        public int linkType;
        public String linkUrl;
        public String wxSrcId;
        public String wxPath;
        public int wxEnv;
    }
}
