/*
 * Builds a dialog anchored to the bottom of the screen that lists grades in sections and marks the
 * grade whose name matches a given string. The constructor splits the bean's grades into runs that
 * share a division name and keeps them in list. initDialog creates and shows the dialog, then
 * hands those groups and the selection listener to the adapter. disMissDialog closes whichever
 * dialog initDialog created last.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.adapter.BookGradeAdapter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;

import java.util.ArrayList;
import java.util.List;

public class GradeChooseDialog {
    /**
     * Null until initDialog runs, and each initDialog call replaces it with a new dialog.
     */
    private BaseDialog dialog;
    private Context context;
    private ImageView ivClose;
    private BookGradeInfoBean bean;
    private BookGradeSelectActionListen actionListener;
    /**
     * Groups of grades in their original order; each inner list holds one run of neighbouring
     * grades with equal division_name.
     */
    List<List<BookGradeInfoBean.GradesBean>> list = new ArrayList<>();

    public GradeChooseDialog(Context context, BookGradeInfoBean beans, BookGradeSelectActionListen actionListen) {
        this.context = context;
        this.bean = beans;
        this.actionListener = actionListen;
        List<BookGradeInfoBean.GradesBean> listBean = null;
        String divisionName = "";
        // Only neighbouring grades are merged, so divisions A, A, B, A give three groups: [A, A],
        // [B], [A]. Any exception, such as a null bean or grade list, is printed and leaves only
        // the groups completed so far.
        try {
            // Group consecutive grades that share the same division name
            for (int i = 0; i < bean.grades.size(); i++) {

                // An empty divisionName also starts a new group, so every grade whose division
                // name is empty gets a group of its own.
                if (divisionName.equals("") || !divisionName.equals(bean.grades.get(i).division_name)) {
                    if (listBean != null) {
                        list.add(listBean);
                    }
                    listBean = new ArrayList<>();
                }
                listBean.add(bean.grades.get(i));
                divisionName = bean.grades.get(i).division_name;
            }
            if (listBean != null) {
                list.add(listBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void disMissDialog() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }


    public void initDialog(String choose) {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View view = View.inflate(context, R.layout.user_grade_dialog, null);
        ivClose = view.findViewById(R.id.iv_close);

        ivClose.setOnClickListener(v -> {
            disMissDialog();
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

        BookGradeAdapter bookGradeAdapter = new BookGradeAdapter(context, actionListener);
        rcy.setAdapter(bookGradeAdapter);
        // Checks exactly the grades whose name equals choose; a null choose leaves all unchecked,
        // and duplicate names are all checked. The flag is written into the beans held by bean, so
        // it stays set between calls.
        for (int i = 0; i < list.size(); i++) {
            for (int j = 0; j < list.get(i).size(); j++) {
                list.get(i).get(j).isCheck = list.get(i).get(j).name.equals(choose);
            }
        }
        bookGradeAdapter.setList(list);
        bookGradeAdapter.notifyDataSetChanged();
    }
}
