/*
 * Sort and filter bar above the search results, with tabs for overall, teacher-group rating and
 * price order plus a filter button. Clicks pass through the AspectOnClick aspect to onClickBody,
 * which calls one of the onSort methods. Each of these updates selectedTabIndex and
 * currentSortPrice, recolours the tabs through selectSortBar, and then notifies the
 * onTagClickListener. The price and filter tabs draw their icons as an image span on the last
 * character of their text, redrawn by updateSortBarDrawable and updateFilterView.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.utils.ImageVerticalSpan;
import com.garrora.publish.business.market.utils.TextViewUtil;
import com.garrora.publish.common.utils.AspectOnClick;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchSortBar extends FrameLayout implements View.OnClickListener {

    /**
     * Tab indices kept in selectedTabIndex. None of the onSort methods selects INDEX_FILTER,
     * because the filter button does not change the selected tab.
     */
    public final static int INDEX_ALL_ROUND = 1;
    public final static int INDEX_PRICE = 2;
    public final static int INDEX_TEACHER_GROUP_RATING = 3;
    public final static int INDEX_FILTER = 4;

    /**
     * Price order states. They are consecutive so that onSortBarPrice can step through them by
     * incrementing.
     */
    public final static int SORT_PRICE_NONE = 21;
    public final static int SORT_PRICE_UP = 22;
    public final static int SORT_PRICE_DOWN = 23;

    private static JoinPoint.StaticPart onClickJoinPoint = null;

    /**
     * Starts at 0, which matches no tab, until initLoaded in the constructor selects
     * INDEX_ALL_ROUND.
     */
    private int selectedTabIndex;

    private Context mContext;
    private FrameLayout flSearchAllRound;
    private FrameLayout flSearchRecommend;
    private FrameLayout flSearchPrice;
    private LinearLayout llSearchFilter;

    private TextView tvSearchAllRound;
    private TextView tvSearchPrice;
    private TextView tvSearchRecommend;
    private TextView tvSearchFilter;

    private onTagClickListener clickListener;

    private int currentSortPrice = SORT_PRICE_NONE;      //当前价格排序规则

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchSortBar.java", SearchSortBar.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.SearchSortBar",
                        "android.view.View", "v", "", "void"), 186);
    }

    public SearchSortBar(Context context) {
        this(context, null);
    }

    public SearchSortBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // initView must run first, because initLoaded writes into the text views it looks up.
        initView();
        initLoaded();
    }

    public void setOnTagClickListener(onTagClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.search_categorysortbar, this, true);

        flSearchAllRound = (FrameLayout)findViewById(R.id.fl_search_all_round);
        tvSearchAllRound = (TextView)findViewById(R.id.tv_search_all_round);

        flSearchRecommend = (FrameLayout)findViewById(R.id.fl_search_teacher_group_rating);
        tvSearchRecommend = (TextView)findViewById(R.id.tv_search_teacher_group_rating);

        flSearchPrice = (FrameLayout)findViewById(R.id.fl_search_price);
        tvSearchPrice = (TextView)findViewById(R.id.tv_search_price);

        llSearchFilter = (LinearLayout)findViewById(R.id.ll_search_filter);
        tvSearchFilter = (TextView) findViewById(R.id.tv_search_filter);

        flSearchAllRound.setOnClickListener(this);
        flSearchRecommend.setOnClickListener(this);
        flSearchPrice.setOnClickListener(this);
        llSearchFilter.setOnClickListener(this);

        // Draws the unfiltered icon at start, so the filter tab has its icon before any filter is
        // applied.
        updateFilterView(false);
    }

    /**
     * 初始化恢复至默认
     */
    public void initLoaded(){
        selectSortBar(INDEX_ALL_ROUND);
        // Also sets the price order to none and redraws the price icon, so the bar returns fully
        // to its default look.
        setSelectedAllRound(getResources().getString(R.string.category_all_round));
    }

    private void setSelectedAllRound(String allRoundType){
        tvSearchAllRound.setText(allRoundType);
        currentSortPrice = SORT_PRICE_NONE;
        updateSortBarDrawable();
    }

    /**
     * 更新筛选条件，设置是否被筛选
     */
    public void updateFilterView(boolean isHaveSelectedFactor) {
        int colorRes = isHaveSelectedFactor ?
                R.color.common_color_eb3642 : R.color.common_color_222222;
        int drawableRes = isHaveSelectedFactor ?
                R.drawable.search_filter_selected_icon : R.drawable.search_filter_icon;

        tvSearchFilter.setTextColor(getResources().getColor(colorRes));
        // The image span replaces the last character, so two spaces are appended once to make room
        // for it. The check stops later updates from adding more. Example: "Filter" (6 characters)
        // becomes "Filter  " (8), and the icon covers index 7, leaving one space as a gap.
        String text = tvSearchFilter.getText().toString();
        Drawable drawable = getResources().getDrawable(drawableRes);
        if (text.lastIndexOf("  ") == -1) {
            text += "  ";
        }
        SpannableString spannableString = new SpannableString(text);
        // Bounds are set to the drawable's intrinsic size, because a drawable with no bounds draws
        // nothing inside a span.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new ImageVerticalSpan(drawable, 2),
                spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSearchFilter.setText(spannableString);
    }

    /**
     * Recolours only the three sort tabs; the filter tab's colour is left to updateFilterView. It
     * also redraws the price icon from currentSortPrice, so callers set that value before calling.
     */
    public void selectSortBar(int index){
        selectedTabIndex = index;

        updateSortBarDrawable();
        tvSearchAllRound.setTextColor(getResources().getColor(index == INDEX_ALL_ROUND ? R.color.common_color_eb3642 : R.color.common_color_222222));
        tvSearchPrice.setTextColor(getResources().getColor(index == INDEX_PRICE ? R.color.common_color_eb3642 : R.color.common_color_222222));
        tvSearchRecommend.setTextColor(getResources().getColor(index == INDEX_TEACHER_GROUP_RATING ? R.color.common_color_eb3642 : R.color.common_color_222222));
    }

    private void updateSortBarDrawable(){

        // Any value other than NONE or UP shows the down icon.
        int drawableId = (currentSortPrice == SORT_PRICE_NONE) ? R.drawable.search_btn_more_whole_price :
                (currentSortPrice == SORT_PRICE_UP ? R.drawable.search_btn_more_up_price : R.drawable.search_btn_more_down_price);
        Drawable drawable = getResources().getDrawable(drawableId);
        String text = tvSearchPrice.getText().toString();
        // Same two-space slot as in updateFilterView: the arrow replaces the final space.
        if (text.lastIndexOf("  ") == -1) {
            text += "  ";
        }
        SpannableString spannableString = new SpannableString(text);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString.setSpan(new ImageVerticalSpan(drawable),
                spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvSearchPrice.setText(spannableString);
    }

    public void setTextNeedBold(boolean needBold) {

        TextViewUtil.setTextBold(tvSearchAllRound, needBold);
        TextViewUtil.setTextBold(tvSearchRecommend, needBold);
        TextViewUtil.setTextBold(tvSearchPrice, needBold);
        TextViewUtil.setTextBold(tvSearchFilter, needBold);
    }

    static final void onClickBody(SearchSortBar bar, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.fl_search_all_round) {
            // Tapping the overall or rating tab when it is already selected does nothing, so the
            // listener doesn't fire again for the same order. The price tab is always handled,
            // because each tap changes direction.
            if(bar.selectedTabIndex != INDEX_ALL_ROUND) {
                bar.onSortAllRound();
            }
        } else if (id == R.id.fl_search_teacher_group_rating) {
            if(bar.selectedTabIndex != INDEX_TEACHER_GROUP_RATING) {
                bar.onSortTeacherGroupRating();
            }
        } else if (id == R.id.fl_search_price) {
            bar.onSortBarPrice();
        } else if (id == R.id.ll_search_filter) {
            bar.onSortBarFilter();
        }
    }

    // 点击先交给点击切面处理，再上报埋点
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            // onClickBody runs only through AspectOnClick's around advice, and the analytics call
            // comes after it.
            click.aroundSetOnClick(new SearchSortBarOnClickClosure(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void onSortAllRound(){
        // Reset before selectSortBar, so the price icon it redraws shows no direction.
        currentSortPrice = SORT_PRICE_NONE;
        selectSortBar(INDEX_ALL_ROUND);
        if(clickListener != null)
            clickListener.onAllRound();
    }

    public void onSortTeacherGroupRating(){
        currentSortPrice = SORT_PRICE_NONE;
        selectSortBar(INDEX_TEACHER_GROUP_RATING);
        if(clickListener != null)
            clickListener.onSortTeacherGroupRating();
    }

    public void onSortBarFilter(){
        if(clickListener != null)
            clickListener.onSortFilter();
    }

    public void onSortBarPrice(){
        // Cycles the order. NONE (21) becomes UP (22), then DOWN (23); the next tap gives 24,
        // which is above DOWN and wraps to UP. NONE is reached again only through the other tabs,
        // initLoaded or clearSortBar.
        currentSortPrice++;
        if(currentSortPrice > SORT_PRICE_DOWN) {
            currentSortPrice = SORT_PRICE_UP;
        }

        selectSortBar(INDEX_PRICE);
        if(clickListener != null)
            clickListener.onSortPrice(currentSortPrice == SORT_PRICE_UP);
    }

    public void clearSortBar(){
        // Resets only the price icon. selectedTabIndex and the tab colours stay as they are.
        currentSortPrice = SORT_PRICE_NONE;
        updateSortBarDrawable();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Callbacks fire after the bar has updated its own state. onSortFilter changes nothing in the
     * bar.
     */
    public interface onTagClickListener{
        void onAllRound();
        void onSortTeacherGroupRating();
        void onSortFilter();
        void onSortPrice(boolean isUp);
    }
}
