package com.garrora.publish.common.web.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Resources a page asks to preview, starting at initIndex.
 */
public class PreviewResourceBean implements Serializable {
    public int initIndex;
    public List<Resource> data;

    public static class Resource implements Serializable {
        public String resource;
    }
}
