/*
 * Shows a full-screen dialog where the user picks up to four correction images and one grade, then
 * posts the choice over EventBus. The constructor prepares the Uri list with a trailing null slot.
 * initDialog builds the views and wires the image adapter and three grade adapters, and
 * dealItemClick stores the picked grade in typePosition, gradeId and gradeText. The submit
 * button's alpha doubles as its enabled state: it is 1 only after a grade is chosen while a real
 * image exists. Every dismissal posts a RefreshListBean with the list stripped of nulls.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.CameraPicAdapter;
import com.garrora.publish.course.adapter.CameraTypeAdapter;
import com.garrora.publish.course.bean.GradeBean;
import com.garrora.publish.course.bean.RefreshListBean;
import com.garrora.publish.course.bean.SubmitListBean;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitGradeDialog {
    private BaseDialog dialog;
    private final Context context;
    private final ArrayList<Uri> arrayList;
    private CameraPicAdapter cameraPicAdapter;

    /**
     * Set by any grade tap and never cleared; the image-change callback reads it because it may
     * only raise the submit alpha when a grade was already picked.
     */
    private boolean hasSelectType = false;

    /**
     * The list passed in is edited in place. With fewer than four entries, the first null is
     * dropped and one null is appended, so [a, null] stays [a, null] and [a, b] becomes [a, b,
     * null]; four or more entries get no placeholder.
     */
    public SubmitGradeDialog(Context context, ArrayList<Uri> uris) {
        this.context = context;
        arrayList = uris;
        if (uris.size() < 4) {
            for (int i = 0; i < uris.size(); i++) {
                if (uris.get(i) == null) {
                    uris.remove(i);
                    break;
                }
            }
            uris.add(null);
        }
    }

    /**
     * defaultPosition is read only on dismissal, where it is reported if no grade was tapped. Each
     * call builds a new BaseDialog and overwrites the dialog field.
     */
    public void initDialog(int defaultPosition) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.camera_grade_dialog_layout, null);
        dialog.setContentView(view);
        // -1 is MATCH_PARENT for both width and height, so the dialog fills the window.
        dialog.getWindow().setLayout(-1, -1);
        // Neither an outside touch nor the back key closes it, leaving the close icon, the
        // placeholder slot and submit as the on-screen exits.
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        dialog.show();

        ImageView closeView = view.findViewById(R.id.dialog_close);
        closeView.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView picTitle = view.findViewById(R.id.pic_title);
        RecyclerView picRcy = view.findViewById(R.id.pic_rcy);
        RecyclerView typeRcy = view.findViewById(R.id.type_rcy);
        RecyclerView typeRcy2 = view.findViewById(R.id.type_rcy2);
        RecyclerView typeRcy3 = view.findViewById(R.id.type_rcy3);
        TextView submit = view.findViewById(R.id.submit);

        CameraTypeAdapter cameraTypeAdapter = new CameraTypeAdapter();
        CameraTypeAdapter cameraTypeAdapter2 = new CameraTypeAdapter();
        CameraTypeAdapter cameraTypeAdapter3 = new CameraTypeAdapter();

        initAdapter(typeRcy, typeRcy2, typeRcy3, cameraTypeAdapter, cameraTypeAdapter2, cameraTypeAdapter3);


        // Runs when the image adapter reports a list change. A size of 1 or less holds at most the
        // placeholder, so submit is dimmed to 0.5; a larger list lights it only if a grade is
        // already chosen.
        cameraPicAdapter = new CameraPicAdapter(() -> {
            if (cameraPicAdapter.getList().size() <= 1) {
                submit.setAlpha(0.5F);
            } else {
                if (hasSelectType) {
                    submit.setAlpha(1F);
                }
            }

            // The title subtracts one when a null slot is present, and since it is rewritten for
            // every entry the last entry decides: [a, b, null] shows 2/4, four real images show
            // 4/4.
            boolean hasNull = false;
            for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                if (cameraPicAdapter.getList().get(i) == null) {
                    hasNull = true;
                    picTitle.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size() - 1));
                } else {
                    picTitle.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size()));
                }
            }
            // With no placeholder left, one is appended so the add slot reappears; removing one of
            // four images gives [a, b, c], which becomes [a, b, c, null].
            if (!hasNull) {
                cameraPicAdapter.getList().add(null);
                cameraPicAdapter.notifyDataSetChanged();
            }
        });

        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) == null) {
                picTitle.setText(String.format("批改图片(%d/4)", arrayList.size() - 1));
            } else {
                picTitle.setText(String.format("批改图片(%d/4)", arrayList.size()));
            }
        }
        picRcy.setAdapter(cameraPicAdapter);
        cameraPicAdapter.setList(arrayList);

        // A tap on the null slot, or on a position past the list end, closes the dialog, which
        // then posts the RefreshListBean from the dismiss listener; taps on real images are
        // ignored here.
        cameraPicAdapter.setOnItemClickListener((view1, position) -> {
            if (position < cameraPicAdapter.getList().size()) {
                Uri uri = cameraPicAdapter.getItem(position);
                if (uri == null) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        });

        dealItemClick(cameraTypeAdapter, cameraTypeAdapter2, cameraTypeAdapter3, submit);


        // Only alpha 1 submits; any other alpha just explains what is missing.
        submit.setOnClickListener(v -> {
            float alpha = submit.getAlpha();
            if (alpha == 1F) {
                ArrayList<Uri> arrayList = new ArrayList<>();
                SubmitListBean bean = new SubmitListBean();

                // Nulls are removed from the adapter's own list while real Uris are copied; i--
                // keeps the index on the element that slid into the removed slot, so adjacent
                // nulls are both removed.
                for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                    if (cameraPicAdapter.getList().get(i) == null) {
                        cameraPicAdapter.getList().remove(i);
                        i--;
                    } else {
                        arrayList.add(cameraPicAdapter.getList().get(i));
                    }
                }

                bean.arrayList = arrayList;
                bean.gradeId = gradeId;
                bean.gradeString = gradeText;
                // typePosition is the index within whichever of the three grade rows was tapped,
                // sent one-based, so position 0 becomes "1".
                bean.type = String.valueOf(typePosition + 1);
                EventBus.getDefault().post(bean);

                // Dismissing also fires the dismiss listener, so a RefreshListBean follows the
                // SubmitListBean.
                dismissDialog();
            } else {
                ArrayList<Uri> arrayList = new ArrayList<>();
                for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                    if (cameraPicAdapter.getList().get(i) != null) {
                        arrayList.add(cameraPicAdapter.getList().get(i));
                    }
                }

                if (arrayList.size() == 0) {
                    ToastUtils.show("请上传批改图片");
                } else if (TextUtils.isEmpty(gradeId)) {
                    ToastUtils.show("请选择批改年级");
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Nulls are stripped in place from the adapter list before it is sent; the cast requires
        // that list to be an ArrayList.
        dialog.setOnDismissListener(dialog -> {
            List<Uri> list = cameraPicAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) {
                    list.remove(i);
                    i--;
                }

            }

            RefreshListBean refreshListBean = new RefreshListBean();
            // If no grade was tapped this session the caller's defaultPosition is passed back,
            // otherwise the tapped index; when both are -1, -1 is sent.
            if (typePosition == -1 && defaultPosition != -1) {
                refreshListBean.defaultPosition = defaultPosition;
            } else {
                refreshListBean.defaultPosition = typePosition;
            }
            refreshListBean.arrayList = (ArrayList<Uri>) list;
            EventBus.getDefault().post(refreshListBean);
        });
    }

    public void initAdapter(RecyclerView typeRcy, RecyclerView typeRcy2, RecyclerView typeRcy3, CameraTypeAdapter cameraTypeAdapter, CameraTypeAdapter cameraTypeAdapter2, CameraTypeAdapter cameraTypeAdapter3) {
        typeRcy.setAdapter(cameraTypeAdapter);
        cameraTypeAdapter.setList(new GradeBean().gradeList);
        typeRcy2.setAdapter(cameraTypeAdapter2);
        cameraTypeAdapter2.setList(new GradeBean().gradeListms);
        typeRcy3.setAdapter(cameraTypeAdapter3);
        cameraTypeAdapter3.setList(new GradeBean().gradeLisths);

    }

    /**
     * typePosition is -1 and gradeId is null until a grade is tapped; a null gradeId is what the
     * submit check reports as missing.
     */
    private int typePosition = -1;
    private String gradeId;
    private String gradeText;

    /**
     * All three listeners store the tapped item's index, id and name, light submit if more than
     * the placeholder is present, and clear the selection in the other two adapters so one grade
     * shows as picked across all rows.
     */
    public void dealItemClick(CameraTypeAdapter cameraTypeAdapter, CameraTypeAdapter cameraTypeAdapter2, CameraTypeAdapter cameraTypeAdapter3, TextView submit) {
        cameraTypeAdapter.setOnItemClickListener((view1, position) -> {
            typePosition = position;
            cameraTypeAdapter.setSelectPosition(position);
            gradeId = ((GradeBean.GradeItem) cameraTypeAdapter.getItem(position)).gradeId;
            gradeText = ((GradeBean.GradeItem) cameraTypeAdapter.getItem(position)).name;
            if (cameraPicAdapter.getList().size() > 1) {
                submit.setAlpha(1F);
            }
            hasSelectType = true;
            cameraTypeAdapter.notifyDataSetChanged();

            cameraTypeAdapter2.setSelectPosition(-1);
            cameraTypeAdapter2.notifyDataSetChanged();

            cameraTypeAdapter3.setSelectPosition(-1);
            cameraTypeAdapter3.notifyDataSetChanged();
        });
        cameraTypeAdapter2.setOnItemClickListener((view1, position) -> {
            typePosition = position;
            gradeId = ((GradeBean.GradeItem) cameraTypeAdapter2.getItem(position)).gradeId;
            gradeText = ((GradeBean.GradeItem) cameraTypeAdapter2.getItem(position)).name;
            if (cameraPicAdapter.getList().size() > 1) {
                submit.setAlpha(1F);
            }
            hasSelectType = true;

            cameraTypeAdapter.setSelectPosition(-1);
            cameraTypeAdapter.notifyDataSetChanged();

            cameraTypeAdapter2.setSelectPosition(position);
            cameraTypeAdapter2.notifyDataSetChanged();

            cameraTypeAdapter3.setSelectPosition(-1);
            cameraTypeAdapter3.notifyDataSetChanged();
        });
        cameraTypeAdapter3.setOnItemClickListener((view, position) -> {
            typePosition = position;
            gradeId = ((GradeBean.GradeItem) cameraTypeAdapter3.getItem(position)).gradeId;
            gradeText = ((GradeBean.GradeItem) cameraTypeAdapter3.getItem(position)).name;
            if (cameraPicAdapter.getList().size() > 1) {
                submit.setAlpha(1F);
            }
            hasSelectType = true;
            cameraTypeAdapter.setSelectPosition(-1);
            cameraTypeAdapter.notifyDataSetChanged();

            cameraTypeAdapter2.setSelectPosition(-1);
            cameraTypeAdapter2.notifyDataSetChanged();

            cameraTypeAdapter3.setSelectPosition(position);
            cameraTypeAdapter3.notifyDataSetChanged();
        });
    }

    /**
     * Does nothing before initDialog, while dialog is still null.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
