/*
 * Lets DiffUtil work out the changes between two casting device lists. A null list counts as
 * empty, items match by uid, and matched items keep their content when equals holds.
 */
package com.garrora.publish.video.player.ui.projection;

import androidx.recyclerview.widget.DiffUtil;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.List;

/**
 * Diff of two casting device lists; a device is the same when its uid is.
 */
public class BookVpTvDiffCallback extends DiffUtil.Callback {

    private final List<LelinkServiceInfo> oldList;
    private final List<LelinkServiceInfo> newList;

    public BookVpTvDiffCallback(List<LelinkServiceInfo> oldList, List<LelinkServiceInfo> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        // A null list reports size zero, so DiffUtil never asks the item checks about its
        // positions.
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList == null ? 0 : newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        String oldUid = oldList.get(oldItemPosition).getUid();
        // A device whose old uid is null never matches any new item, so DiffUtil treats it as
        // removed and added again.
        return oldUid != null && oldUid.equals(newList.get(newItemPosition).getUid());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }
}
