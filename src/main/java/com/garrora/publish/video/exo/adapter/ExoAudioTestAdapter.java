/*
 * Lists audio test tracks by name in the platform's one-line list item, drawing the selected row
 * red and every other row black.
 */
package com.garrora.publish.video.exo.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.video.exo.bean.BkAudioTestBean;

import java.util.List;

/**
 * The tracks of the audio test screen; the selected one highlighted.
 */
public class ExoAudioTestAdapter extends BaseQuickAdapter<BkAudioTestBean, BaseViewHolder> {

    /**
     * -1 matches no adapter position, so no row is red until setSelectItemPosition is called.
     */
    private int selectItemPosition = -1;

    public ExoAudioTestAdapter(List<BkAudioTestBean> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    public void setSelectItemPosition(int position) {
        selectItemPosition = position;
        // Rebinds every row, so the old selection turns black and the new one turns red.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BkAudioTestBean item) {
        TextView tv = helper.getView(android.R.id.text1);
        tv.setText(item.name);
        tv.setTextColor(helper.getAdapterPosition() == selectItemPosition ? Color.RED : Color.BLACK);
    }
}
