/*
 * Shows one shelf dialog with the VIP task's title, a fixed content text, and the task image when
 * there is one.
 */
package com.garrora.publish.course.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.lib.img.ImageLoadingUtil;

/** The VIP task popover of the shelf; the listener runs once it is closed. */
public class ShelfVipDialog {

    public interface OnCloseListener {
        void onClose();
    }

    private BaseDialog dialog;

    public void initDialog(FragmentActivity activity, PopoverBean.Item vipTask, OnCloseListener listener) {
        dialog = new BaseDialog(activity, R.style.CommonRemindDialog);
        dialog.setContentView(R.layout.shelf_dialog_layout);
        // Outside taps do not cancel, so the dialog closes through its buttons.
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialog.findViewById(R.id.shelf_dialog_title)).setText(vipTask.title);
        ((TextView) dialog.findViewById(R.id.shelf_dialog_content)).setText(R.string.study_vip_task_content);
        ImageView img = dialog.findViewById(R.id.shelf_dialog_img);
        // An empty or null image URL hides the view instead of loading it.
        img.setVisibility(TextUtils.isEmpty(vipTask.img) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(vipTask.img)) {
            ImageLoadingUtil.loadImg(activity, vipTask.img, img);
        }
        // Both buttons just dismiss. The listener is attached to dismissal instead, so it fires
        // however the dialog closes, including through disMissDialog.
        View.OnClickListener close = v -> disMissDialog();
        dialog.findViewById(R.id.shelf_dialog_close).setOnClickListener(close);
        dialog.findViewById(R.id.shelf_dialog_btn).setOnClickListener(close);
        dialog.setOnDismissListener(d -> {
            if (listener != null) {
                listener.onClose();
            }
        });
        dialog.show();
    }

    /**
     * Does nothing if initDialog was never called or the dialog is already closed.
     */
    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
