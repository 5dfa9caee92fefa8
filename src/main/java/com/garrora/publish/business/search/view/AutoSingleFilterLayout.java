/*
 * Lays out filter chips as TextViews placed by margins inside a FrameLayout, wrapping them into
 * rows by measured width and highlighting one selected key. The data setters copy entries into
 * listData, reset to the shrink status and call refresh. refresh removes every child, rebuilds and
 * places one chip per entry, then restyles all chips against keySelected. In shrink status rows
 * are capped at defaultLines and later entries are dropped; expand status wraps without a cap;
 * single-tag mode puts everything on row one. Tapping a chip stores its key, restyles every chip
 * and notifies the OnItemSelectListener.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.market.utils.TextViewUtil;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.business.search.bean.Property;
import com.garrora.publish.framework.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 支持展开和收缩
 */
public class AutoSingleFilterLayout extends FrameLayout {
    public final static int DEFAULT_LINES = 2;
    /**
     * A random key per instance cannot clash with keys from real data. It is also the initial
     * keySelected, so the "all" entry starts out highlighted.
     */
    public final String KEY_ALL = UUID.randomUUID().toString();
    public final String KEY_MORE = UUID.randomUUID().toString();

    /**
     * When true, fillFilterValues never wraps or caps rows and ignores status.
     */
    private boolean mIsSingleTag;
    /** 收起状态下最大行数 */
    private int defaultLines;
    /**
     * These defaults are overwritten in the constructor with pixel values converted from dp.
     */
    private int marginVertical = 8;
    private int marginHorizontal = 10;
    private int paddingVertical = 8;
    private int paddingHorizontal = 16;
    private int marginOutter = 18;
    private int autoFilterTabTextColor = Color.GRAY;
    private int autoFilterTabTextSelectColor = Color.WHITE;
    private List<KeyValue> listData = new ArrayList<>();
    private List<CategoryFilterItemInfo> listNewData = new ArrayList<>();
    private KeyValue allKeyValue;
    private KeyValue moreKeyValue;
    private Drawable defaultDrawable;
    private Drawable expandDrawable;
    private Drawable shrinkDrawable;
    private TextView tvMore;
    private int moreViewWidth;
    private ExpandListener expandListener;
    private boolean autoFilterExpandable;
    private boolean exceedLinesOfShrink;
    /**
     * The bound that the running currentWidth is compared with; currentWidth includes the trailing
     * marginHorizontal.
     */
    private int maxWidth;
    private int status = STATUS_SHRINK;
    public static final int STATUS_SHRINK = 0;
    public static final int STATUS_EXPAND = 1;
    /**
     * The key of the single highlighted chip; only one chip can match it at a time.
     */
    String keySelected = KEY_ALL;
    OnItemSelectListener onItemSelectListener;

    public AutoSingleFilterLayout(Context context) {
        this(context, null);
    }

    public AutoSingleFilterLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public AutoSingleFilterLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultLines = DEFAULT_LINES;
        //获取自定义属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoFilterLayout);
        autoFilterTabTextColor = ta.getColor(R.styleable.AutoFilterLayout_autoFilterTabTextColor, autoFilterTabTextColor);
        autoFilterTabTextSelectColor = ta.getColor(R.styleable.AutoFilterLayout_autoFilterTabTextSelectColor, autoFilterTabTextSelectColor);
        mIsSingleTag = ta.getBoolean(R.styleable.AutoFilterLayout_autoFilterIsSingle,false);
        ta.recycle();
        marginVertical = ScreenUtil.dip2px(getContext(), 10);
        marginHorizontal = ScreenUtil.dip2px(getContext(), 10);
        paddingVertical = ScreenUtil.dip2px(getContext(), 8);
        paddingHorizontal = ScreenUtil.dip2px(getContext(), 16);
        marginOutter = ScreenUtil.dip2px(getContext(), 12);
        // A chip fits while its right edge stays within the screen width minus both outer insets.
        // Example: 1080px screen at density 3 gives marginOutter 36 and marginHorizontal 30, so
        // maxWidth = 1080 - 72 + 30 = 1038.
        maxWidth = ScreenUtil.getScreenWidth(getContext()) - (marginOutter << 1) + marginHorizontal;
        allKeyValue = new KeyValue(KEY_ALL, "全部");
        defaultDrawable = getResources().getDrawable(R.drawable.search_sort_filter_default);
        expandDrawable = getResources().getDrawable(R.drawable.search_sort_filter_expand);
        shrinkDrawable = getResources().getDrawable(R.drawable.search_sort_filter_shrink);
        // 拦截空白区域的点击
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
    /**
     * 设置筛选项
     * @param mData listData
     * @param isAppendAll 是否添加[全部]选项
     * @param lines 收起状态下最大行数
     */
    public void setData(List<KeyValue> mData, boolean isAppendAll, int lines) {
        // lines is applied only when isAppendAll is false. Null or empty input leaves listData
        // empty, keeps defaultLines, and refresh then shows no chips. keySelected is not reset.
        this.listData.clear();
        if (mData != null && mData.size() > 0) {
            this.listData.addAll(mData);
            if (isAppendAll) {
                // The shared allKeyValue goes to index 0 so it is always laid out as the first
                // chip.
                this.listData.add(0, allKeyValue);
            } else {
                this.defaultLines = lines;
            }
        }
        // New data is always shown collapsed.
        status = STATUS_SHRINK;
        refresh();
    }
    /**
     * 设置筛选项
     * @param mData listData
     * @param lines 收起状态下最大行数
     */
    public void setData(List<KeyValue> mData, int lines) {
        this.listData.clear();
        if (mData != null && mData.size() > 0) {
            this.listData.addAll(mData);
            this.defaultLines = lines;
        }
        status = STATUS_SHRINK;
        refresh();
    }

    /**
     * Does not refresh; the value takes effect on the next refresh.
     */
    public void setDefaultLines(int defaultLines) {
        this.defaultLines = defaultLines;
    }

    public int getDataSize() {
        return listData.size();
    }
    /**设置单选*/
    public void setSelectType(boolean is) {
        // Does not refresh; the mode applies on the next rebuild.
        mIsSingleTag = is;
    }

    public void setProperties(List<Property> categoryProperties, int shrinkLines) {
        List<KeyValue> mDataList = new ArrayList<>();
        if (categoryProperties != null && categoryProperties.size() > 0) {
            for (int x = 0; x < categoryProperties.size(); x++) {
                Property properties = categoryProperties.get(x);
                // Entries without a propertyId are skipped. An entry with an empty name is kept
                // but gets no view in fillFilterValues.
                if (!TextUtils.isEmpty(properties.propertyId)) {
                    mDataList.add(new KeyValue(properties.propertyId, properties.propertyName));
                }
            }
        }
        setData(mDataList, false, shrinkLines);
    }

    public void setCategoryFilterItemInfo(List<CategoryFilterItemInfo> categoryFilterItemInfoList, int shrinkLines) {
        List<CategoryFilterItemInfo> mDataList = new ArrayList<>();
        if (categoryFilterItemInfoList != null && categoryFilterItemInfoList.size() > 0) {
            for (int x = 0; x < categoryFilterItemInfoList.size(); x++) {
                CategoryFilterItemInfo itemInfo = categoryFilterItemInfoList.get(x);
                // Null items and items with an empty name are dropped.
                if (itemInfo != null && !TextUtils.isEmpty(itemInfo.name)) {
                    mDataList.add(itemInfo);
                }
            }
        }
        setNewData(mDataList, false, shrinkLines);
    }
    /**
     * 设置筛选项
     * @param mData listData
     * @param isAppendAll 是否添加[全部]选项
     * @param lines 收起状态下最大行数
     */
    public void setNewData(List<CategoryFilterItemInfo> mData, boolean isAppendAll, int lines) {
        listNewData.clear();
        listData.clear();
        if (mData != null && mData.size() > 0) {
            listNewData.addAll(mData);
            // Only listData is laid out, so each item becomes a chip keyed by its value.
            for (CategoryFilterItemInfo itemInfo : mData) {
                listData.add(new KeyValue(itemInfo.value, itemInfo.name));
            }
            if (isAppendAll) {
                listData.add(0, allKeyValue);
            } else {
                defaultLines = lines;
            }
        }
        status = STATUS_SHRINK;
        refresh();
    }
    private void clearSelect() {
        this.keySelected = KEY_ALL;
    }

    private void refresh() {
        // Every refresh creates new TextViews, so the old ones must be removed first or the chips
        // would be stacked twice.
        this.removeAllViews();
        fillFilterValues();
        // buildView always uses the unselected style, so the highlight must be applied after the
        // chips have been placed.
        updateViewSelected();
    }

    /**
     * 设置文本数据
     */
    private void fillFilterValues() {
        // Holds the x position just past the last chip plus its trailing gap, starting at the left
        // inset.
        int currentWidth = marginOutter;
        int lines = 1;
        for (int x = 0; x < listData.size(); x++) {
            KeyValue kv = listData.get(x);
            //针对每一个筛选值构建一个view
            View view = buildView(kv);
            // With a 0 spec (UNSPECIFIED), the chip measures to its natural one-line text width
            // plus padding.
            view.measure(0,0);//很重要 否则 view.getMeasuredWidth()是为0的
            int textWidth = view.getMeasuredWidth();
            int textHeight = view.getMeasuredHeight();
            //根据文本数据进行定位
            int lastPosition = listData.size() - 1;
            // Width is added before the wrap decision, so currentWidth - marginHorizontal is this
            // chip's right edge; addSubItem subtracts textWidth from it to get the left edge.
            currentWidth += (textWidth + marginHorizontal);
            if (mIsSingleTag) {
                // lines stays 1, so every chip shares the top marginVertical and keeps extending
                // right, even past maxWidth.
                int top = marginVertical + (lines - 1) * (textHeight + marginVertical);
                if (!TextUtils.isEmpty(kv.getValue())) {
                    addSubItem(view, currentWidth - marginHorizontal, top, textWidth);
                }
            } else if(status == STATUS_SHRINK) {
                // Example with maxWidth 1038, marginOutter 36, gap 30 and 300px chips: the totals
                // are 366, 696 and 1026 (fits), then 1356 wraps and resets to 36 + 300 + 30 = 366
                // on row 2.
                if (lines < defaultLines &&
                        currentWidth > maxWidth) {
                    currentWidth = marginOutter + textWidth + marginHorizontal;
                    lines++;
                } else if (lines >= defaultLines &&
                        currentWidth > maxWidth) {
                    // The loop ends on the first chip that overflows the last allowed row, so
                    // later entries are never added, even narrower ones that might fit.
                    break;
                }
                // Row n sits at marginVertical + (n-1)(height + marginVertical); with
                // marginVertical 30 and height 100, row 2 is at 160. This uses the current chip's
                // height, so rows line up only when the chips are equally tall.
                int top = marginVertical + (lines - 1) * (textHeight + marginVertical);
                // Entries with an empty value still advance currentWidth and can force a wrap, but
                // get no view.
                if (!TextUtils.isEmpty(kv.getValue())) {
                    addSubItem(view, currentWidth - marginHorizontal, top, textWidth);
                }
            } else {
                // Expanded mode wraps as often as needed with no row cap.
                if (currentWidth > maxWidth) {
                    currentWidth = marginOutter + textWidth + marginHorizontal;
                    lines++;
                }
                int top = marginVertical + (lines - 1) * (textHeight + marginVertical);
                if (!TextUtils.isEmpty(kv.getValue())) {
                    addSubItem(view, currentWidth - marginHorizontal, top, textWidth);
                }
            }
        }
    }

    /**
     * 添加一个子view
     *
     * @param v      view
     * @param left   left
     * @param top    top
     * @param widthr 子view的宽度
     */
    private void addSubItem(View v, int left, int top, int widthr) {
        // The parent stacks children at its top-left, so the position comes from the margins
        // alone. The bottomMargin leaves space under the last row so that wrap_content height
        // includes it.
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = left - widthr;
        params.topMargin = top;
        params.bottomMargin = marginVertical;
        this.addView(v, params);


        // The KeyValue comes from the tag set in buildView. Tapping the chip that is already
        // selected does nothing: it does not deselect and does not fire a callback.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyValue kv = (KeyValue) view.getTag();
                if (!kv.getKey().equals(keySelected)) {
                    // The key is stored before restyling so updateViewSelected sees it, and the
                    // listener runs after the UI is updated.
                    setKeySelected(kv.getKey());
                    updateViewSelected();

                    if (onItemSelectListener != null) {
                        onItemSelectListener.onItemSelected(kv);
                    }
                }
            }
        });
    }

    /**
     * Casts every child to TextView and reads its KeyValue tag, which relies on addSubItem being
     * the only source of children. Call this after setKeySelected, which does not restyle.
     */
    public void updateViewSelected() {
        int count = getChildCount();
        for (int x = 0; x < count; x++) {
            TextView tv = (TextView) getChildAt(x);
            KeyValue kv = (KeyValue) tv.getTag();
            tv.setBackgroundResource(kv.getKey().equals(keySelected) ? R.drawable.search_shape_solid_1aeb3642_round_29 : R.drawable.search_shape_solid_f6f7f7_round_29);
            tv.setTextColor(kv.getKey().equals(keySelected) ? autoFilterTabTextSelectColor : autoFilterTabTextColor);
            tv.setTypeface(kv.getKey().equals(keySelected) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /**
     * Resets the selection to KEY_ALL and leaves no chips; status and defaultLines are kept.
     */
    public void clear() {
        listData.clear();
        clearSelect();
        refresh();
    }

    public void expandOrShrink(){
        // Toggles status, rebuilds, then reports true when expanded. In single-tag mode the layout
        // ignores status, but the listener still fires.
        status = (status == STATUS_SHRINK) ? STATUS_EXPAND: STATUS_SHRINK;
        refresh();
        if(expandListener != null){
            expandListener.onExpand(status == STATUS_EXPAND);
        }
    }

    public String getKeySelected() {
        return keySelected;
    }

    /**
     * Only stores the key; it is not checked against the data and the chips are not restyled.
     */
    public void setKeySelected(String keySelected) {
        this.keySelected = keySelected;
    }

    public OnItemSelectListener getOnItemSelectListener() {
        return onItemSelectListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * 创建一个 TextView
     * @param kv kv
     * @return 筛选项 view
     */
    private TextView buildView(KeyValue kv) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setText(kv.value);
        tv.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // 默认未选中样式
        if (!KEY_MORE.equals(kv.getKey())) {
            tv.setBackgroundResource(R.drawable.search_shape_solid_f6f7f7_round_29);
        } else {
            tv.setCompoundDrawablesWithIntrinsicBounds(null,null,shrinkDrawable,null);
        }

        tv.setTextColor(autoFilterTabTextColor);
        tv.setTag(kv);

        // Keeping chips on one line makes measure(0,0) return a one-row height, so all chips on a
        // row share the same top.
        tv.setSingleLine();

        return tv;
    }

    /**
     * 设置未选中时的背景色
     * @param tv tv
     */
    private void setNormalUI(TextView tv) {
        tv.setBackgroundResource(R.drawable.search_shape_solid_f6f7f7_round_29);
        tv.setTextColor(autoFilterTabTextColor);
        TextViewUtil.setTextBold(tv,false);
    }

    /**
     * 设置选中时的背景色的
     * @param tv tv
     */
    private void setSelectedUI(TextView tv) {
        tv.setBackgroundResource(R.drawable.search_shape_solid_1aeb3642_round_29);
        tv.setTextColor(autoFilterTabTextSelectColor);
        TextViewUtil.setTextBold(tv,true);
    }

    /**
     * key is what selection compares with equals, so chips need a non-null key; value is the chip
     * text, and an empty value means no chip is shown.
     */
    public static class KeyValue {
        public KeyValue(){}

        public KeyValue(String key, String value) {
            this.key = key;
            this.value = value;
        }

        String key;
        String value;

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
     * 筛选项选中事件
     */
    public interface OnItemSelectListener {
        /**筛选项选中事件*/
        void onItemSelected(KeyValue kv);
    }

    public interface ExpandListener{
        void onExpand(boolean isExpand);
    }

    /**
     * Does not refresh; every data setter and clear() resets or keeps status before rebuilding.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Overrides the screen-based bound from the constructor; compare it with currentWidth, which
     * includes the trailing gap. Takes effect on the next refresh.
     */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
