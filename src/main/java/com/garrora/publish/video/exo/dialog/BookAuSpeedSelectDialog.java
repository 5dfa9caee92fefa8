/*
 * Shows playback speed choices in a full-width dialog pinned to the bottom of the screen, as a
 * RecyclerView list. Every constructor first builds the option list in initData and then inflates
 * the layout and binds the adapter in initView; initView hands dataList to the adapter, so it must
 * run second. Tapping a row marks that row as the only selected option and passes its bean and the
 * dialog to the listener. The bottom text view reports a cancel instead. show(bean) stores the
 * current speed, and onStart re-marks the matching row each time the dialog appears.
 */
package com.garrora.publish.video.exo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.video.exo.R;
import com.garrora.publish.video.exo.adapter.ExoVoiceSpeedAdapter;
import com.garrora.publish.video.exo.bean.BookAuSpeedBean;

import java.util.ArrayList;
import java.util.List;

public class BookAuSpeedSelectDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Options shown by the adapter; the click handler and onStart set isSelect on these beans
     * directly and then only notify the adapter.
     */
    private List<BookAuSpeedBean> dataList;

    RecyclerView voiceSpeedListrcy;

    private TextView mBottomTv;

    private ExoVoiceSpeedAdapter mExoVoiceSpeedAdapter;

    /**
     * Set by show(bean) and read in onStart; while it is null, onStart leaves whatever selection
     * the list already has.
     */
    private BookAuSpeedBean currentSpeedBean;

    /**
     * 定制播放语速使用，可以自己修改BookAuSpeedBean，实现定制dataList
     */
    private boolean isCustom = false;

    /**
     * Only the value 1 changes anything: the adapter's selection colour becomes red, while other
     * values keep the adapter's default.
     */
    private int mType;
    /**
     * The list is built before the views because initView gives dataList to the adapter.
     */
    public BookAuSpeedSelectDialog(@NonNull Context context) {
        super(context);
        initData();
        initView();
    }

    public BookAuSpeedSelectDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initData();
        initView();
    }

    /**
     * isCustom is assigned before initData because initData uses it to pick the shorter
     * three-speed list.
     */
    public BookAuSpeedSelectDialog(@NonNull Context context, boolean isCustom) {
        super(context);
        this.isCustom = isCustom;
        initData();
        initView();
    }

    /**
     * mType is assigned before initView because initView reads it when it creates the adapter.
     */
    public BookAuSpeedSelectDialog(@NonNull Context context, boolean isCustom, int type) {
        super(context);
        this.isCustom = isCustom;
        this.mType = type;
        initData();
        initView();
    }

    private void initView() {
        setContentView(R.layout.exo_dialog_speed_select);
        Window window = this.getWindow();
        // If the window or its attributes are null, the dialog keeps its default size and
        // position.
        if(window != null){
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            if(layoutParams != null){
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.gravity = Gravity.BOTTOM;
                window.setAttributes(layoutParams);
            }
        }
        voiceSpeedListrcy = findViewById(R.id.voice_speed_list);
        //播放语速的adapter
        if(mExoVoiceSpeedAdapter == null){
            mExoVoiceSpeedAdapter = new ExoVoiceSpeedAdapter();
            voiceSpeedListrcy.setAdapter(mExoVoiceSpeedAdapter);
            if (mType == 1) {
                mExoVoiceSpeedAdapter.setSelectColor(Color.RED);
            }
        }
        mExoVoiceSpeedAdapter.setList(dataList);
        mExoVoiceSpeedAdapter.notifyDataSetChanged();
        mExoVoiceSpeedAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The loop leaves exactly one row selected, the tapped one. For example, tapping
                // position 2 in the five-speed list selects the 1f row and clears all the others.
                if(ObjectUtils.isNotEmpty(dataList)){
                    for (int i = 0; i < dataList.size(); i++) {
                        //更新UI
                        dataList.get(i).isSelect = (i == position);
                    }
                    mExoVoiceSpeedAdapter.notifyDataSetChanged();
                    // The dialog never dismisses itself here; closing it is up to the listener,
                    // which receives the dialog for that purpose.
                    if(listener != null){
                        listener.onItemClick(dataList.get(position),BookAuSpeedSelectDialog.this);
                    }
                }
            }
        });

        mBottomTv = findViewById(R.id.dialog_speed_item_bottom_tv);
        mBottomTv.setOnClickListener(this);

    }
    /**
     * When this is null, taps still update the selection but notify no one.
     */
    private BookAuSpeedSelectDialogListener listener;
    public void setBookAuSpeedSelectDialogListener(BookAuSpeedSelectDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for a chosen speed and for the bottom cancel view; each one passes the dialog so
     * the receiver can close it.
     */
    public interface BookAuSpeedSelectDialogListener {
        void onItemClick(BookAuSpeedBean bookAuSpeedBean, Dialog dialog);
        void onCancelClick(Dialog dialog);
    }

    @Override
    public void onClick(View v) {
        // Only the bottom text view registers this dialog as its click listener.
        if(v.getId() == R.id.dialog_speed_item_bottom_tv){
            if(listener != null){
                listener.onCancelClick(this);
            }
        }
        // Runs for every click, whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Returns early if the list already exists, so a repeated call never adds duplicate options.
     */
    private void initData() {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }else {
            return;
        }
        BookAuSpeedBean speedBean05 = new BookAuSpeedBean(0.5f,"0.5倍速");
        BookAuSpeedBean speedBean075 = new BookAuSpeedBean(0.75f,"0.75倍速");
        BookAuSpeedBean speedBean1 = new BookAuSpeedBean(1f,"1倍速");
        BookAuSpeedBean speedBean125 = new BookAuSpeedBean(1.25f,"1.25倍速");
        BookAuSpeedBean speedBean15 = new BookAuSpeedBean(1.5f,"1.5倍速");
        //设置默认速度
        speedBean1.isSelect = true;

        // The custom list keeps only 0.5, 1 and 1.25, in that order.
        if(isCustom){
            dataList.add(speedBean05);
            dataList.add(speedBean1);
            dataList.add(speedBean125);
            return;
        }
        dataList.add(speedBean05);
        dataList.add(speedBean075);
        dataList.add(speedBean1);
        dataList.add(speedBean125);
        dataList.add(speedBean15);
    }

    /**
     * Drops the listener and the option list. initData runs only from the constructors, so this
     * instance never rebuilds the list.
     */
    public void release(){
        if(listener != null){
            this.listener = null;
        }
        if(dataList != null){
            dataList.clear();
            dataList = null;
        }
    }

    /**
     * A plain show() inherited from the superclass keeps whatever currentSpeedBean was set before.
     */
    public void show(BookAuSpeedBean currentSpeedBean){
        this.currentSpeedBean = currentSpeedBean;
        super.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(currentSpeedBean == null){
            return;
        }

        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).isSelect = false;
            // Rows are matched by speedNum. For example, a current speed of 1.25 marks the 1.25
            // row; with a current 0.75 and the custom list, no row matches and none is selected.
            if(dataList.get(i).speedNum == currentSpeedBean.speedNum){
                dataList.get(i).isSelect = true;
            }
        }
        mExoVoiceSpeedAdapter.notifyDataSetChanged();
    }
}
