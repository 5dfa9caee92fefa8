/*
 * Binds speed options to rows of exo_item_voice_speed, writing each option's label and colouring
 * it by its own isSelect flag.
 */
package com.garrora.publish.video.exo.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;

/**
 * The rates of the speed dialog; the selected one in the select colour.
 */
public class ExoVoiceSpeedAdapter extends BaseRecycleViewAdapter {

    private int selectColor = Color.parseColor("#FFB300");

    public void setSelectColor(int color) {
        // This only stores the colour; rows already on screen keep the old colour until they are
        // bound again.
        this.selectColor = color;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.exo_item_voice_speed;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        BookAuSpeedBean bean = getItem(position);
        TextView tv = holder.findViewById(R.id.tv_speed);
        tv.setText(bean.speedText);
        // The selection is read from the beans, not the adapter, so callers move it by changing
        // isSelect on the items and rebinding.
        tv.setTextColor(bean.isSelect ? selectColor : Color.parseColor("#333333"));
    }
}
