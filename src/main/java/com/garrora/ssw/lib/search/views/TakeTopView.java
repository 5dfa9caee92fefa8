/*
 * Provides the top bar of the photo screen with a close button and a record text button,
 * forwarding their clicks to the shared ITakeViewCallBack after filtering quick repeats. It also
 * reports which of its views the screen should rotate, and computes where the record button sits
 * for a given rotation.
 */
package com.garrora.ssw.lib.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.ssw.lib.R;
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack;
import com.garrora.tiku.utils.ClickHelper;
import com.garrora.tiku.utils.DensityUtil;

public class TakeTopView extends RelativeLayout implements View.OnClickListener {

    private TextView tvRecord;


    private ImageView ivClose;
    private ITakeViewCallBack callBack;

    public TakeTopView(@NonNull Context context) {
        this(context, null);
    }

    public TakeTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TakeTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setCallBack(ITakeViewCallBack callBack) {
        this.callBack = callBack;
    }


    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ssw_photo_take_top, this);
        tvRecord = findViewById(R.id.tv_record);
        ivClose = findViewById(R.id.btn_close);
        // Only these two views get listeners; the bar itself is not clickable through onClick.
        tvRecord.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks before setCallBack or quick repeats are only tracked, not dispatched.
        if (!ClickHelper.isQuickClick() && callBack != null) {
            int id = v.getId();
            if (id == R.id.tv_record) {
                callBack.clickRecord();
            } else if (id == R.id.btn_close) {
                callBack.clickBack();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public View[] getRotateView() {
        // The close button is rotated only while visible; otherwise an empty array is returned,
        // never null.
        if (ivClose.getVisibility() == VISIBLE) {
            return new View[]{ivClose};
        }
        return new View[]{};
    }

    public View getRecordView() {
        return tvRecord;
    }
//根据当前角度和目标角度计算记录按钮的位置
    public Pair<Float, Float> getRecordAngel(int currentAngel, int DestAngel, int width, int height) {

        // dp4 is the pixel value DensityUtil.dip2px returns for 4, used as a small offset.
        int dp4 = DensityUtil.dip2px(getContext(),4f);
        // Rotation between 0 and 270 in either direction uses the width for both coordinates. With
        // width 300 and dp4 12: x = 150 + 12 = 162, y = 150 - 12 = 138.
        if (currentAngel == 0 && DestAngel == 270 || currentAngel == 270 && DestAngel == 0) {
            float x = width / 2f + dp4;
            float y = width / 2f - dp4;
            return Pair.create(x, y);

        }
        // Every other angle pair lands here. With width 300, height 100 and dp4 12: x = 300 - 50 -
        // 12 = 238, y = 50 - 12 = 38.
        float x = width * 1f - height / 2f - dp4;
        float y = height / 2f - dp4;
        return Pair.create(x, y);

    }

    public void showRecordView(boolean isShow, String name) {
        tvRecord.setVisibility(isShow ? VISIBLE : GONE);
        // The text is set even when the view is hidden, so it is already current when shown later.
        tvRecord.setText(name);
    }

}
