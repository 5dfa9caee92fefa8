/*
 * Shows a wrap-content dialog listing the resources of one SourceListX, with the entry matching
 * unionid marked as playing. The constructor builds and shows it at once. Tapping an item passes
 * the whole source and the tapped index to the TeacherVideoListInterface, then closes. Every close
 * goes through destroyDialog, which also calls the interface's close.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.adapter.StudyContentCTDialogAdapter;
import com.garrora.publish.course.anthology.TeacherVideoListInterface;
import com.garrora.publish.course.bean.StudyContentResourceListBean;
import com.garrora.publish.course.track.VideoTrackUtil;

/**
 * 老师视频选集
 */
public class VideoAnthologyCTDialog {

    private StudyContentResourceListBean.SourceListX sourceListX;
    private BaseDialog dialog;
    private Context context;
    private TeacherVideoListInterface mTeacherVideoListInterface;
    private String unionid;

    public VideoAnthologyCTDialog(StudyContentResourceListBean.SourceListX sourceListX, String unionid, Context context,
                                  TeacherVideoListInterface teacherVideoListInterface) {
        this.sourceListX = sourceListX;
        this.context = context;
        mTeacherVideoListInterface = teacherVideoListInterface;
        this.unionid = unionid;
        init();
    }

    public void init() {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View dialogView = View.inflate(context, com.garrora.publish.course.R.layout.activity_study_video_choose_teacher_dialog, null);
        dialog.setContentView(dialogView);
        // -2 is WRAP_CONTENT, so the dialog sizes to its content in both directions.
        dialog.getWindow().setLayout(-2, -2);
        dialog.show();

        RecyclerView dialogRcy = dialogView.findViewById(com.garrora.publish.course.R.id.dialog_rcy);
        StudyContentCTDialogAdapter studyContentCTDialogAdapter = new StudyContentCTDialogAdapter(context);
        dialogRcy.setAdapter(studyContentCTDialogAdapter);
        studyContentCTDialogAdapter.setList(sourceListX.resource_list);
        studyContentCTDialogAdapter.setPlayingUnionId(unionid);

        ImageView closeIcon = dialogView.findViewById(com.garrora.publish.course.R.id.closeIcon);

        // An outside touch does not close the dialog, leaving the close icon and item taps as the
        // on-screen exits.
        dialog.setCanceledOnTouchOutside(false);

        closeIcon.setOnClickListener(v -> {
            destroyDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // chooseTeacherVideo receives the source and index rather than the item, and runs before
        // destroyDialog triggers close.
        studyContentCTDialogAdapter.setOnItemClickListener((view, StudyContentCTPos) -> {
            if (mTeacherVideoListInterface != null) {
                mTeacherVideoListInterface.chooseTeacherVideo(sourceListX, StudyContentCTPos);
            }
            destroyDialog();
        });
        // Recorded once each time the dialog is built, not on item taps.
        VideoTrackUtil.hmkClickVideoSwtichOver();
    }

    /**
     * close is called on every destroyDialog call, even when the interface was already told of a
     * video choice.
     */
    public void destroyDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (mTeacherVideoListInterface != null) {
            mTeacherVideoListInterface.close();
        }
    }

}
