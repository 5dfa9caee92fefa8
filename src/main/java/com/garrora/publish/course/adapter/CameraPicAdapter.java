/*
 * Shows picture slots for a submission. Each non-null Uri is drawn as a thumbnail with an optional
 * delete button. Deleting removes the Uri from the adapter's own list, refreshes the list and
 * notifies the listener so the owner can react to the new count.
 */
package com.garrora.publish.course.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.course.R;

import java.util.List;

/** Picture slots of an essay submission; a null item is the "add more" slot. */
public class CameraPicAdapter extends BaseRecycleViewAdapter {

    public interface OnPicChangeListener {
        void onChange();
    }

    private final OnPicChangeListener listener;
    private boolean couldDelete = true;

    public CameraPicAdapter(OnPicChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Narrows the inherited list to List<Uri>. This holds only if every item set on the adapter is
     * a Uri or null.
     */
    @Override
    public List<Uri> getList() {
        return super.getList();
    }

    public void setCouldDelete(boolean couldDelete) {
        // Read only at bind time, so a change shows only after the caller refreshes the list.
        this.couldDelete = couldDelete;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.camera_pic_item;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        Uri uri = getItem(position);
        ImageView pic = holder.findViewById(R.id.pic_iv);
        ImageView delete = holder.findViewById(R.id.pic_delete);
        if (uri == null) {
            pic.setImageResource(R.drawable.study_camera_unsub_icon);
            delete.setVisibility(View.GONE);
            // Returning here skips the click listener, and the delete view is GONE, so the
            // placeholder slot cannot be deleted.
            return;
        }
        pic.setImageURI(uri);
        delete.setVisibility(couldDelete ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(v -> {
            // Removes by value rather than by position, so a stale bind position cannot delete the
            // wrong picture; with duplicate Uris the first match goes.
            getList().remove(uri);
            notifyDataSetChanged();
            if (listener != null) {
                listener.onChange();
            }
        });
    }
}
