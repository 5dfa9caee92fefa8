/*
 * Binds a list of CategoryFilterItemInfo rows for a single-choice drawer: the checked row gets red
 * text and a visible check icon, and the others get dark text with the icon hidden. A tap on a
 * row's container goes to RowClickListener, which checks the item, restyles
 * it and calls switchCheckedView to reset every other row before the whole list is redrawn. The
 * optional OnChangeToNextListListener hears about checked rows each time they are bound. It also
 * hears from the click handler about tapped rows that have children.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.utils.AspectOnClick;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class MultipleCategoryChoiceDrawerAdapter extends BaseRecycleViewAdapter {
    private Context mContext;
    /**
     * Package-private so the click listener in this package can read it. It stays null until
     * setChangeToNextListListener runs, and both callbacks are skipped while it is null.
     */
    OnChangeToNextListListener changeToNextListListener;

    public MultipleCategoryChoiceDrawerAdapter(Context context){
        mContext = context;
    }
    @Override
    public int getItemLayout(int viewType) {
        return R.layout.search_multiple_choices_drawer_item;
    }

    @Override
    public void onBindData(final int position, ItemViewHolder holder) {
        CategoryFilterItemInfo item = (CategoryFilterItemInfo) getItem(position);
        if (null == item) {
            return;
        }
        TextView categoryTitle = (TextView) holder.findViewById(R.id.tv_category_title);
        ImageView categoryCheck = (ImageView) holder.findViewById(R.id.iv_category_check);
        LinearLayout rootContainer = (LinearLayout) holder.findViewById(R.id.root_container);

        categoryTitle.setText(item.name);
        item.setChildrenStr();
        changeItemView(categoryTitle, categoryCheck, item.isChecked);
        // Every bind of a checked row reports it, so the callback fires again whenever that row is
        // rebound, such as after notifyDataSetChanged or when it scrolls back into view.
        if (item.isChecked && null != changeToNextListListener){
            changeToNextListListener.onCallBackCheckedData(item);
        }

        // A fresh listener is attached on every bind and captures this row's item, views and
        // position, so a recycled holder always acts on the data it was last bound with.
        rootContainer.setOnClickListener(new RowClickListener(this, item, categoryTitle, categoryCheck, position));
    }

    /**
     * 切换选项时改变item内部样式
     * @param title
     * @param categoryCheck
     * @param isChecked
     */
    public void changeItemView(TextView title, ImageView categoryCheck, boolean isChecked){
        if (isChecked){
            title.setTextColor(mContext.getResources().getColor(R.color.common_color_eb3642));
            categoryCheck.setVisibility(View.VISIBLE);
        }else {
            title.setTextColor(mContext.getResources().getColor(R.color.common_color_222222));
            categoryCheck.setVisibility(View.GONE);
        }
    }

    /**
     * 暗点item后切换刷新数据
     * @param clickItemData
     * @param position
     */
    final void switchCheckedView(CategoryFilterItemInfo clickItemData,int position){
        List list = getList();
        if (null == list || list.size() <= 0){
            return;
        }
        int sumCount = list.size();

        // A row ends up checked if its non-empty name equals the clicked item's name or it sits at
        // the clicked position; every other row is cleared. For example, clicking position 2 in
        // ["Art","Math","Math"] checks indexes 1 and 2. A null or empty list returns before any
        // redraw.
        for (int i=0;i<sumCount;i++){
            CategoryFilterItemInfo data = (CategoryFilterItemInfo) list.get(i);
            if (data == null){
                continue;
            }
            if (!TextUtils.isEmpty(data.name) && data.name.equals(clickItemData.name)){
                data.isChecked = true;
            }else if (i == position){
                data.isChecked = true;
            }else {
                data.isChecked = false;
            }
        }
        // A full refresh is needed because rows that were just unchecked still show red text and
        // the icon until they are rebound.
        notifyDataSetChanged();
    }

    public void setChangeToNextListListener(OnChangeToNextListListener listener){
        changeToNextListListener = listener;
    }

    interface OnChangeToNextListListener{
        void onChangeNextList(CategoryFilterItemInfo filterItemInfo);
        void onCallBackCheckedData(CategoryFilterItemInfo filterItemInfo);
    }

    /*
     * Click listener attached to each drawer row, holding that row's adapter, views, item and
     * position. onClick does not run the row logic directly. It builds a join point and hands an
     * AjcClosure1 to AspectOnClick's around advice, which
     * reaches onClick_aroundBody0 only if it proceeds. It then reports the view to
     * SensorsDataAutoTrackHelper. The body checks the item, restyles it, resets the rest of the list
     * and, for items with children, asks the adapter's listener to open the next list.
     */
    static class RowClickListener implements View.OnClickListener {
        /**
         * Describes the onClick execution join point. It is filled once by ajc$preClinit from the
         * static initializer, so it is set before any instance can receive a click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        final MultipleCategoryChoiceDrawerAdapter outer;
        final TextView categoryTitle;
        final ImageView categoryCheck;
        final CategoryFilterItemInfo item;
        final int position;

        private static void ajc$preClinit() {
            Factory factory = new Factory("MultipleCategoryChoiceDrawerAdapter.java", RowClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MultipleCategoryChoiceDrawerAdapter$1", "android.view.View", "v", "", "void"), 54);
        }

        static {
            ajc$preClinit();
        }

        RowClickListener(MultipleCategoryChoiceDrawerAdapter outer, CategoryFilterItemInfo categoryFilterItemInfo, TextView categoryTitle, ImageView categoryCheck, int position) {
            this.outer = outer;
            this.item = categoryFilterItemInfo;
            this.categoryTitle = categoryTitle;
            this.categoryCheck = categoryCheck;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
                AspectOnClick aspect = AspectOnClick.aspectOf();
                // The array order this, v, joinPoint must match the indexes that AjcClosure1.run reads
                // back.
                ProceedingJoinPoint proceedingJoinPoint = new AjcClosure1(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648);
                aspect.aroundSetOnClick(proceedingJoinPoint);
                // Reached only after aroundSetOnClick returns normally, whether or not the advice
                // proceeded into the click body.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // Rethrows a checked throwable without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        static final void onClick_aroundBody0(RowClickListener clickListener, View v, JoinPoint joinPoint) {
            // Tapping an already checked row does nothing: no restyle, no list reset and no next-list
            // callback.
            if (clickListener.item.isChecked) {
                return;
            }
            clickListener.item.isChecked = true;
            clickListener.outer.changeItemView(clickListener.categoryTitle, clickListener.categoryCheck, true);
            clickListener.outer.switchCheckedView(clickListener.item, clickListener.position);
            // Items with null or empty children, or a missing listener, stop here, so only items that
            // have children open a next list.
            if (clickListener.item.children == null || clickListener.item.children.size() <= 0 || clickListener.outer.changeToNextListListener == null) {
                return;
            }
            clickListener.outer.changeToNextListListener.onChangeNextList(clickListener.item);
        }

        /*
         * Holds the listener, view and join point in state, in that order. When the around advice
         * proceeds, run unpacks them and calls onClick_aroundBody0, the real click body, and returns null
         * because that body is void.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override
            public Object run(Object[] args) {
                RowClickListener.onClick_aroundBody0((RowClickListener) this.state[0],
                        (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }
}
