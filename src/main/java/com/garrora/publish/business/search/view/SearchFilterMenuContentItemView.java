/*
 * One row of a search filter menu showing a Property's name and a check mark. Every constructor
 * inflates the row layout into this view and caches two text colors. update then renders the row
 * as checked, in the first color with bold text and the check icon, or unchecked, in the second
 * color with normal text and no icon.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.Property;

public class SearchFilterMenuContentItemView extends FrameLayout {
    RelativeLayout rlRoot;
    TextView tvTitle;
    ImageView ivCheck;
    View vDivider;


    private LayoutInflater layoutInflater;

    /**
     * Holds the Property last passed to update, so callers can read back which item a row shows;
     * it stays null until update is called.
     */
    public Property property4BS;

    public SearchFilterMenuContentItemView(Context context) {
        super(context);
        init();
    }

    public SearchFilterMenuContentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchFilterMenuContentItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        layoutInflater = LayoutInflater.from(getContext());
        // Inflating with this as the root attaches the row layout directly to the FrameLayout, so
        // the findViewById calls below search that layout.
        layoutInflater.inflate(R.layout.search_layout_filter_menu_content_item, this);

        rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivCheck = (ImageView) findViewById(R.id.iv_check);

        // Both colors are resolved here, in init, so they are set before update can run on a
        // constructed view.
        colorff680a = getResources().getColor(R.color.common_color_eb3642);
        color666666 = getResources().getColor(R.color.common_color_575D66);
    }

    private int colorff680a;
    private int color666666;

    public void update(Property property4BS, boolean isLast) {
        this.property4BS = property4BS;
        // Both branches set the same title; only the color, typeface and check icon depend on
        // checked.
        if (property4BS.checked) {
            tvTitle.setText(property4BS.propertyName);
            tvTitle.setTextColor(colorff680a);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ivCheck.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(property4BS.propertyName);
            tvTitle.setTextColor(color666666);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ivCheck.setVisibility(View.GONE);
        }


    }
}
