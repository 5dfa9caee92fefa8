package com.garrora.publish.player.bean;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrora.publish.player.base.BaseTipView;
import com.garrora.publish.player.base.BookBaseUiView;
import com.garrora.publish.player.listener.IPlayerUiCallbackListener;

import java.util.HashMap;
import java.util.Map;

/**
 * One playback: where it shows (root, UI and tip views) and what it plays (playerDataBean).
 */
public class BookPlayerBean {

    /**
     * What to play and how; survives moving the player to other views.
     */
    public static class PlayerDataBean {
        public String url;
        public String tag;
        public String coverUrl;
        public long startTime;
        public boolean accurateSeek = true;
        public boolean isAuto = true;
        public boolean canResumePlay = true;
        public boolean canResumeWithNoWifi;
        public boolean agreePlayBy4G;
        public boolean openGlRender;
        public float volume = 1f;
        public int playerType;
        public int moduleType;
        public int businessType;
        /**
         * 0 fit inside the view, 1 fill the view (cropping).
         */
        public int playerScale;
        public Map<String, String> businessSensorMap = new HashMap<>();
    }

    public PlayerDataBean playerDataBean = new PlayerDataBean();
    public ViewGroup rootView;
    public BookBaseUiView<? extends ViewBinding> uiView;
    public BaseTipView<? extends ViewBinding> tipView;
    public IPlayerUiCallbackListener uiCallbackListener;
    public boolean noDefaultView;
    public android.content.Context context;
}
