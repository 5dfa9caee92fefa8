/*
 * Binds each definition bean into the item's name view, setting its text, its selected state and a
 * background chosen by businessType. The selection lives in the beans themselves, so
 * updateSelected rewrites every bean's flag and then refreshes all rows.
 */
package com.garrora.publish.video.player.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.publish.video.player.R;
import com.garrora.publish.video.player.bean.BookDefinitionBean;

import java.util.List;

/**
 * The definition list; the selected entry is highlighted. businessType picks the row background.
 */
public class BookVideoDefinitionAdapter extends BaseQuickAdapter<BookDefinitionBean, BaseViewHolder> {

    /**
     * Only the value 1 picks the intel background. Any other value, including the default 0, gets
     * the plain one. Rows pick up a change only when they are next bound.
     */
    private int businessType;

    public BookVideoDefinitionAdapter(List<BookDefinitionBean> data) {
        super(R.layout.video_vp_definition_item, data);
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    /**
     * Marks the entry at position as the only selected one and redraws.
     */
    public void updateSelected(int position) {
        List<BookDefinitionBean> data = getData();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            // A position outside the list clears every flag, so no row shows as selected.
            data.get(i).setSelected(i == position);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookDefinitionBean item) {
        helper.setText(R.id.definition_item_name, item.getDefinitionListName());
        helper.getView(R.id.definition_item_name).setSelected(item.isSelected());
        helper.setBackgroundRes(R.id.definition_item_name, businessType == 1 ? R.drawable.video_vp_definition_item_bg_intel : R.drawable.video_vp_definition_item_bg);
    }
}
