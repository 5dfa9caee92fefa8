/*
 * Holds one storage key name, used for feed guide information.
 */
package com.garrora.publish.discover.cache;

public class DisCoverShareSpConfig {

    public static final String SP_FEED_GUIDE_INFO = "feed_guide";
}
