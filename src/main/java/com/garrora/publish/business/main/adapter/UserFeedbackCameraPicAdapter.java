/*
 * Binds a list of image Uris to thumbnails in a RecyclerView. A null item is drawn as the add
 * placeholder with its delete icon hidden, and an item with an empty path shows a sample picture.
 * Tapping delete removes the item, tells the ItemChange callback and rebinds every row.
 */
package com.garrora.publish.business.main.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.views.roundedImageView.RoundedImageView;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class UserFeedbackCameraPicAdapter extends BaseRecycleViewAdapter {
    private static final String TAG = "UserFeedbackCameraPicAdapter";

    /**
     * When false, tapping delete still records the click for tracking but removes nothing.
     */
    private boolean couldDelete = true;

    public void setCouldDelete(boolean couldDelete) {
        this.couldDelete = couldDelete;
    }

    public UserFeedbackCameraPicAdapter(ItemChange itemChange) {
        this.itemChange = itemChange;
    }

    private ItemChange itemChange;

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.camera_dialog_pic_item;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        // Items must be Uri or null, or this cast throws ClassCastException.
        final Uri data = (Uri) getItem(position);
        RoundedImageView imageView = (RoundedImageView) holder.findViewById(R.id.image);
        ImageView cancel = (ImageView) holder.findViewById(R.id.cancel);

        if (data != null) {
            if (TextUtils.isEmpty(data.getPath())) {
                ImageLoadingUtil.loadImg(imageView.getContext(), R.drawable.study_sample_pic_2, imageView);
            } else {
                ImageLoadingUtil.loadImg(imageView.getContext(), data, imageView);
            }
            cancel.setVisibility(View.VISIBLE);
        } else {
            ImageLoadingUtil.loadImg(imageView.getContext(), R.drawable.user_feedback_camera_add, imageView);
            cancel.setVisibility(View.GONE);
        }
        // The listener captures this row's Uri rather than its position, and notifyDataSetChanged
        // rebinds all rows so the remaining ones pick up their shifted positions.
        cancel.setOnClickListener(v -> {
            if (couldDelete) {
                remove(data);
                itemChange.itemDelete();
                notifyDataSetChanged();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    public interface ItemChange {
        /**
         * 有item被删除
         */
        void itemDelete();
    }
}
