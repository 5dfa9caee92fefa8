/*
 * The outer class has no fields. Each ProvinceIteamBean nests its cities in children, and every
 * entry keeps code and name as strings.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 省市配置
 */
public class BookChinaAreaBean implements Serializable {

    public static class ProvinceIteamBean implements Serializable {
        public String code;
        public String name;
        public ArrayList<CityIteamBean> children;
    }

    public static class CityIteamBean implements Serializable {
        public String code;
        public String name;
    }
}
