/*
 * Shows a bottom dialog that lists grades grouped by division. The constructor splits bean.grades
 * into runs of neighbouring entries that share a division_name. initDialog builds and shows the
 * dialog, marks the entry whose name equals the default grade, and hands the groups to
 * BookGradeAdapter together with the selection listener. disMissDialog closes the dialog only if
 * initDialog created one. On the XS SDK channel initDialog returns early, so no dialog is created
 * and dismissing it does nothing.
 */
package com.garrora.publish.discover.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.adapter.BookGradeAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;
import com.garrora.publish.discover.R;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.logger.BookLogger;

import java.util.ArrayList;
import java.util.List;

public class GradeChooseDialog {
    private ImageView ivClose;
    private BaseDialog dialog;
    private BookGradeSelectActionListen actionListener;
    private BookGradeInfoBean bean;
    private Context context;
    /**
     * Groups are kept in source order. A division that shows up in two separate runs becomes two
     * groups: divisions A,A,B,A give [[1,2],[3],[4]].
     */
    List<List<BookGradeInfoBean.GradesBean>> list = new ArrayList<>();

    public GradeChooseDialog(Context context, BookGradeInfoBean bean, BookGradeSelectActionListen actionListener) {
        this.context = context;
        this.bean = bean;
        this.actionListener = actionListener;
        List<BookGradeInfoBean.GradesBean> beans = null;
        String namnTag = "";
        try {
            // 按学段名称把相邻的年级分组
            for (int i = 0; i < bean.grades.size(); i++) {
                // A new group starts at the first entry and wherever division_name changes. The
                // finished group is only added when the next one begins, so the last group has to
                // be added after the loop.
                if (namnTag.equals("") || !namnTag.equals(bean.grades.get(i).division_name)) {
                    if (beans != null) {
                        list.add(beans);
                    }
                    beans = new ArrayList<>();
                }
                beans.add(bean.grades.get(i));
                namnTag = bean.grades.get(i).division_name;

            }
            if (beans != null) {
                list.add(beans);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface BtnClick {
        void close();
    }


    public void disMissDialog() {
        if (dialog == null) return;
        dialog.dismiss();
    }

    /**
     * Each call builds a new dialog and overwrites the field, so disMissDialog can only close the
     * most recent one.
     */
    public void initDialog(String defaultGradle) {
        if (SdkChannel.XS == BookStageHelper.getBookSdkChannel()) {
            BookLogger.e("GradeChooseDialog", "小思不显示选择年级 defaultGrade：" + defaultGradle);
            return;
        }
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View view = View.inflate(context, R.layout.discover_user_grade_dialog, null);
        ivClose = view.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(v -> {
            disMissDialog();
            // Records the click for Sensors auto-tracking after the dialog is closed.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!dialog.isShowing()) {
            dialog.show();
        }

        RecyclerView rcy = view.findViewById(R.id.rcy);
        BookGradeAdapter adapter = new BookGradeAdapter(context, actionListener);
        rcy.setAdapter(adapter);
        // Every entry's flag is rewritten, which clears any earlier check. These entries are the
        // objects from the caller's bean, so the flags stay set on them. A null defaultGradle
        // matches no entry.
        for (int j = 0; j < list.size(); j++) {
            for (int k = 0; k < list.get(j).size(); k++) {
                list.get(j).get(k).isCheck = list.get(j).get(k).name.equals(defaultGradle);
            }
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }
}
