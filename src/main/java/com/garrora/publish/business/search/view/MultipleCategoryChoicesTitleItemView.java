/*
 * Title tab that inflates search_multiple_choices_title_item into itself. changeTitle sets the
 * tab's text and switches it between highlighted and plain styles. All three constructors go
 * through initView, so tvTitle and titleLine are bound before changeTitle can be called.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.business.market.R;

public class MultipleCategoryChoicesTitleItemView extends FrameLayout {
    private Context mContext;
    private TextView tvTitle;
    private ImageView titleLine;

    public MultipleCategoryChoicesTitleItemView(Context context) {
        super(context);
        initView(context);
    }

    public MultipleCategoryChoicesTitleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultipleCategoryChoicesTitleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    private void initView(Context context){
        mContext = context;
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout,
        // which is why findViewById on this view finds the title and the line.
        LayoutInflater.from(context).inflate(R.layout.search_multiple_choices_title_item, this, true);
        tvTitle = (TextView) findViewById(R.id.title_item);
        titleLine = (ImageView) findViewById(R.id.title_item_line);
    }

    /**
     * 改变item选中状态
     * @param txt
     * @param isChildListShow
     */
    public void changeTitle(String txt, boolean isChildListShow){

        if (isChildListShow){
            tvTitle.setText(txt);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.common_color_eb3642));
            titleLine.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setText(txt);
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.common_color_222222));
            // INVISIBLE rather than GONE keeps the line's space, so the title does not shift when
            // the highlight is toggled.
            titleLine.setVisibility(View.INVISIBLE);
        }
    }
}
