/*
 * Provides a reusable title bar for web pages, with back, close, title, right-text and underline
 * views. Back, close and right-text clicks are passed to an OnCommonTitleCallback when one is set
 * and ignored otherwise. The other methods change the title text and colour, toggle the close icon
 * and underline, and tint the left icons for dark or light backgrounds.
 */
package com.garrora.ssw.lib.web.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.app.utils.OnClickListener2;
import com.garrora.ssw.lib.R;

public class WebCommonTitleView extends ConstraintLayout {

    private ImageView viewBack;
    private ImageView viewClose;
    private TextView viewRight;
    private TextView viewTitle;
    private View viewLine;

    private OnCommonTitleCallback mCallback;

    public WebCommonTitleView(@NonNull Context context) {
        this(context, null);
    }


    public WebCommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public WebCommonTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so the findViewById calls below find the layout's
        // children.
        inflate(getContext(), R.layout.ssw_web_common_title_view, this);
        viewBack = findViewById(R.id.viewBack);
        viewClose = findViewById(R.id.viewClose);
        viewTitle = findViewById(R.id.viewTitle);
        viewRight = findViewById(R.id.viewRight);
        viewLine = findViewById(R.id.viewLine);
        addListener();
    }

    private void addListener() {
        // Back and close always record the click for analytics, even with no callback set.
        viewBack.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onBackPage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        viewClose.setOnClickListener(v ->{
            if (mCallback != null) {
                mCallback.onClosePage();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The right view uses OnClickListener2 and overrides onClick2, so the click reaches the
        // callback through that class.
        viewRight.setOnClickListener(new OnClickListener2() {
            @Override
            public void onClick2(View v) {
                if (mCallback != null) {
                    mCallback.onRightViewClick();
                }
            }
        });
    }

    public TextView getViewRight() {
        return viewRight;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE directly.
     */
    public void showUnderline(int visible) {
        viewLine.setVisibility(visible);
    }

    public TextView getViewTitle() {
        return viewTitle;
    }

    public void setTitle(CharSequence title) {
        viewTitle.setText(title);
    }

    public void setTitleColor(int color) {
        viewTitle.setTextColor(color);
    }

    public void setTitleAndColor(CharSequence title, int color) {
        setTitle(title);
        setTitleColor(color);
    }

    /**
     * isDark picks the app_333333 tint, otherwise app_ffffff, for the back icon.
     */
    public void setLeftViewDark(boolean isDark) {
        if (isDark) {
            viewBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_333333)));
        } else {
            viewBack.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_ffffff)));
        }
        // The close icon is tinted only if visible at call time, so call setCloseIconVisible first
        // or a later-shown close icon keeps its old tint.
        if (viewClose.getVisibility() == VISIBLE) {
            if (isDark) {
                viewClose.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_333333)));
            } else {
                viewClose.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.app_ffffff)));
            }
        }
    }

    public void setCloseIconVisible(int visible) {
        viewClose.setVisibility(visible);
    }

    public void setOnCommonTitleCallback(OnCommonTitleCallback mCallback) {
        this.mCallback = mCallback;
    }
}
