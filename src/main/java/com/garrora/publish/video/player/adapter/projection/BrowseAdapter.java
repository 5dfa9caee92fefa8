/*
 * Keeps its own copy of the found devices plus the selected device. Rows are padded TextViews
 * built in code, with the selected device in amber and the others in black. A tap only reports the
 * row to OnItemClickListener and does not select it. setSelectServiceInfo stores the choice,
 * redraws the rows and then tells OnSelectListener.
 */
package com.garrora.publish.video.player.adapter.projection;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The casting devices found; one row a device, the selected one highlighted.
 */
public class BrowseAdapter extends RecyclerView.Adapter<BrowseAdapter.Holder> {

    public interface OnItemClickListener {
        void onClick(int position, LelinkServiceInfo info);
    }

    public interface OnSelectListener {
        void onSelect(LelinkServiceInfo info);
    }

    private final Context context;
    /**
     * getDatas hands out copies, so changing a returned list does not change the rows.
     */
    private final List<LelinkServiceInfo> datas = new ArrayList<>();
    private LelinkServiceInfo selectServiceInfo;
    private OnItemClickListener onItemClickListener;
    private OnSelectListener onSelectListener;

    public BrowseAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public List<LelinkServiceInfo> getDatas() {
        return new ArrayList<>(datas);
    }

    /**
     * A null list leaves the adapter empty. The selected device is kept, and the rows show the new
     * contents only after the caller triggers a notify.
     */
    public void updateDatas(List<LelinkServiceInfo> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
    }

    public void clearDatas() {
        datas.clear();
        // Unlike updateDatas, this also drops the selection and refreshes the rows itself.
        selectServiceInfo = null;
        notifyDataSetChanged();
    }

    public LelinkServiceInfo getSelectServiceInfo() {
        return selectServiceInfo;
    }

    public void setSelectServiceInfo(LelinkServiceInfo info) {
        selectServiceInfo = info;
        notifyDataSetChanged();
        // The listener hears every call, including null and a repeat of the same device.
        if (onSelectListener != null) {
            onSelectListener.onSelect(info);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        // The padding values are pixels.
        tv.setPadding(40, 30, 40, 30);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LelinkServiceInfo info = datas.get(position);
        TextView tv = (TextView) holder.itemView;
        tv.setText(info.getName());
        // The selected device is matched with equals, not by identity.
        tv.setTextColor(info.equals(selectServiceInfo) ? 0xFFFFB300 : Color.BLACK);
        tv.setOnClickListener(v -> {
            // The position is read at tap time, not bind time, so a row that has moved reports
            // where it is now. The bounds check ignores taps on a row that has left the adapter,
            // which reports -1.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos >= 0 && pos < datas.size()) {
                onItemClickListener.onClick(pos, datas.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
