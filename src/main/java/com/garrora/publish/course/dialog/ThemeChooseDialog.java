/*
 * Shows a full-screen list of theme items and reports the one the user taps. The constructor only
 * stores its inputs; init builds and shows the dialog, marks the tapped item in the shared list,
 * passes it to the SubmitDialog.OnChooseItemListener and then closes.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.adapter.ChooseThemeDialogAdapter;
import com.garrora.publish.course.bean.CameraTitleList;

import java.util.List;

/**
 * 主题选择Dialog
 */
public class ThemeChooseDialog {

    private final List<CameraTitleList.Item> list;
    private final Context context;
    /**
     * Index to scroll to when the dialog opens; -1 means no scroll.
     */
    private final int selectPosition;
    private final SubmitDialog.OnChooseItemListener onChooseItemListener;
    private BaseDialog dialog;

    public ThemeChooseDialog(List<CameraTitleList.Item> list, Context context, int pos, SubmitDialog.OnChooseItemListener onChooseItemListener) {
        this.list = list;
        this.context = context;
        selectPosition = pos;
        this.onChooseItemListener = onChooseItemListener;
    }

    public void init() {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View chooseThemeDialog = View.inflate(context, com.garrora.publish.course.R.layout.camera_choose_theme_dialog, null);
        dialog.setContentView(chooseThemeDialog);
        dialog.getWindow().setLayout(-1, -1);
        dialog.show();

        RecyclerView chooseThemeRcy = chooseThemeDialog.findViewById(com.garrora.publish.course.R.id.choose_theme_rcy);
        ImageView dialogClose = chooseThemeDialog.findViewById(com.garrora.publish.course.R.id.dialog_close);

        dialogClose.setOnClickListener(v -> {
            destroyDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        ChooseThemeDialogAdapter chooseThemeDialogAdapter = new ChooseThemeDialogAdapter(context);
        chooseThemeRcy.setAdapter(chooseThemeDialogAdapter);

        chooseThemeDialogAdapter.setList(list);
        chooseThemeDialogAdapter.notifyDataSetChanged();

        // Clears isSelect on every item and sets it on the tapped one, so only one item stays
        // marked; the flags live on the list objects the caller passed in, so the mark persists
        // after the dialog closes.
        chooseThemeDialogAdapter.setOnItemClickListener((view, position) -> {
            for (int i = 0; i < list.size(); i++) {
                CameraTitleList.Item item = list.get(i);
                item.isSelect = false;
            }
            CameraTitleList.Item item = list.get(position);
            item.isSelect = true;

            chooseThemeDialogAdapter.notifyDataSetChanged();
            // The listener is called without a null check, so it must be non-null, and it runs
            // before the dialog is dismissed.
            onChooseItemListener.onChooseItem(list.get(position), position);
            destroyDialog();
        });

        // Scrolling comes after setList so the target position exists in the adapter.
        if (selectPosition != -1) {
            chooseThemeRcy.scrollToPosition(selectPosition);
        }
    }

    public void destroyDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
