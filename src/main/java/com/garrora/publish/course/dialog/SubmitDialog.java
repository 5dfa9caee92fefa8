/*
 * Shows a bottom sheet for reviewing up to four captured pictures, choosing a title from
 * cameraTitleList and posting the result on EventBus. The caller's Uri list is shared with the
 * picture adapter, and a null entry acts as a trailing slot. Submit is enabled by setting its
 * alpha to 1, and the click handler reads that alpha back. Every dismissal, including the one
 * after submit, strips the null slot and posts a RefreshListBean, so a submit posts a
 * SubmitListBean followed by a RefreshListBean.
 */
package com.garrora.publish.course.dialog;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.adapter.CameraPicAdapter;
import com.garrora.publish.course.bean.CameraTitleList;
import com.garrora.publish.course.bean.RefreshListBean;
import com.garrora.publish.course.bean.SubmitListBean;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SubmitDialog {

    private final Context context;
    private BaseDialog dialog;
    private ArrayList<Uri> arrayList;
    private CameraTitleList cameraTitleList;
    private CameraPicAdapter cameraPicAdapter;

    /**
     * Becomes true once a title is picked in ThemeChooseDialog, or at once when the title list is
     * present but empty; submit reaches alpha 1 only with this and at least one picture.
     */
    private boolean hasSelectType = false;
    private int typePosition = -1;
    private int selectPosition = -1;
    private String titleId;
    private String titleText;

    /**
     * Keeps and changes the caller's list. With fewer than four entries, the first null is removed
     * and one null is appended, which moves the slot to the end: [a, b, c] becomes [a, b, c,
     * null]. With four or more entries, nothing changes.
     */
    public SubmitDialog(Context context, ArrayList<Uri> arrayList, CameraTitleList cameraTitleList) {
        this.context = context;
        this.arrayList = arrayList;
        this.cameraTitleList = cameraTitleList;
        if (arrayList.size() < 4) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (arrayList.get(i) == null) {
                    arrayList.remove(i);
                    break;
                }
            }
            arrayList.add(null);
        }
    }

    public void initDialog(int camera_position) {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.camera_dialog_layout, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutsideAndKeyBack(false, false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(com.garrora.publish.common.R.style.dialog_animStyle);
        dialog.show();

        View chooseCl = view.findViewById(R.id.chooseCl);

        ImageView imageView = view.findViewById(R.id.dialog_close);
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        TextView picTitle = view.findViewById(R.id.pic_title);
        RecyclerView recyclerView = view.findViewById(R.id.pic_rcy);
        TextView submitView = view.findViewById(R.id.submit);
        TextView selectTextView = view.findViewById(R.id.selectTextView);
        selectTextView.setOnClickListener(v -> {
            if (cameraTitleList != null) {
                // selectPosition is passed in so the chooser receives the previous pick. The
                // callback enables submit only when the list has more than one entry, that is, the
                // slot plus at least one picture.
                new ThemeChooseDialog(cameraTitleList.item, context, selectPosition, (item, position) -> {
                    selectTextView.setText(item.title);
                    hasSelectType = true;
                    selectPosition = position;
                    typePosition = position;
                    titleId = item.id;
                    titleText = item.title;
                    if (cameraPicAdapter.getList().size() > 1) {
                        submitView.setAlpha(1);
                    }
                }).init();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Each time the adapter fires this callback, submit is set to 0.5 when one or no entries
        // remain, or to 1 when there are more and a title is chosen. The count title is then
        // rewritten, and a null slot is appended if none is present.
        cameraPicAdapter = new CameraPicAdapter(() -> {
            if (cameraPicAdapter.getList().size() <= 1) {
                submitView.setAlpha(0.5f);
            } else {
                if (hasSelectType) {
                    submitView.setAlpha(1);
                }
            }

            boolean hasNull = false;
            // Each pass overwrites the title, so the last entry decides it: [a, b, null] ends at
            // 2/4, and [a, b, c] shows 3/4.
            for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                if (cameraPicAdapter.getList().get(i) == null) {
                    picTitle.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size() - 1));
                    hasNull = true;
                } else {
                    picTitle.setText(String.format("批改图片(%d/4)", cameraPicAdapter.getList().size()));
                }
            }
            if (!hasNull) {
                cameraPicAdapter.getList().add(null);
                cameraPicAdapter.notifyDataSetChanged();
            }
        });

        // The same counting rule runs before the adapter is attached, so the title is right on
        // first show; an empty list leaves the layout's own text.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i) == null) {
                picTitle.setText(String.format("批改图片(%d/4)", arrayList.size() - 1));
            } else {
                picTitle.setText(String.format("批改图片(%d/4)", arrayList.size()));
            }
        }
        recyclerView.setAdapter(cameraPicAdapter);
        cameraPicAdapter.setList(arrayList);
        cameraPicAdapter.setOnItemClickListener((v, position) -> {
            // Tapping the null slot, or a position past the end, dismisses the sheet, which makes
            // the dismiss listener post a RefreshListBean.
            if (position < cameraPicAdapter.getList().size()) {
                Uri uri = cameraPicAdapter.getItem(position);
                if (uri == null) {
                    dialog.dismiss();
                }
            } else {
                dialog.dismiss();
            }
        });

        // A present but empty title list hides the chooser and counts as a choice. A null list
        // keeps the chooser visible, but its click does nothing, so hasSelectType stays false.
        if (cameraTitleList != null && ObjectUtils.isEmpty(cameraTitleList.item)) {
            chooseCl.setVisibility(View.GONE);
            hasSelectType = true;
            if (cameraPicAdapter.getList().size() > 1) {
                submitView.setAlpha(1);
            }
        }

        submitView.setOnClickListener(v -> {
            if (submitView.getAlpha() == 1) {
                SubmitListBean bean = new SubmitListBean();
                ArrayList<Uri> list = new ArrayList<>();
                for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                    if (cameraPicAdapter.getList().get(i) == null) {
                        // Nulls are removed from the adapter's list in place; i-- makes the loop
                        // check the entry that shifts into slot i.
                        cameraPicAdapter.getList().remove(i);
                        i--;
                    } else {
                        list.add((Uri) cameraPicAdapter.getList().get(i));
                    }
                }
                bean.arrayList = list;
                // For example, a typePosition of -1 gives "0".
                bean.type = String.valueOf(typePosition + 1);
                bean.titleId = titleId;
                bean.titleString = titleText;
                EventBus.getDefault().post(bean);
                dismissDialog();
            } else {
                ArrayList<Uri> list = new ArrayList<>();
                for (int i = 0; i < cameraPicAdapter.getList().size(); i++) {
                    if (cameraPicAdapter.getList().get(i) != null) {
                        list.add((Uri) cameraPicAdapter.getList().get(i));
                    }
                }
                // With no pictures, the upload toast wins; otherwise a missing titleId shows the
                // choose toast.
                if (list.size() == 0) {
                    ToastUtils.show("请上传批改图片");
                } else if (TextUtils.isEmpty(titleId)) {
                    ToastUtils.show("请选择作文");
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        dialog.setOnDismissListener(dialog -> {
            List<Uri> list = cameraPicAdapter.getList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i) == null) {
                    list.remove(i);
                    i--;
                }
            }
            RefreshListBean bean = new RefreshListBean();
            // For example, typePosition -1 with camera_position 2 sends 2; if both are -1, -1 is
            // sent.
            if (typePosition == -1 && camera_position != -1) {
                bean.defaultPosition = camera_position;
            } else {
                bean.defaultPosition = typePosition;
            }
            bean.arrayList = (ArrayList<Uri>) list;
            EventBus.getDefault().post(bean);
        });
    }

    private void initSelectDialog(TextView chooseBtn) {

    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnChooseItemListener {
        void onChooseItem(CameraTitleList.Item item, int type);
    }

}
