/*
 * Binds StudyInfoBean.BookData.BookList entries into main_rcy_manage_item rows, with an edit mode
 * that shows a checkbox per row. onBindData fills the cover, title and subject, grade and semester
 * labels, hiding any that are empty. It hands the study-state label and corner badge to
 * fillStudyBookStatus and gives the first and last rows rounded backgrounds. setEdit switches the
 * mode, clears every entry's isSelect and rebinds all rows; isSelect on each entry is the
 * selection state that binding reads back.
 */
package com.garrora.publish.course.adapter;

import java.util.List;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.StudyInfoBean;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.lib.img.ImageLoadingUtil;

public class BookManagerDeletedListAdapter extends BaseRecycleViewAdapter {

    /**
     * Used for resources, image loading and dp conversion; the cover size alone is converted with
     * ContextManager's context.
     */
    private Context context;
    /**
     * Read on every bind to show or hide the checkboxes; changed only through setEdit.
     */
    private boolean isEdit = false;

    public BookManagerDeletedListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.main_rcy_manage_item;
    }

    @Override
    public void onBindData(int i, ItemViewHolder itemViewHolder) {
        // Every list item must be a BookList; any other type throws here.
        StudyInfoBean.BookData.BookList mInfo = (StudyInfoBean.BookData.BookList) getItem(i);
        View item_layout = itemViewHolder.findViewById(R.id.item_layout);
        View spaceView = itemViewHolder.findViewById(R.id.spaceView);
        View lineView = itemViewHolder.findViewById(R.id.lineView);
        ImageView ivSurface = itemViewHolder.findViewById(R.id.surfaceImg);
        ImageView image_study_status = itemViewHolder.findViewById(R.id.image_study_status);
        TextView item_title = itemViewHolder.findViewById(R.id.item_title);
        TextView item_subject = itemViewHolder.findViewById(R.id.item_subject);
        TextView item_grade = itemViewHolder.findViewById(R.id.item_grade);
        TextView item_semester = itemViewHolder.findViewById(R.id.item_semester);
        TextView study_book_status = itemViewHolder.findViewById(R.id.study_book_status);
        CheckBox checkBox = itemViewHolder.findViewById(R.id.checkBox);

        // The checked state comes from the entry on each bind, so a recycled row never keeps the
        // tick of the row it showed before.
        checkBox.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        checkBox.setChecked(mInfo.isSelect);

        // The cover URL is built for an 80 x 110 dp box converted to pixels;
        // main_list_default_icon is the placeholder and the corner radius is 8 dp.
        ImageLoadingUtil.loadRoundedCorners(context,
                CommonUtil.getAliPicUrl(mInfo.column_img, ScreenUtil.dip2px(ContextManager.getContext(), 80), ScreenUtil.dip2px(ContextManager.getContext(), 110)),
                R.drawable.main_list_default_icon,
                ivSurface,
                ScreenUtil.dip2px(context, 8), 0);
        // An empty title becomes INVISIBLE and keeps its space, while empty subject, grade and
        // semester labels are GONE and collapse.
        if (!TextUtils.isEmpty(mInfo.column_title)) {
            item_title.setText(mInfo.column_title);
            item_title.setVisibility(View.VISIBLE);
        } else {
            item_title.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(mInfo.show_subject)) {
            item_subject.setVisibility(View.VISIBLE);
            item_subject.setText(mInfo.show_subject);
        } else {
            item_subject.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mInfo.show_grade)) {
            item_grade.setText(mInfo.show_grade);
            item_grade.setVisibility(View.VISIBLE);
        } else {
            item_grade.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(mInfo.show_semester)) {
            item_semester.setVisibility(View.VISIBLE);
            item_semester.setText(mInfo.show_semester);
        } else {
            item_semester.setVisibility(View.GONE);
        }
        //学习状态
        if (!TextUtils.isEmpty(mInfo.is_expire) && !TextUtils.isEmpty(mInfo.learn_status)) {
            study_book_status.setVisibility(View.VISIBLE);
            fillStudyBookStatus(study_book_status, image_study_status, mInfo.is_expire, mInfo.learn_status);
        } else {
            study_book_status.setVisibility(View.GONE);
            image_study_status.setVisibility(View.GONE);
        }

        BookManagerListAdapter.restoreRowDefaults(item_layout, spaceView, lineView);

        // A one-item list matches both checks: position 0 is also the last, so the bottom
        // background replaces the top one.
        if (i == 0) {
            spaceView.setBackgroundResource(R.drawable.common_fffffff_12_top);
        }
        if (i == getItemCount() - 1) {
            // The last row gets 12 dp padding on the left, right and bottom, and no divider line.
            int padding = ScreenUtil.dip2px(context, 12);
            item_layout.setPadding(padding, 0, padding, padding);
            spaceView.setBackgroundResource(R.drawable.common_fffffff_12_bottom);
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * isOverdue   0：未过期  其他：过期
     * status      0：开始学习  1：继续学习  2:重新学习
     * imageStudyView   已学完/已过期 角标 显示隐藏
     */
    private void fillStudyBookStatus(TextView study_book_status, ImageView imageStudyView, String isOverdue, String status) {
        // Not expired: the badge stays hidden except for status "2", which shows the completed
        // icon. The label text, colour and background are picked per status, and a status other
        // than "0", "1" or "2" leaves the label unchanged.
        if ("0".equals(isOverdue)) {
            imageStudyView.setVisibility(View.GONE);
            if ("0".equals(status)) {
                study_book_status.setText(context.getResources().getString(R.string.main_start_study_content));
                study_book_status.setTextColor(Color.parseColor("#EB3642"));
                study_book_status.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_eb3642_6));
            } else if ("1".equals(status)) {
                study_book_status.setText(context.getResources().getString(R.string.main_continue_study_content));
                study_book_status.setTextColor(Color.parseColor("#ffffff"));
                study_book_status.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_4474f0_6));
            } else if ("2".equals(status)) {
                study_book_status.setText(context.getResources().getString(R.string.main_strong_study_content));
                imageStudyView.setVisibility(View.VISIBLE);
                imageStudyView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_study_book_complete_icon));
                study_book_status.setTextColor(Color.parseColor("#0F141A"));
                study_book_status.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
            }
        } else {
            // Expired entries use the same label per status, but never show the completed icon.
            if ("0".equals(status)) {
                study_book_status.setText(context.getResources().getString(R.string.main_start_study_content));
                study_book_status.setTextColor(Color.parseColor("#EB3642"));
                study_book_status.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_eb3642_6));
            } else if ("1".equals(status)) {
                study_book_status.setText(context.getResources().getString(R.string.main_continue_study_content));
                study_book_status.setTextColor(Color.parseColor("#ffffff"));
                study_book_status.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_4474f0_6));
            } else if ("2".equals(status)) {
                study_book_status.setText(context.getResources().getString(R.string.main_strong_study_content));
                study_book_status.setTextColor(Color.parseColor("#0F141A"));
                study_book_status.setBackground(context.getResources().getDrawable(R.drawable.main_study_book_status_dbdcde_6));
            }
            // Runs after the status switch for every expired entry, so the overdue icon is shown
            // whatever the status.
            imageStudyView.setVisibility(View.VISIBLE);
            imageStudyView.setImageDrawable(context.getResources().getDrawable(R.drawable.main_study_book_overdue_icon));
        }
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
        // Selections are cleared when entering and when leaving edit mode, and
        // notifyDataSetChanged then rebinds every row with the new checkbox visibility.
        for (Object item : getList()) {
            ((StudyInfoBean.BookData.BookList) item).isSelect = false;
        }
        notifyDataSetChanged();

    }

    @Override
    public List<StudyInfoBean.BookData.BookList> getList() {
        return super.getList();
    }
}
