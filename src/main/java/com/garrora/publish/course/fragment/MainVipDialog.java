/*
 * Builds an activation-success dialog from the shared shelf layout, with fixed texts and the image
 * hidden, and keeps the single instance so disMissDialog can close it. Calling initDialog again
 * first closes any instance still showing before it builds a new one.
 */
package com.garrora.publish.course.fragment;

import android.content.Context;
import android.widget.TextView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;

/** Shown after a book was activated from the clipboard; the confirm button runs the listener. */
public class MainVipDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private BaseDialog dialog;

    public void initDialog(Context context, OnConfirmListener listener) {
        // Closes a dialog left showing by an earlier call, because the field is overwritten on the
        // next line.
        disMissDialog();
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        dialog.setContentView(R.layout.shelf_dialog_layout);
        ((TextView) dialog.findViewById(R.id.shelf_dialog_title)).setText(R.string.study_activate_success_title);
        ((TextView) dialog.findViewById(R.id.shelf_dialog_content)).setText(R.string.study_activate_success_content);
        dialog.findViewById(R.id.shelf_dialog_img).setVisibility(android.view.View.GONE);
        dialog.findViewById(R.id.shelf_dialog_close).setOnClickListener(v -> disMissDialog());
        // The confirm button only runs the listener and does not dismiss; closing is left to the
        // close button or to disMissDialog.
        dialog.findViewById(R.id.shelf_dialog_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
