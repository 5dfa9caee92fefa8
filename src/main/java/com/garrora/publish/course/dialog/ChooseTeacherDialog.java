/*
 * Shows a fixed-width popup that lists the resources of one SourceListX and opens the video player
 * for the item tapped. The constructor only stores the model, context and title. init must be
 * called to build, show and wire the dialog. destroyDialog dismisses it, either from the close
 * icon or after an item tap. Before playback, the tapped StudyContentJumpBean is filled in place
 * with the column and resource ids of its parent entry.
 */
package com.garrora.publish.course.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.StudyContentJumpBean;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.web.utils.VideoPlayEnterUtil;
import com.garrora.publish.course.adapter.StudyContentDialogAdapter;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.framework.utils.ScreenUtil;

public class ChooseTeacherDialog {

    private BaseDialog dialog;
    private Context context;

    private StudyContentResourceListBean.SourceListX sourceListX;
    private final String title;

    public ChooseTeacherDialog(StudyContentResourceListBean.SourceListX model, Context context, String title) {
        this.sourceListX = model;
        this.context = context;
        this.title = title;
    }

    public void init() {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View view = View.inflate(context, com.garrora.publish.course.R.layout.activity_study_content_choose_dialog, null);
        dialog.setContentView(view);
        // Width is 350 dp converted to pixels by ScreenUtil; -2 is
        // ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
        dialog.getWindow().setLayout(ScreenUtil.dip2px(350.0F), -2);
        dialog.show();

        RecyclerView recyclerView = view.findViewById(com.garrora.publish.course.R.id.dialog_rcy);
        StudyContentDialogAdapter studyContentDialogAdapter = new StudyContentDialogAdapter(context);
        recyclerView.setAdapter(studyContentDialogAdapter);
        // The adapter gets the model's own list, so the position reported on a tap indexes
        // straight back into sourceListX.resource_list.
        studyContentDialogAdapter.setList(sourceListX.resource_list);
        ImageView closeImg = view.findViewById(com.garrora.publish.course.R.id.closeIcon);
        closeImg.setOnClickListener(v -> {
            destroyDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        studyContentDialogAdapter.setOnItemClickListener((v, position) -> {
            StudyContentJumpBean bean = sourceListX.resource_list.get(position);
            // This fallback must run before content_id is overwritten below: source_number_id
            // takes the old content_id, and only then does content_id become unionid.
            if (bean.getSource_number_id() == null) {
                bean.source_number_id = sourceListX.resource_list.get(position).content_id;
            }

            bean.content_id = sourceListX.resource_list.get(position).unionid;
            bean.min_column_id = sourceListX.min_column_id + "";
            bean.min_column_unionid = sourceListX.min_column_unionid + "";

            // column_id is filled from big_column_id, not min_column_id, and is turned into a
            // string by concatenation.
            bean.column_id = sourceListX.big_column_id + "";
            bean.big_column_id = sourceListX.big_column_id;
            bean.big_column_unionid = sourceListX.big_column_unionid;
            bean.resource_id = sourceListX.resource_id;
            bean.screen_type = sourceListX.resource_list.get(position).screen_type;
            bean.video_type = sourceListX.resource_list.get(position).video_type;
            bean.title = title;
            if (!TextUtils.isEmpty(bean.getFirstPlayFid())) {
                BookShareDataManager.getInstance().put(sourceListX.resource_id + "", bean.teacher_unionid, 2);
            }
            // The context must be an Activity or this cast throws ClassCastException; the dialog
            // is dismissed only after the player has been entered.
            VideoPlayEnterUtil.getInstance.enterVideoActivityAdapterXs(bean, (Activity) context);
            destroyDialog();
        });
    }

    /**
     * Null-safe, so calling it before init has no effect.
     */
    public void destroyDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
