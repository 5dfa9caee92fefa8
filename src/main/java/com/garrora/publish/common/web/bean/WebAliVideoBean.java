package com.garrora.publish.common.web.bean;

import java.io.Serializable;

/**
 * A teaching video a page asks to play.
 */
public class WebAliVideoBean implements Serializable {
    public String videoId;
    public String title;
    public String imageId;
}
