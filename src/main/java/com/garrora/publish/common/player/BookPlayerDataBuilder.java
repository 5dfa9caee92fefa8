/*
 * Collects player settings through chained calls into one BookPlayerBean: view-related setters
 * write to the bean itself, and playback setters write to its nested playerDataBean. The builder
 * owns a single bean for its whole life, so build returns that same instance every time, and a
 * setter called afterwards changes the bean already handed out. buildWithDataBean swaps in another
 * player's data object, which discards any playback values set on this builder before the call.
 */
package com.garrora.publish.common.player;

import android.content.Context;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.garrora.publish.player.base.BaseTipView;
import com.garrora.publish.player.base.BookBaseUiView;
import com.garrora.publish.player.bean.BookPlayerBean;
import com.garrora.publish.player.listener.IPlayerUiCallbackListener;

import java.util.Map;

/**
 * Builds the BookPlayerBean that PlayerLiteManager and PlayerHelper play.
 */
public class BookPlayerDataBuilder {

    /**
     * Created eagerly so every with-call writes into it; the bean is never replaced, but its
     * playerDataBean may be.
     */
    private final BookPlayerBean bean = new BookPlayerBean();

    /**
     * The context is the only value required up front; every other field keeps whatever the bean
     * starts with unless a setter is called.
     */
    public BookPlayerDataBuilder(Context context) {
        bean.context = context;
    }

    public BookPlayerDataBuilder withRootView(ViewGroup rootView) {
        bean.rootView = rootView;
        return this;
    }

    public BookPlayerDataBuilder withUiView(BookBaseUiView<? extends ViewBinding> uiView) {
        bean.uiView = uiView;
        return this;
    }

    public BookPlayerDataBuilder withTipView(BaseTipView<? extends ViewBinding> tipView) {
        bean.tipView = tipView;
        return this;
    }

    public BookPlayerDataBuilder withUiViewCallbackListener(IPlayerUiCallbackListener listener) {
        bean.uiCallbackListener = listener;
        return this;
    }

    /**
     * Only the given UI view; no default controls are added.
     */
    public BookPlayerDataBuilder withNoDefaultView() {
        // One-way switch: this builder has no setter that turns it back off.
        bean.noDefaultView = true;
        return this;
    }

    public BookPlayerDataBuilder withUrl(String url) {
        bean.playerDataBean.url = url;
        return this;
    }

    public BookPlayerDataBuilder withTag(String tag) {
        bean.playerDataBean.tag = tag;
        return this;
    }

    public BookPlayerDataBuilder withCoverUrl(String coverUrl) {
        bean.playerDataBean.coverUrl = coverUrl;
        return this;
    }

    public BookPlayerDataBuilder withStartTime(long startTime) {
        bean.playerDataBean.startTime = startTime;
        return this;
    }

    public BookPlayerDataBuilder withAccurateSeek(boolean accurateSeek) {
        bean.playerDataBean.accurateSeek = accurateSeek;
        return this;
    }

    public BookPlayerDataBuilder withAuto(boolean auto) {
        bean.playerDataBean.isAuto = auto;
        return this;
    }

    public BookPlayerDataBuilder withCanResumeWithNoWifi(boolean can) {
        bean.playerDataBean.canResumeWithNoWifi = can;
        return this;
    }

    public BookPlayerDataBuilder withAgreePlayBy4G(boolean agree) {
        bean.playerDataBean.agreePlayBy4G = agree;
        return this;
    }

    public BookPlayerDataBuilder withOpenGlRender(boolean openGl) {
        bean.playerDataBean.openGlRender = openGl;
        return this;
    }

    public BookPlayerDataBuilder withVolume(float volume) {
        bean.playerDataBean.volume = volume;
        return this;
    }

    public BookPlayerDataBuilder withPlayerType(int playerType) {
        bean.playerDataBean.playerType = playerType;
        return this;
    }

    public BookPlayerDataBuilder withModuleType(int moduleType) {
        bean.playerDataBean.moduleType = moduleType;
        return this;
    }

    public BookPlayerDataBuilder withBusinessType(int businessType) {
        bean.playerDataBean.businessType = businessType;
        return this;
    }

    public BookPlayerDataBuilder withPlayerScale(int playerScale) {
        bean.playerDataBean.playerScale = playerScale;
        return this;
    }

    public BookPlayerDataBuilder withBusinessSensorMap(Map<String, String> map) {
        // Merges into the existing map rather than replacing it: calls with {a=1} and then {a=2,
        // b=3} leave a=2 and b=3. A null map is ignored.
        if (map != null) {
            bean.playerDataBean.businessSensorMap.putAll(map);
        }
        return this;
    }

    /**
     * Returns the live bean, not a copy; calling build twice yields the same object.
     */
    public BookPlayerBean build() {
        return bean;
    }

    /**
     * The views set here with an existing player's data (what is playing and where it stands).
     */
    public BookPlayerBean buildWithDataBean(BookPlayerBean.PlayerDataBean dataBean) {
        // A null argument keeps the current data object, so playback values set through with-calls
        // survive; otherwise values such as the one from withUrl are replaced by those in
        // dataBean.
        if (dataBean != null) {
            bean.playerDataBean = dataBean;
        }
        return bean;
    }
}
