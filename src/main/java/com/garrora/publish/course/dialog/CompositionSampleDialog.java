/*
 * Shows a full-screen walkthrough of sample pictures in up to four steps. step1 shows first, and
 * its capture button swaps to step2. step2's icon moves on to step3 when isGrade is 1, or to step4
 * for any other value. The submit buttons of the last steps record completion and dismiss, while
 * the close icons record a close and dismiss. The same isGrade test in initDialog decides which
 * close view and picture list are wired, and only the step4 path fills three grade lists from
 * GradeBean.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.CameraPicAdapter;
import com.garrora.publish.course.adapter.CameraTypeAdapter;
import com.garrora.publish.course.bean.GradeBean;
import com.garrora.publish.course.track.PaiPiTrackUtil;

import java.util.ArrayList;

public class CompositionSampleDialog {

    private Context context;
    private BaseDialog dialog;
    /**
     * Built once in the constructor with two entries, the second of them null; the same list goes
     * to whichever picture adapter initDialog creates.
     */
    private ArrayList<Uri> arrayList;
    private CameraPicAdapter cameraPicAdapter;

    public CompositionSampleDialog(Context context) {
        this.context = context;
        arrayList = new ArrayList<>();
        arrayList.add(Uri.parse(""));
        arrayList.add(null);
    }

    public void initDialog(int isGrade) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.camera_sample_dialog_layout, null);
        dialog.setContentView(view);
        // -1 is MATCH_PARENT for both width and height, so the walkthrough covers the whole
        // screen.
        dialog.getWindow().setLayout(-1, -1);
        dialog.show();

        View step1 = view.findViewById(R.id.step1);
        View step2 = view.findViewById(R.id.step2);
        View step3 = view.findViewById(R.id.step3);
        View step4 = view.findViewById(R.id.step4);
        step1.setVisibility(View.VISIBLE);
        ((ImageButton) step1.findViewById(R.id.camera_capture_iv)).setOnClickListener(v -> {
            step1.setVisibility(View.GONE);
            step2.setVisibility(View.VISIBLE);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ((ImageView) step2.findViewById(R.id.sub_icon)).setOnClickListener(v -> {
            step2.setVisibility(View.GONE);
            // Only exactly 1 selects step3; 0, 2 or any other value goes to step4.
            if (isGrade != 1) {
                step4.setVisibility(View.VISIBLE);
            } else {
                step3.setVisibility(View.VISIBLE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // findViewById returns null when a step's layout lacks the view, so each submit is
        // null-checked and that step then has no submit handler.
        TextView submitGradeView = step4.findViewById(R.id.submit_grade);
        TextView submitView = step3.findViewById(R.id.submit);
        if (submitView != null) {
            submitView.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleFinish();
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        if (submitGradeView != null) {
            submitGradeView.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleFinish();
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        ImageView closeImg = view.findViewById(R.id.closeIcon);
        closeImg.setOnClickListener(v -> {
            PaiPiTrackUtil.compositionSampleClose();
            dismissDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // This uses the same test as the step2 handler, so the picture adapter is attached inside
        // the step that will actually be shown.
        if (isGrade == 1) {
            RecyclerView recyclerView = step3.findViewById(R.id.pic_rcy);
            ImageView imageView = view.findViewById(R.id.dialog_close);
            // The change callback is empty and deletion is switched off, so nothing in this class
            // reacts to adapter changes.
            cameraPicAdapter = new CameraPicAdapter(() -> {
            });
            cameraPicAdapter.setCouldDelete(false);
            recyclerView.setAdapter(cameraPicAdapter);
            cameraPicAdapter.setList(arrayList);
            imageView.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleClose();
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            // Only one of dialog_close and dialog_close_grade gets a handler, chosen by isGrade.
            ImageView imageView = view.findViewById(R.id.dialog_close_grade);
            imageView.setOnClickListener(v -> {
                PaiPiTrackUtil.compositionSampleClose();
                dismissDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            RecyclerView recyclerView = step4.findViewById(R.id.pic_rcy_grade);
            cameraPicAdapter = new CameraPicAdapter(() -> {
            });
            cameraPicAdapter.setCouldDelete(false);
            recyclerView.setAdapter(cameraPicAdapter);
            cameraPicAdapter.setList(arrayList);
            CameraTypeAdapter cameraTypeAdapter = new CameraTypeAdapter();
            CameraTypeAdapter cameraTypeAdapterSec = new CameraTypeAdapter();
            CameraTypeAdapter cameraTypeAdapterTrd = new CameraTypeAdapter();
            RecyclerView typeRecycler = step4.findViewById(R.id.type_rcy);
            RecyclerView typeRecyclerSec = step4.findViewById(R.id.type_rcy2);
            RecyclerView typeRecyclerTrd = step4.findViewById(R.id.type_rcy3);
            typeRecycler.setAdapter(cameraTypeAdapter);
            // A new GradeBean is created for each list, and each type adapter gets a different
            // field from its own instance.
            cameraTypeAdapter.setList(new GradeBean().gradeList);
            typeRecyclerSec.setAdapter(cameraTypeAdapterSec);
            cameraTypeAdapterSec.setList(new GradeBean().gradeListms);
            typeRecyclerTrd.setAdapter(cameraTypeAdapterTrd);
            cameraTypeAdapterTrd.setList(new GradeBean().gradeLisths);
        }
    }

    /**
     * Null-safe, so calling it before initDialog does nothing.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
