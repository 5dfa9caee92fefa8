/*
 * Carries the union ids, type and play duration for one playback report as plain public fields.
 */
package com.garrora.publish.monkeybook.main.bean;

public class PlayReport {
     public String book_unionid;
     public String layer_unionid;
     public String playlist_unionid;
     public int type;
     public long play_duration;
      public String audio_unionid;

}
