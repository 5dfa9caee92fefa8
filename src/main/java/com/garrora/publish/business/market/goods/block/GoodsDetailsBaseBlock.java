/*
 * Base for the goods-detail page blocks: it holds the bridge to the host and defines the lifecycle
 * hooks that a block may override. Both initView variants only call registerListener, so a
 * subclass looks up or inflates its views first and then calls super; the other hooks do nothing
 * by default.
 */
package com.garrora.publish.business.market.goods.block;

import android.view.ViewGroup;

import com.garrora.publish.business.market.goods.i.IGoodDetailsBridge;
import com.garrora.publish.common.bean.BookBean;

public abstract class GoodsDetailsBaseBlock<T extends BookBean> {

    private IGoodDetailsBridge activityBridge;

    /**
     * Package-private, so only blocks in this package can extend it.
     */
    GoodsDetailsBaseBlock(IGoodDetailsBridge activity) {
        this.activityBridge = activity;
    }

    protected IGoodDetailsBridge getBridge() {
        return activityBridge;
    }

    public void initView() {
        registerListener();
    }

    public void registerListener() {

    }

    public void initView(ViewGroup parentView) {
        registerListener();
    }

    /**
     * 更新UI
     *
     * @param bean
     */
    public abstract void onUpdateUI(T bean);

    public void OnDestroy() {
    }

    public void OnResume() {

    }

    public void floatFullExpand(boolean isExpand) {
    }

}
