/*
 * Lays out filter chips inside a FrameLayout by giving each one absolute margins, wrapping them
 * into rows and, while collapsed, capping the number of rows. setCategoryFilterItemInfo and
 * setNewData fill listNewData and call refresh. refresh removes every child, builds and measures
 * one chip per item with buildView, places it through addSubItem, then restyles all children from
 * their isChecked flags. Each chip carries its CategoryFilterItemInfo as its view tag, and the
 * click listener added in addSubItem reads it back. expandOrShrink flips status and rebuilds;
 * wrapping and the row cap apply only when mIsSingleTag is false.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.utils.TextViewUtil;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.common.utils.AspectOnClick;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class AutoFilterLayout extends FrameLayout {
    /**
     * Each instance gets its own random key, so it is unlikely to equal any key in the data; it is
     * both the key of allKeyValue and the default keySelected.
     */
    public final String KEY_ALL = UUID.randomUUID().toString();
    public final String KEY_MORE = UUID.randomUUID().toString();

    private Context mContext;

    //subtag的垂直Margin
    private int marginVertical = 8;
    //subtag的水平Margin
    private int marginHorizontal = 10;
    //subtag的垂直padding
    private int paddingVertical = 8;
    //subtag的水平padding
    private int paddingHorizontal = 16;
    //整个容器的左右padding
    private int marginOutter = 18;
    //单个TAB颜色
    private int autoFilterTabTextColor = Color.GRAY;
    //单个TAB被选择颜色
    private int autoFilterTabTextSelectColor = Color.WHITE;
    //是否是单值或多值
    private boolean mIsSingleTag;

    //第一行按钮宽度，默认为全屏，在该区域内，放置不下，就放到第二行
    private int maxWidth;
    //展开成员数据
    private List<KeyValue> listData;
    /**
     * fillFilterValues renders only this list; listData holds the KeyValue items given to setData.
     */
    private List<CategoryFilterItemInfo> listNewData;
    //“全部”Tag
    private KeyValue allKeyValue;
    //“更多"Tag
    private KeyValue moreKeyValue;
    //“更多"Tag的宽度
    private int moreViewWidth;
    private TextView tvMore;

    //缩小/展开引导点击
    private ExpandListener expandListener;

    //当前收缩或展开状态
    public static final int STATUS_SHRINK = 0;
    public static final int STATUS_EXPAND = 1;
    /**
     * Chooses between the capped and uncapped layout in fillFilterValues; every setData and
     * setNewData call resets it to STATUS_SHRINK.
     */
    private int status = STATUS_SHRINK;

    //默认暂时收缩边界。
    public static final int DEFAULT_LINES = 2;
    /**
     * Overwritten with maxLines only when the incoming data is non-empty and hasAll is false.
     */
    private int defaultLines = DEFAULT_LINES;

    /**
     * 已选的key
     * 默认全部
     */
    private String keySelected = KEY_ALL;
    private Drawable defaultDrawable;
    private Drawable expandDrawable;
    private Drawable shrinkDrawable;
    private boolean autoFilterExpandable;
    private boolean exceedLinesOfShrink;


    public AutoFilterLayout(Context context) {
        this(context, null);
    }

    public AutoFilterLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Colours and the single-tag flag come from XML attributes, while every spacing field is
     * recomputed from dp here, replacing its field initializer.
     */
    public AutoFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        listData = new ArrayList<>();
        listNewData = new ArrayList<>();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFilterLayout);
        autoFilterTabTextColor = typedArray.getColor(R.styleable.AutoFilterLayout_autoFilterTabTextColor, autoFilterTabTextColor);
        autoFilterTabTextSelectColor = typedArray.getColor(R.styleable.AutoFilterLayout_autoFilterTabTextSelectColor, autoFilterTabTextSelectColor);
        mIsSingleTag = typedArray.getBoolean(R.styleable.AutoFilterLayout_autoFilterIsSingle, false);
        typedArray.recycle();

        marginVertical = ScreenUtil.dip2px(getContext(), 8f);
        marginHorizontal = ScreenUtil.dip2px(getContext(), 8f);
        paddingVertical = ScreenUtil.dip2px(getContext(), 8f);
        paddingHorizontal = ScreenUtil.dip2px(getContext(), 16f);
        marginOutter = ScreenUtil.dip2px(getContext(), 0f);

        // Adding one marginHorizontal back cancels the trailing margin that fillFilterValues adds
        // after every chip, including the last one in a row; for example, a 1080px screen with
        // marginOutter 0 and marginHorizontal 24 gives 1104.
        maxWidth = ScreenUtil.getScreenWidth(getContext()) - (marginOutter << 1) + marginHorizontal;

        allKeyValue = new KeyValue(KEY_ALL, "全部");
        defaultDrawable = getResources().getDrawable(R.drawable.search_sort_filter_default);
        expandDrawable = getResources().getDrawable(R.drawable.search_sort_filter_expand);
        shrinkDrawable = getResources().getDrawable(R.drawable.search_sort_filter_shrink);

        // The layout's own click listener has an empty body, so a tap on the background only
        // passes through the click aspect and analytics.
        setOnClickListener(new LayoutClickListener(this));

    }

    /**
     * 构建一个subView
     */
    private View buildView(CategoryFilterItemInfo keyValue) {
        // Inflated without a parent; the cast below relies on the title's parent in that layout
        // being a LinearLayout.
        View filterView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_service_choice, null);
        TextView tvTitle = (TextView) filterView.findViewById(R.id.tv_item_filter_title);
        //tvTitle 添加宽度，文案居中
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(keyValue.name);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        //动态绑定筛选宽度（平分）
        int screenWidth = ScreenUtil.getScreenWidth(mContext);//手机屏幕宽度
        int filterItemWidth = ScreenUtil.dip2px(mContext, 93);
        // Every chip gets the same fixed width, a third of what is left after 93dp; on a 1080px
        // screen where 93dp is 279px, that is (1080 - 279) / 3 = 267px.
        int maxWidth = (screenWidth - filterItemWidth) / 3;
        LinearLayout.LayoutParams tvTitleLayoutParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
        tvTitleLayoutParams.width = maxWidth;
        tvTitle.setLayoutParams(tvTitleLayoutParams);
        //动态绑定筛选颜色
        if (keyValue.isChecked) {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.common_color_eb3642));
            tvTitle.setBackgroundResource(R.drawable.filter_shape_eb3642_10_8);
        } else {
            tvTitle.setTextColor(mContext.getResources().getColor(R.color.common_color_0F141A));
            tvTitle.setBackgroundResource(R.drawable.ed_search_background);
        }
        // The tag is how updateViewsSelected and the chip click handler find the item again.
        filterView.setTag(keyValue);
        // Single line keeps every chip the same height, which the row top calculation in
        // fillFilterValues assumes.
        tvTitle.setSingleLine();
        return filterView;
    }

    //设置标题栏为普通显示
    private void setNormalUI(TextView textView) {
        textView.setBackgroundResource(R.drawable.search_shape_solid_f6f7f7_round_29);
        textView.setTextColor(autoFilterTabTextColor);
        TextViewUtil.setTextBold(textView, false);

    }

    //设置标题栏为被选中显示
    private void setSelectedUI(TextView textView) {
        textView.setBackgroundResource(R.drawable.search_shape_solid_1aeb3642_round_29);
        textView.setTextColor(autoFilterTabTextSelectColor);
        TextViewUtil.setTextBold(textView, true);

    }

    /**
     * 绑定数据
     *
     * @param data     数据
     * @param hasAll   是否有“全部”类型
     * @param maxLines 收缩状态下最大显示行数
     */
    public void setData(List<KeyValue> data, boolean hasAll, int maxLines) {
        // With null or empty data the list stays empty and defaultLines is unchanged; when hasAll
        // is true, maxLines is ignored and "全部" is put first.
        listData.clear();
        if (null != data && data.size() > 0) {
            listData.addAll(data);
            if (hasAll) {
                listData.add(0, allKeyValue);
            } else {
                defaultLines = maxLines;
            }
        }
        status = STATUS_SHRINK;
        refresh();
    }

    public void setData(List<KeyValue> data, int maxLines) {
        listData.clear();
        if (null != data && data.size() > 0) {
            listData.addAll(data);
            defaultLines = maxLines;
        }
        status = STATUS_SHRINK;
        refresh();
    }

    /**
     * 设置默认行
     *
     * @param defaultLines
     */
    public void setDefaultLines(int defaultLines) {
        // No refresh here; the value takes effect at the next rebuild.
        this.defaultLines = defaultLines;
    }

    public int getDataSize() {
        return listData.size();
    }

    public void setSelectType(boolean isSingleTag) {
        mIsSingleTag = isSingleTag;
    }

    public void setCategoryFilterItemInfo(List<CategoryFilterItemInfo> data, int maxLines) {
        // Null items and items with empty names are dropped, and hasAll is passed as false, so
        // maxLines becomes defaultLines whenever at least one item survives.
        List<CategoryFilterItemInfo> data1 = new ArrayList<>();
        if (null != data && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                CategoryFilterItemInfo categoryFilterItemInfo = data.get(i);
                if (null != categoryFilterItemInfo && !TextUtils.isEmpty(categoryFilterItemInfo.name)) {
                    data1.add(categoryFilterItemInfo);
                }
            }
        }
        setNewData(data1, false, maxLines);
    }

    public void setNewData(List<CategoryFilterItemInfo> data, boolean hasAll, int maxLines) {
        listNewData.clear();
        listData.clear();
        if (null != data && data.size() > 0) {
            listNewData.addAll(data);
            if (hasAll) {
                listData.add(0, allKeyValue);
            } else {
                defaultLines = maxLines;
            }
        }
        // New data always starts collapsed.
        status = STATUS_SHRINK;
        refresh();
    }

    private void clearSelect() {
        keySelected = KEY_ALL;
    }

    private void refresh() {
        // Old chips must be removed before new ones are added, and styling runs last so it sees
        // the new children.
        removeAllViews();
        fillFilterValues();
        updateViewsSelected();
    }

    /**
     * 填充数据，可选择是否展开。
     */
    private void fillFilterValues() {
        // Holds the right edge of the current row, including the trailing margin after its last
        // chip.
        int currentLineWidth = marginOutter;

        int lineCount = 1;
        for (int i = 0; i < listNewData.size(); i++) {
            CategoryFilterItemInfo categoryFilterItemInfo = listNewData.get(i);
            View view = buildView(categoryFilterItemInfo);
            // A zero spec is UNSPECIFIED, so the chip reports its natural size, here set by the
            // fixed title width from buildView.
            view.measure(0, 0);
            int currentMeasuredWidth = view.getMeasuredWidth();
            int currentMeasuredHeight = view.getMeasuredHeight();
            boolean lastItem = (i == listData.size() - 1);
            // The width is advanced before the fit test, so the test includes this chip.
            currentLineWidth = currentLineWidth + currentMeasuredWidth + marginHorizontal;
            if (mIsSingleTag){//单值
                int left = currentLineWidth - marginHorizontal;
                // Row index times (height + marginVertical), plus one top margin; for example,
                // with height 90 and margin 24, row 2 starts at 114 + 24 = 138.
                int top = (lineCount - 1) * (currentMeasuredHeight + marginVertical) + marginVertical;
                //异常处理，调用addSubItem名字不能为空
                if (!TextUtils.isEmpty(categoryFilterItemInfo.name)){
                    addSubItem(view, left, top, currentMeasuredWidth);
                }
            }else {//多值
                //如果当前是收缩状态
                if (status == STATUS_SHRINK) {
                    //顶行放不下，执行换行
                    if (lineCount < defaultLines && currentLineWidth > maxWidth) {
                        currentLineWidth = marginOutter + currentMeasuredWidth + marginHorizontal;
                        lineCount++;
                    } else if (lineCount >= defaultLines && currentLineWidth > maxWidth) {
                        // On the last allowed row, the first overflowing chip ends the loop, and
                        // no later item is added at all.
                        break;
                    }
                } else {//如果当前是展开状态
                    //换行后，末行放不下
                    if (currentLineWidth > maxWidth) {
                        currentLineWidth = marginOutter + currentMeasuredWidth + marginHorizontal;
                        lineCount++;
                    }
                }
                int left = currentLineWidth - marginHorizontal;
                int top = (lineCount - 1) * (currentMeasuredHeight + marginVertical) + marginVertical;
                //异常处理，调用addSubItem名字不能为空
                if (!TextUtils.isEmpty(categoryFilterItemInfo.name)){
                    addSubItem(view, left, top, currentMeasuredWidth);
                }
            }

        }
    }

    /**
     * 添加一个subview. 参数是右边界x、顶部y及当前的width
     */
    private void addSubItem(View view, int maginLeft, int marginTop, int currentMeasuredWidth) {
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The caller passes the chip's right edge, so subtracting the width gives the left edge;
        // FrameLayout's default top-left gravity turns these margins into absolute positions.
        lp.leftMargin = maginLeft - currentMeasuredWidth;
        lp.topMargin = marginTop;
        // Bottom margin gives the last row space below it in the layout's own measured height.
        lp.bottomMargin = marginVertical;
        addView(view, lp);
        // A separate listener per chip captures that chip's view, whose tag holds the item.
        view.setOnClickListener(new ChipClickListener(this, view));
    }

    public void updateViewsSelected() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {

            // Every child is assumed to come from buildView and to carry a CategoryFilterItemInfo
            // tag.
            View tagView = getChildAt(i);
            TextView textView = (TextView) tagView.findViewById(R.id.tv_item_filter_title);
            CategoryFilterItemInfo itemKeyValue = (CategoryFilterItemInfo) tagView.getTag();
            updateSingleViewSelected(itemKeyValue, textView);
        }
    }

    public void updateSingleViewSelected(CategoryFilterItemInfo keyValue, TextView textView) {
        // A child without a tag is left unstyled.
        if (keyValue == null) {
            return;
        }
        //根据选中状态切换颜色
        if (keyValue.isChecked) {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_eb3642));
            textView.setBackgroundResource(R.drawable.filter_shape_eb3642_10_8);
        } else {
            textView.setTextColor(mContext.getResources().getColor(R.color.common_color_0F141A));
            textView.setBackgroundResource(R.drawable.ed_search_background);
        }
        // Unlike buildView, this also sets bold, so chips only become bold once this method runs.
        TextViewUtil.setTextBold(textView, keyValue.isChecked);//粗体
    }

    /**
     * 清空数据
     */
    public void clear() {
        // Also resets the selection key to KEY_ALL before rebuilding.
        listData.clear();
        listNewData.clear();
        clearSelect();
        refresh();
    }

    /**
     * 点击展开还是收缩，如果当前状态为收缩，则执行展开操作，如果当前状态为展开，则执行收缩操作
     */
    public int expandOrShrink() {
        // The rebuild runs before the listener is told, so the listener sees the new layout; the
        // new status is returned.
        status = status == STATUS_SHRINK ? STATUS_EXPAND : STATUS_SHRINK;

        refresh();
        if (null != expandListener) {
            expandListener.onExpand(status == STATUS_EXPAND);
        }
        return status;
    }

    public String getKeySelected() {
        // Chip clicks never change this value; only setKeySelected and clear do.
        return keySelected;
    }

    public void setKeySelected(String keySelected) {
        this.keySelected = keySelected;
    }

    /**
     * A plain key and display text pair, used for the "全部" entry and for setData input.
     */
    public static class KeyValue {
        String key;
        String value;

        public KeyValue() {
        }

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "KeyValue{" +
                    "key='" + key + '\'' +
                    ", value='" + value + '\'' +
                    '}';
        }
    }

    /**
     * Receives true right after an expansion and false right after a collapse.
     */
    public interface ExpandListener {
        void onExpand(boolean expand);
    }

    OnItemSelectListener onItemSelectListener;

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Called on every chip click with the item after its isChecked has been toggled, for both
     * selecting and deselecting.
     */
    public interface OnItemSelectListener {
        void onItemSelected(CategoryFilterItemInfo value);
    }

    public void setStatus(int status) {
        // Like setMaxWidth, this does not rebuild; the value takes effect on the next refresh.
        this.status = status;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /*
     * Click listener that the layout sets on itself. onClick builds a join point for its own
     * execution, wraps {listener, view, join point} in an AjcClosure1, and hands
     * that closure to AspectOnClick.aroundSetOnClick. Whatever of the click runs, runs through that
     * closure. Afterwards the click is reported to SensorsDataAutoTrackHelper. onClickBody is empty,
     * so the layout reacts to a tap on itself only through the aspect and the analytics call.
     */
    static class LayoutClickListener implements View.OnClickListener {
        final AutoFilterLayout layout;

        static {
            // The static join-point part describes this onClick method and is built once, when the
            // class loads.
            initJoinPoints();
        }

        LayoutClickListener(final AutoFilterLayout layout) {
            this.layout = layout;
        }

        private static JoinPoint.StaticPart joinPointStaticPart;

        private static void initJoinPoints() {
            Factory factory = new Factory("AutoFilterLayout.java", LayoutClickListener.class);
            joinPointStaticPart =
                    factory.makeSJP("method-execution", factory.makeMethodSig("1",
                            "onClick", "com.garrora.publish.business.search.view.AutoFilterLayout$1",
                            "android.view.View", "v", "",
                            "void"), 105);
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, v);
                AspectOnClick click = AspectOnClick.aspectOf();
                Object[] args = new Object[]{this, v, point};
                click.aroundSetOnClick((new AjcClosure1(args)).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable throwable) {
                // rethrow lets any throwable from the aspect, checked or not, leave onClick unchanged,
                // without declaring it.
                throw rethrow(throwable);
            }
        }

        static final void onClickBody(LayoutClickListener listener, View view, JoinPoint point) {
        }

        // Rethrows any throwable unchecked
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /*
         * Runs LayoutClickListener.onClickBody with the listener, clicked view and join point taken from
         * its state array in that order, and returns null.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                LayoutClickListener.onClickBody((LayoutClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }

    /*
     * Click listener attached to each chip by addSubItem. onClick follows the same path as the
     * layout's own listener: it builds a join point, passes a closure over {listener, view, join
     * point} to AspectOnClick.aroundSetOnClick, then reports the click to SensorsDataAutoTrackHelper.
     * The real work is in onClickBody, which the closure calls. That method toggles the item's
     * isChecked flag, restyles only this chip, and then notifies the layout's OnItemSelectListener if
     * one is set.
     */
    static class ChipClickListener implements View.OnClickListener {
        final AutoFilterLayout layout;
        /**
         * The chip root whose tag holds its CategoryFilterItemInfo; the view clicked and this view are
         * the same chip.
         */
        final View itemView;

        static {
            initJoinPoints();
        }

        ChipClickListener(final AutoFilterLayout layout, final View itemView) {
            this.layout = layout;
            this.itemView = itemView;
        }

        private static JoinPoint.StaticPart joinPointStaticPart;

        private static void initJoinPoints() {
            Factory factory = new Factory("AutoFilterLayout.java", ChipClickListener.class);
            joinPointStaticPart =
                    factory.makeSJP("method-execution", factory.makeMethodSig("1",
                            "onClick", "com.garrora.publish.business.search.view.AutoFilterLayout$2",
                            "android.view.View", "view", "",
                            "void"), 286);
        }

        @Override
        public void onClick(View view) {
            try {
                JoinPoint point = Factory.makeJP(joinPointStaticPart, this, this, view);
                AspectOnClick click = AspectOnClick.aspectOf();
                Object[] args = new Object[]{this, view, point};
                click.aroundSetOnClick((new AjcClosure1(args)).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        static final void onClickBody(ChipClickListener listener, View view, JoinPoint point) {
            CategoryFilterItemInfo itemKeyValue = (CategoryFilterItemInfo) listener.itemView.getTag();
            // Toggles the flag on the very object from the caller's list, since the lists only copy
            // references, so the caller sees the new state without any callback.
            itemKeyValue.isChecked = !itemKeyValue.isChecked;

            TextView viewText = (TextView) listener.itemView.findViewById(R.id.tv_item_filter_title);

            //根据选中状态切换颜色
            listener.layout.updateSingleViewSelected(itemKeyValue, viewText);

            if (listener.layout.onItemSelectListener != null) {
                // The listener is called after styling, with the already toggled item.
                listener.layout.onItemSelectListener.onItemSelected(itemKeyValue);
            }
        }

        // Rethrows any throwable unchecked
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // Throws the original throwable as is, so callers see the same exception the aspect
            // raised.
            throw (T) thrown;
        }

        /*
         * Runs ChipClickListener.onClickBody with the listener, clicked view and join point taken from
         * its state array in that order, and returns null.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            public Object run(Object[] args) {
                ChipClickListener.onClickBody((ChipClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }
}
