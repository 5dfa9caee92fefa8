/*
 * Builds the discover home list from SubjectBean items. Items flagged isBanner become an image
 * carousel; every other item becomes a titled section. A section has a nested DiscoverItemAdapter
 * list and a "view all" link to DiscoverActivity. Taps on the link and on section items are first
 * reported through DiscoverTrackUtil, then routed with ARouter.
 */
package com.garrora.publish.discover.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.discover.R;
import com.garrora.publish.discover.bean.DiscoverFirstPageBean;
import com.garrora.publish.discover.track.DiscoverTrackUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public class DiscoverAdapter extends BaseRecycleViewAdapter {

    private Context context;

    public DiscoverAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        // 1 is what getItemViewType returns for banner items; every other type uses the section
        // layout.
        if (viewType == 1) {
            return R.layout.discover_banner_item;
        }
        return R.layout.discover_rcy_fragment_item;
    }

    @Override
    public int getItemViewType(int position) {
        DiscoverFirstPageBean.SubjectBean subjectBean = (DiscoverFirstPageBean.SubjectBean) this.getItem(position);
        // isBanner alone decides both the layout and which branch onBindData takes.
        if (subjectBean.isBanner) {
            return 1;
        }
        return 0;
    }


    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        DiscoverFirstPageBean.SubjectBean item = ((DiscoverFirstPageBean.SubjectBean) this.getItem(position));
        if (getItemViewType(position) == 1) {//肯定是 图片轮播
            Banner banner = holder.findViewById(R.id.discover_banner);

            // A new banner adapter is built from item.banner on every bind, so item.banner must be
            // non-null.
            DisCoverBannerAdapter banneradapter = new DisCoverBannerAdapter(context, item.banner);

            //点击事件
            banneradapter.setOnItemClickListener((view, position1) -> {
            });

            //添加生命周期观察者
            banner.addBannerLifecycleObserver((LifecycleOwner) context);
            banner.setIndicator(new RectangleIndicator(context));
            // Slides change every 5000 ms while auto-loop is on.
            banner.setLoopTime(5000);//切换时间5s一次
            // With 0 or 1 images, looping and auto-play are turned off. With 2 or more, both are
            // on.
            if (item.banner.size() <= 1) {
                banner.isAutoLoop(false);//当只有一张banner的时候停止轮播
                banner.setAdapter(banneradapter, false);
            } else {
                banner.isAutoLoop(true);//启动轮播效果
                banner.setAdapter(banneradapter, true);
            }

        } else if (getItemViewType(position) == 0) {
            TextView name = holder.findViewById(R.id.item_title);
            name.setText(item.name);

            RecyclerView rv = holder.findViewById(R.id.discover_rcy);
            //适配器
            DiscoverItemAdapter itemAdapter = new DiscoverItemAdapter(context);
            rv.setAdapter(itemAdapter);
            itemAdapter.setList(item.list);

            //查看全部点击事件
            TextView next = holder.findViewById(R.id.item_next);
            // The lambda captures this bind's item, so its name and id are the ones sent with the
            // "view all" route.
            next.setOnClickListener(view -> {
                //上报神策埋点
                DiscoverTrackUtil.discoveryAllClick(item.name);
                ARouter
                        .getInstance()
                        .build("/discover/DiscoverActivity")
                        .withString("label_title", item.name)
                        .withInt("label_id", item.id)
                        .navigation();
                // The click handler is set directly, not through the click aspect, so the Sensors
                // report is made by hand after navigation.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            //内容的点击事件
            itemAdapter.setOnItemClickListener((view, position1) -> {
                // Any exception from the list lookup, tracking or navigation is printed, and the
                // tap is otherwise dropped.
                try {
                    //每个子项点击的时候，上报神策埋点
                    DiscoverFirstPageBean.SubjectBean.ListBean bean1 = item.list.get(position1);
                    DiscoverTrackUtil.discoverySerieslistClick(bean1.unionid, bean1.name, bean1.grade_name, bean1.subject_name, bean1.category_name);
                    ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                            .withString("web_url_load_key", item.list.get(position1).url)
                            .navigation();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });
        }

    }
}
