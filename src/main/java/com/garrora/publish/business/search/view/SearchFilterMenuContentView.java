/*
 * Drop-down panel shown under a filter tab: a grid of Property items with reset and confirm
 * buttons. setData copies the given list into listData, which MenuContentAdapter renders as
 * SearchFilterMenuContentItemView cells. Tapping a cell goes through MenuContentItemClickListener,
 * which records selectedProperty and calls changeChecked so that only that item is checked.
 * Confirm reports selectedProperty to the OnItemSelectListener, and reset unchecks every item and
 * clears the selection. Clicks on both buttons pass through the AspectOnClick aspect before
 * onClickBody does the work.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.Property;
import com.garrora.publish.common.utils.AspectOnClick;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 顶部条目点击弹出的内容区
 */
public class SearchFilterMenuContentView extends FrameLayout implements View.OnClickListener{

    /**
     * Static description of onClick's execution, built once in the static block; onClick joins it
     * with each click's target and argument.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private GridView   gridView;
    private MenuContentAdapter contentAdapter;
    private LayoutInflater inflater;
    /**
     * Owned copy of the caller's list and never reassigned, so the adapter always reads the same
     * instance. The Property objects inside are shared, and their checked flags are changed in
     * place.
     */
    private List<Property> listData;
    private TextView tvSearchReset;
    private TextView tvSearchSure;
    /**
     * Written by MenuContentItemClickListener when a cell is tapped and read by the confirm
     * button. It is package-private so that listener can write it, and setData leaves it as it is.
     */
    Property selectedProperty;
    private OnItemSelectListener onItemSelectListener;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchFilterMenuContentView.java", SearchFilterMenuContentView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.business.search.view.SearchFilterMenuContentView", "android.view.View", "v", "",
                        "void"), 83);
    }

    public SearchFilterMenuContentView(Context context) {
        super(context);
        init();
    }

    public SearchFilterMenuContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SearchFilterMenuContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Every constructor ends here. The layout must be inflated into this view before findViewById
     * can find the grid and the two buttons.
     */
    private void init(){
        listData = new ArrayList<>();
        inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.search_layout_filter_menu_content, this);
        gridView = (GridView) findViewById(R.id.grid_view);

        tvSearchReset = (TextView) findViewById(R.id.tv_search_reset);
        tvSearchSure = (TextView) findViewById(R.id.tv_search_sure);

        contentAdapter = new MenuContentAdapter();
        gridView.setAdapter(contentAdapter);

        tvSearchReset.setOnClickListener(this);
        tvSearchSure.setOnClickListener(this);
    }

    /**
     * The list is cleared first, so a null or empty argument leaves the grid empty, which clear
     * relies on. The caller's list is copied, so later changes to it don't reach the grid until
     * setData is called again.
     */
    public void setData(List<Property> listData){
        this.listData.clear();
        if(listData != null && listData.size() > 0){
            this.listData.addAll(listData);
        }
        contentAdapter.notifyDataSetChanged();
    }

    public int getDataSize(){
        return listData.size();
    }

    public void clear(){
        setData(null);
    }

    /**
     * Real click handling, reached only through the closure that onClick hands to the aspect.
     * Confirm passes selectedProperty, which is null when nothing has been tapped since the last
     * reset.
     */
    static final void onClickBody(SearchFilterMenuContentView view, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.tv_search_reset) {
            view.resetChecked();
        } else if (id == R.id.tv_search_sure) {
            OnItemSelectListener onItemSelectListener = view.onItemSelectListener;
            if (onItemSelectListener != null) {
                onItemSelectListener.onItemSelected(view.selectedProperty);
            }
        }
    }

    // 点击先交给点击切面处理，再上报埋点
    @Override
    public void onClick(View v) {
        try {
            // The join point bundles the static part with this view as the target and the clicked
            // view as the argument, so the aspect can inspect the call.
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] state = {this, v, point};
            // AspectOnClick's around advice decides whether onClickBody runs. The analytics event
            // below is sent after the advice returns.
            click.aroundSetOnClick(new SearchFilterMenuContentViewOnClickClosure(state).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // Whatever the handling threw, checked or not, is passed on unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    //选择然后将此属性改为选中状态, 其余的改为非选中
    public void changeChecked(Property selectedProperty){
        if (selectedProperty == null) {
            return;
        }
        // Items are matched by propertyId, not by identity. With ids "a" and "b" and a selection
        // whose id is "b", "a" ends unchecked and "b" checked. Items with an empty id are always
        // unchecked, and a null selected id unchecks every item.
        String selectedId = selectedProperty.propertyId;
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                Property property = listData.get(i);
                if (property != null && !TextUtils.isEmpty(property.propertyId)) {
                    if (property.propertyId.equals(selectedId)) {
                        property.checked = true;
                    } else {
                        property.checked = false;
                    }
                } else if (property != null) {
                    property.checked = false;
                }
            }
            // The grid is redrawn only when the list had items to update.
            contentAdapter.notifyDataSetChanged();
        }
    }

    //重置不选中
    public void resetChecked(){
        // Nothing happens unless an item has been selected. selectedProperty is cleared only when
        // the list is non-empty.
        if (selectedProperty == null) {
            return;
        }
        if (listData != null && listData.size() > 0) {
            for (int i = 0; i < listData.size(); i++) {
                Property property = listData.get(i);
                if (property != null) {
                    property.checked = false;
                }
            }
            contentAdapter.notifyDataSetChanged();
            selectedProperty = null;
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class MenuContentAdapter extends BaseAdapter{
        /**
         * Reference to the enclosing view, used by MenuContentItemClickListener to reach
         * selectedProperty and changeChecked.
         */
        final SearchFilterMenuContentView contentView = SearchFilterMenuContentView.this;

        @Override
        public int getCount() {
            return listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Property property = listData.get(position);
            boolean isLastLine = false;
            // True only for the final position; with five items, only position 4. The flag is
            // passed to update.
            if (position == listData.size() - 1) {
                isLastLine = true;
            }
            // Recycled cells are reused as they are, so the cast assumes the grid only ever holds
            // cells created in the branch above.
            if(convertView == null){
                SearchFilterMenuContentItemView view = new SearchFilterMenuContentItemView(getContext());
                convertView = view;
                view.update(property, isLastLine);
            } else {
                SearchFilterMenuContentItemView view = (SearchFilterMenuContentItemView) convertView;
                view.update(property, isLastLine);
            }
            // A new listener is attached on every bind, so a recycled cell reports the property
            // now at its position and not the one it showed before.
            convertView.setOnClickListener(new MenuContentItemClickListener(this, property));
            return convertView;
        }
    }

    public interface OnItemSelectListener{
        void onItemSelected(Property property);
    }
}
