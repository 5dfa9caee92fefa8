/*
 * Each list row is one group of grades from the inherited list. onBindData titles the row with the
 * first grade's division name and builds grade buttons in rows of COLUMNS. A tap runs selectGrade,
 * which clears every other grade in all groups, rebinds the list and reports the chosen grade's
 * name, id and division id.
 */
package com.garrora.publish.common.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;

import java.util.List;

/**
 * 年级选择列表：每一行是一个学段，学段名下排列该学段的年级，点击年级选中并回调
 */
public class BookGradeAdapter extends BaseRecycleViewAdapter {

    private static final int COLUMNS = 3;

    private final Context context;
    private final BookGradeSelectActionListen actionListen;

    public BookGradeAdapter(Context context, BookGradeSelectActionListen actionListen) {
        this.context = context;
        this.actionListen = actionListen;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A layout manager set by the caller is kept; a linear one is added only when none exists.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }

    @Override
    public int getItemLayout(int viewType) {
        return R.layout.common_item_book_grade;
    }

    @Override
    public void onBindData(int position, ItemViewHolder holder) {
        List<BookGradeInfoBean.GradesBean> grades = getItem(position);
        TextView divisionTv = holder.findViewById(R.id.tv_common_grade_division);
        LinearLayout gradeContainer = holder.findViewById(R.id.ll_common_grade_list);
        // Holders are reused, so old grade views are cleared before the rows are rebuilt on every
        // bind.
        gradeContainer.removeAllViews();
        // A null or empty group shows an empty title and no buttons.
        if (grades == null || grades.isEmpty()) {
            divisionTv.setText("");
            return;
        }
        divisionTv.setText(grades.get(0).division_name);
        LinearLayout row = null;
        for (int i = 0; i < grades.size(); i++) {
            // Every third grade, starting at index 0, opens a new horizontal row, so row is set
            // before its first use.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                gradeContainer.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            BookGradeInfoBean.GradesBean grade = grades.get(i);
            TextView gradeTv = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.common_item_book_grade_child, row, false);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            // The margins are 8 raw pixels on each side.
            lp.setMargins(8, 8, 8, 8);
            gradeTv.setText(grade.name);
            gradeTv.setSelected(grade.isCheck);
            gradeTv.setTextColor(grade.isCheck ? Color.WHITE : Color.parseColor("#0F141A"));
            // The listener captures this grade object, which selectGrade matches by reference.
            gradeTv.setOnClickListener(v -> selectGrade(grade));
            row.addView(gradeTv, lp);
        }
        // fill the last row so every cell keeps the same width
        int rest = grades.size() % COLUMNS;
        // With 7 grades, rest is 1, so two empty weight-1 cells keep the last grade one third
        // wide.
        if (rest != 0 && row != null) {
            for (int i = rest; i < COLUMNS; i++) {
                row.addView(new TextView(context), new LinearLayout.LayoutParams(0, 1, 1f));
            }
        }
    }

    private void selectGrade(BookGradeInfoBean.GradesBean selected) {
        List<List<BookGradeInfoBean.GradesBean>> all = getList();
        for (List<BookGradeInfoBean.GradesBean> group : all) {
            if (group == null) {
                continue;
            }
            for (BookGradeInfoBean.GradesBean grade : group) {
                // Only the very object tapped stays checked, so the selection also moves between
                // groups.
                grade.isCheck = grade == selected;
            }
        }
        // Every row is rebound so the new selection is drawn before the listener runs.
        notifyDataSetChanged();
        if (actionListen != null) {
            actionListen.getGradeId(selected.name, selected.id, selected.division_id);
        }
    }
}
