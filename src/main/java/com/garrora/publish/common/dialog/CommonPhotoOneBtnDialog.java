/*
 * Shows a picture dialog whose background and button images Glide fetches from the given URLs. The
 * picture button maps to onClickLeft and the close icon to onClickRight, each given this dialog.
 * With no listener, either tap only dismisses.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrora.publish.common.R;

/**
 * 图片弹窗：背景图上带一个图片按钮和关闭按钮。点击按钮回调 onClickLeft，点击关闭回调 onClickRight
 */
public class CommonPhotoOneBtnDialog extends BaseDialog implements View.OnClickListener {

    private BaseCommonActionListener actionListener;

    public CommonPhotoOneBtnDialog(Context context, String bgUrl, String btnUrl, BaseCommonActionListener actionListener) {
        super(context);
        this.actionListener = actionListener;
        setContentView(R.layout.common_dialog_photo_one_btn);
        ImageView bgIv = findViewById(R.id.iv_common_dialog_photo_bg);
        ImageView btnIv = findViewById(R.id.iv_common_dialog_photo_btn);
        ImageView closeIv = findViewById(R.id.iv_common_dialog_close);
        // Glide loads asynchronously, so the dialog can show before the images arrive; the loads
        // follow the lifecycle of the given context.
        Glide.with(context).load(bgUrl).into(bgIv);
        Glide.with(context).load(btnUrl).into(btnIv);
        btnIv.setOnClickListener(this);
        closeIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (actionListener == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.iv_common_dialog_photo_btn) {
            actionListener.onClickLeft(this);
        } else if (v.getId() == R.id.iv_common_dialog_close) {
            actionListener.onClickRight(this);
        }
    }
}
