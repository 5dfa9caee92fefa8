// Stand-in for Android-PickerView's view.BasePickerView: hosts the picker layout in a dialog (or over the activity) and finds its WheelViews.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    protected final List<WheelView> wheels = new ArrayList<>();
    private final FrameLayout rootView;
    private final FrameLayout contentContainer;
    private Dialog mDialog;

    protected BasePickerView(PickerOptions options, int defaultWheels) {
        mPickerOptions = options;
        rootView = new FrameLayout(options.context);
        contentContainer = new FrameLayout(options.context);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        View layout;
        if (options.layoutRes != 0) {
            layout = LayoutInflater.from(options.context).inflate(options.layoutRes, contentContainer, false);
        } else {
            // With no custom layout this stub builds a bare row of WheelViews with no title bar or
            // confirm and cancel buttons, unlike the library, whose default layout has those
            // buttons and calls returnData on confirm.
            LinearLayout row = new LinearLayout(options.context);
            for (int i = 0; i < defaultWheels; i++) {
                row.addView(new WheelView(options.context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            layout = row;
        }
        contentContainer.addView(layout);
        // Wheels are taken in layout order here, while the library looks each one up by a fixed
        // view id in the layout.
        collectWheels(layout);
        for (int i = 0; i < wheels.size(); i++) {
            WheelView wheel = wheels.get(i);
            wheel.setTextSize(options.textSizeContent);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setAlphaGradient(options.isAlphaGradient);
            wheel.isCenterLabel(options.isCenterLabel);
            wheel.setCyclic(false);
            if (i < options.textXOffset.length) {
                wheel.setTextXOffset(options.textXOffset[i]);
            }
        }
        if (options.isDialog) {
            mDialog = new Dialog(options.context);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setContentView(rootView);
            mDialog.setCancelable(options.cancelable);
            mDialog.setCanceledOnTouchOutside(options.cancelable);
            if (mDialog.getWindow() != null) {
                mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else if (options.cancelable) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (options.customListener != null) {
            options.customListener.customLayout(layout);
        }
    }

    private void collectWheels(View view) {
        if (view instanceof WheelView) {
            wheels.add((WheelView) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectWheels(group.getChildAt(i));
            }
        }
    }

    /**
     * Showing and dismissing are instant in this stub; the library animates the picker in and out.
     */
    public void show() {
        if (mDialog != null) {
            mDialog.show();
        } else if (rootView.getParent() == null && mPickerOptions.context instanceof Activity) {
            ViewGroup decor = ((Activity) mPickerOptions.context).getWindow().getDecorView().findViewById(android.R.id.content);
            decor.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        } else if (rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    public Dialog getDialog() {
        return mDialog;
    }
}
