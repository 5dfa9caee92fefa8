/*
 * Lists teachers for a study content, loading each avatar with ImageLoadingUtil. The row whose
 * union id equals the currently playing id is marked selected and labelled as playing.
 */
package com.garrora.publish.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import android.content.Context;

import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.lib.img.ImageLoadingUtil;


public class StudyContentCTDialogAdapter extends BaseRecycleViewAdapter {
    private final Context context;
    /**
     * Null until set; while null no row counts as playing.
     */
    private String playingUnionId;

    public StudyContentCTDialogAdapter(Context context) {
        this.context = context;
    }

    public void setPlayingUnionId(String playingUnionId) {
        // The list is not refreshed here; the caller must redraw it to move the playing mark.
        this.playingUnionId = playingUnionId;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.course_item_common;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        ImageView icon = holder.findViewById(R.id.item_icon);
        TextView text = holder.findViewById(R.id.item_text);
        TextView subText = holder.findViewById(R.id.item_sub_text);
        StudyContentJumpBean bean = getItem(position);
        ImageLoadingUtil.loadImg(context, bean.teacher_image, icon);
        text.setText(bean.teacher_name);
        // The null check comes first because calling equals on a null playingUnionId would throw.
        // A bean with a null union id simply never matches.
        boolean playing = playingUnionId != null && playingUnionId.equals(bean.getUnionId());
        subText.setText(playing ? context.getString(R.string.study_video_playing) : "");
        // The label and the selected state are both derived from playing, so they always agree on
        // each row.
        holder.getConvertView().setSelected(playing);

    }

}
