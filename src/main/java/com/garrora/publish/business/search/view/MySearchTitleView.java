/*
 * A search title bar that switches between two modes. In edit mode the user types into edSearch;
 * in result mode the submitted query is shown read-only in txDataSearchEdit, next to the
 * single/double column toggle. initView inflates the layout and wires a TextWatcher, an IME action
 * listener and the click listeners. A search from the keyboard, the search button or setLayoutData
 * reports the query to the OnEdSearchContentListener set through setEdSearchContent, then calls
 * setTextSearchBox to enter result mode. Tapping the result text or its container returns to edit
 * mode through the two helper listener classes, and every click passes through AspectOnClick
 * before its handler runs and is then reported to Sensors tracking.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.SearchConst;
import com.garrora.publish.business.search.adapter.SearchAssociateAdapter;
import com.garrora.publish.business.search.track.SearchTrackUtil;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.EditTextUtils;
import com.garrora.publish.framework.utils.FontUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class MySearchTitleView extends LinearLayout implements  View.OnClickListener{

    /**
     * Static description of onClick used to build each click's JoinPoint; the static initializer
     * fills it once, before any instance exists.
     */
    private static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * These view fields are package-private rather than private because RlvClickListener and
     * TextBoxClickListener read and toggle them directly through their outer reference.
     */
    EditText edSearch;
    TextView txSearch;
    TextView txDataSearchEdit;
    ImageView ivSingleDoubleSwitch;
    /**
     * 搜索的搜索框框
     */
    private LinearLayout linSeaBox;

    private ImageView backSearch, deleteSearch, saoImg, moreImg;

    //轮训的文字title
    private TextSwitcher textBanner;

    /**
     * Receives every search and navigation event; while it is null a search does nothing, not even
     * the switch to result mode.
     */
    private OnEdSearchContentListener onEdSearchContentListener;

    private Context context;
    /**
     * Checked by initView; the constructor runs initView while this still holds 1, and
     * setLayoutData only changes it afterwards.
     */
    private int type = 1;//类型，1表示EditText输入框

    private SearchAssociateAdapter searchAssociateAdapter;//联想滑动的数据适配器

    /**
     * searchContent keeps the trimmed query sent to the listener and tracking, and
     * searchContentText keeps the raw text shown in the result box; each search overwrites both.
     */
    private String searchContent;
    private String searchContentText;

    static {
        initJoinPoint();
    }

    /**
     * Builds the static part once per class; the numeric and string arguments are passed to the
     * AspectJ Factory as they stand.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("MySearchTitleView.java", MySearchTitleView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MySearchTitleView",
                        "android.view.View", "v", "", "void"), 267);
    }

    public MySearchTitleView(Context context) {
        this(context, null);
    }
    public MySearchTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Every constructor ends here, so the layout and listeners exist as soon as the view is built
     * and setLayoutData can be called right after.
     */
    public MySearchTitleView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }
    /**
     * Only 1 and 2 change the icon; any other column count leaves the current icon, and a call
     * before the icon view exists does nothing.
     */
    public void updateSingleOrDoubleFlowIcon(int flowColumns) {
        if (ivSingleDoubleSwitch == null) return;
        if (flowColumns == 1) {
            ivSingleDoubleSwitch.setImageResource(R.drawable.search_single_flow_icon);
        } else if (flowColumns == 2) {
            ivSingleDoubleSwitch.setImageResource(R.drawable.search_double_flow_icon);
        }
    }
    /**
     * 添加控件
     */
    private void initView() {

        if (type == 1){
            // Clears any existing children first, so running this again does not stack a second
            // copy of the bar.
            removeAllViews();
            // Inflated without a parent, so the root's own layout params are dropped and replaced
            // by the MATCH_PARENT by WRAP_CONTENT ones given to addView.
            View searchEditView = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_edit, null, false);
            addView(searchEditView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            backSearch = searchEditView.findViewById(R.id.include_sea_back);
            SearchTrackUtil.searchFinishShow();
            deleteSearch = searchEditView.findViewById(R.id.include_img_delete);
            txSearch = searchEditView.findViewById(R.id.include_search_tx);
            SearchTrackUtil.searchButShow();
            ivSingleDoubleSwitch = searchEditView.findViewById(R.id.iv_single_double_switch);
            saoImg = searchEditView.findViewById(R.id.include_img_sao);
            moreImg = searchEditView.findViewById(R.id.include_img_more);
            moreImg.setVisibility(View.GONE);

            txDataSearchEdit = searchEditView.findViewById(R.id.tx_data_search_edit);
            // Must run after txDataSearchEdit is found; the touch listener it adds captures the
            // text the view holds at this moment.
            setTextBoxDataClick(txDataSearchEdit);
            //点击结果框时切换回输入框编辑
            RelativeLayout rlvDataSe = searchEditView.findViewById(R.id.rlv_data_search_edit);
            rlvDataSe.setOnClickListener(new RlvClickListener(this));

            linSeaBox = searchEditView.findViewById(R.id.lin_search_box);
            linSeaBox.setVisibility(VISIBLE);
            edSearch = searchEditView.findViewById(R.id.include_ed_search);
            edSearch.setFocusable(true);
            edSearch.setFocusableInTouchMode(true);
            // Focus and the keyboard open immediately, so the bar starts in edit mode, ready for
            // typing.
            edSearch.requestFocus();
            EditTextUtils.openKeyboard(edSearch);

            //设置edsearch监听事件,输入搜索
            edSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Ignores any change whose last character is whitespace: typing "abc " returns
                    // here without notifying the listener, which hears again only once a non-space
                    // character follows, e.g. "abc d".
                    if (!s.toString().isEmpty()){
                        int lenth = s.toString().length();
                        if (lenth > 0 && TextUtils.isEmpty(
                                s.toString().substring(lenth - 1).trim())) return;
                    }
                    // Empty or all-whitespace text hides the associate list; otherwise the
                    // listener gets the trimmed text, so " ab" arrives as "ab".
                    if (s.toString().trim().isEmpty()) {
                        if (onEdSearchContentListener != null) {
                            onEdSearchContentListener.onSetRlvGone();
                        }
                    } else {
                        if (onEdSearchContentListener != null)
                            onEdSearchContentListener.onSetRlvVisible(s.toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // INVISIBLE rather than GONE keeps the delete icon's space reserved while the
                    // field is empty.
                    if (s.length() > 0) {
                        deleteSearch.setVisibility(View.VISIBLE);
                    } else {
                        deleteSearch.setVisibility(View.INVISIBLE);
                    }
                }
            });

            edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Empty input falls back to the hint: with blank text and hint "math", the
                    // listener gets "math" and the result box shows it; when both are empty
                    // nothing happens.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH){
                        // The trimmed text drives the callback and tracking, while the untrimmed
                        // text is what the result box shows, so "  math " is searched as "math"
                        // but displayed as typed.
                        searchContent = edSearch.getText().toString().trim();
                        //点击查询以后再键盘中文字切换
                        searchContentText = edSearch.getText().toString();
                        String edHintSearch = edSearch.getHint().toString();
                        if (!TextUtils.isEmpty(searchContent)){
                            if (onEdSearchContentListener != null){
                                onEdSearchContentListener.onSetEdSearchContent(searchContent);
                                setTextSearchBox(searchContentText);
                                // 埋点
                                SearchTrackUtil.searchButClick(searchContent);
                                SearchTrackUtil.searchResultBoxShow(searchContent);
                                SearchTrackUtil.searchResultDeleteShow(searchContent);
                            }
                        } else{
                            if (TextUtils.isEmpty(searchContent)){
                                if (!TextUtils.isEmpty(edHintSearch)){
                                    if (onEdSearchContentListener != null){
                                        onEdSearchContentListener.onSetEdSearchContent(edHintSearch);
                                        setTextSearchBox(edHintSearch);
                                        // 埋点
                                        SearchTrackUtil.searchButClick(edHintSearch);
                                        SearchTrackUtil.searchResultBoxShow(edHintSearch);
                                        SearchTrackUtil.searchResultDeleteShow(edHintSearch);
                                    }
                                }
                            }
                        }

                    }
                    // Returns true for every action id, so the IME's default handling is consumed
                    // even when the action is not a search.
                    return true;
                }
            });

            Typeface typeface = FontUtils.getTypefaceForNumMedium();
            txSearch.setTypeface(typeface);

            // The search box and the edit field are registered only so their clicks pass through
            // onClick and its tracking; handleClick does nothing else with them.
            linSeaBox.setOnClickListener(this);
            edSearch.setOnClickListener(this);
            backSearch.setOnClickListener(this);
            deleteSearch.setOnClickListener(this);
            txSearch.setOnClickListener(this);
            ivSingleDoubleSwitch.setOnClickListener(this);
            saoImg.setOnClickListener(this);
            moreImg.setOnClickListener(this);
        }
    }

    /**
     * Call after setEdSearchContent: with itemClickTag 1 the search runs at once through the
     * listener, without the searchButClick event a typed search sends; without a listener only the
     * hint is applied.
     */
    public void setLayoutData(int type, String edHint, String itemSearchData, int itemClickTag) {
        this.type = type;
        edSearch.setHint(edHint);
        //itemClickTag==1时直接按itemSearchData搜索
        if (itemClickTag == SearchConst.MAIN_USER_SEARCH_HISTORY_FIND_ASSOCIATE_Click) {
            if (onEdSearchContentListener != null){
                onEdSearchContentListener.onSetEdSearchContent(itemSearchData);
                setTextSearchBox(itemSearchData);
                // 埋点
                SearchTrackUtil.searchResultBoxShow(itemSearchData);
                SearchTrackUtil.searchResultDeleteShow(itemSearchData);
                EditTextUtils.closeKeyboard(edSearch);
            }
        }
    }




    /**
     * 搜索框事件回调
     */
    public interface OnEdSearchContentListener{
        void onSetFinish(int s);
        void onSetRlvGone();
        void onSetRlvVisible(String searchResultString);
        void onSetEdSearchContent(String edSearchContent);
        void singleDoubleSwitch();
    }

    /**
     * click点击事件，先经AspectOnClick切面处理，再上报神策点击
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Builds this click's JoinPoint and a closure holding {this, v, point} in that order;
        // AspectOnClick.aroundSetOnClick decides whether to run the closure, which ends in
        // handleClick, and the click is then reported to Sensors.
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            Object[] args = {this, v, point};
            click.aroundSetOnClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable throwable) {
            // Any Throwable from the aspect or the handler propagates unchanged, without being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Called back from OnClickClosure.run; it ignores the join point and only
     * forwards to handleClick.
     */
    static final void onClickAround(MySearchTitleView view, View v, JoinPoint point) {
        view.handleClick(v);
    }

    /**
     * Dispatches on the clicked view's id; the scan and more icons have empty branches, so
     * clicking them only produces tracking.
     */
    private void handleClick(View v) {
        if ((v.getId() == R.id.lin_search_box)
                || (v.getId() == R.id.include_ed_search)){
            //不做处理
        } else if (v.getId() == R.id.include_sea_back){
            if (onEdSearchContentListener != null){
                onEdSearchContentListener.onSetFinish(SearchConst.MAIN_USER_SEARCH_BOX_FINISH);
            }
        } else if (v.getId() == R.id.include_img_delete){
            // Clearing the text fires the TextWatcher, which hides the associate list and makes
            // the delete icon invisible.
            edSearch.setText("");
            EditTextUtils.openKeyboard(edSearch);
        }else if (v.getId() == R.id.include_search_tx){
            //点击查询以后再键盘中文字切换
            searchContent = edSearch.getText().toString().trim();
            searchContentText = edSearch.getText().toString();
            String hintString = edSearch.getHint().toString();
            if (!TextUtils.isEmpty(searchContent)){
                if (onEdSearchContentListener != null){
                    onEdSearchContentListener.onSetEdSearchContent(searchContent);
                    setTextSearchBox(searchContentText);
                    SearchTrackUtil.searchButClick(searchContent);
                    SearchTrackUtil.searchResultBoxShow(searchContent);
                    SearchTrackUtil.searchResultDeleteShow(searchContent);
                }
            }else {
                if ((TextUtils.isEmpty(searchContent))){
                    if (!TextUtils.isEmpty(hintString)){
                        if (onEdSearchContentListener != null) {
                            onEdSearchContentListener.onSetEdSearchContent(hintString);
                            setTextSearchBox(hintString);
                            SearchTrackUtil.searchButClick(hintString);
                            SearchTrackUtil.searchResultBoxShow(hintString);
                            SearchTrackUtil.searchResultDeleteShow(hintString);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.include_img_sao){
        } else if (v.getId() == R.id.include_img_more){
        } else if (v.getId() == R.id.iv_single_double_switch) {
            if (onEdSearchContentListener != null){
                onEdSearchContentListener.singleDoubleSwitch();
            }
        }
    }

    /**
     * The listener is read at event time, so it can be set after construction as long as this
     * happens before the user searches.
     */
    public void setEdSearchContent(OnEdSearchContentListener edListener){
        this.onEdSearchContentListener = edListener;
    }

    private void setTextBoxDataClick(final TextView textView){
        textView.setOnClickListener(new TextBoxClickListener(this, textView));
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Index 2 is the right-hand compound drawable; without one the touch is ignored.
                Drawable drawable = textView.getCompoundDrawables()[2];
                if (drawable == null) return false;
                // Hit test on ACTION_DOWN: with width 600, right padding 20 and a 40px icon, a
                // touch at an x greater than 540 clears the result and returns to edit mode.
                if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
                //点击右侧清除图标
                if (event.getX() > textView.getWidth() -
                    textView.getPaddingRight() - drawable.getIntrinsicWidth()){
                    final String shownText = textView.getText().toString();
                    textView.setVisibility(GONE);
                    textView.setText("");
                    txSearch.setVisibility(VISIBLE);
                    ivSingleDoubleSwitch.setVisibility(GONE);
                    edSearch.setVisibility(VISIBLE);
                    EditTextUtils.openKeyboard(edSearch);
                    // Reports the text that was shown at the moment of the touch, read before it
                    // was cleared.
                    SearchTrackUtil.searchResultDeleteClick(shownText);
                }
                // Returns false in every case, so the TextView's own touch handling, and with it
                // the click listener, still receives the event.
                return false;
            }
        });
    }

    /**
     * Enters result mode: shows the query text, hides the edit field, delete icon and search
     * button, shows the column toggle, and closes the keyboard.
     */
    public void setTextSearchBox(String txData){
        txDataSearchEdit.setVisibility(VISIBLE);
        edSearch.setVisibility(GONE);
        deleteSearch.setVisibility(GONE);
        txSearch.setVisibility(GONE);
        ivSingleDoubleSwitch.setVisibility(VISIBLE);
        txDataSearchEdit.setText(txData);
        EditTextUtils.closeKeyboard(edSearch);
    }

    public EditText getEdSearch() {
        return edSearch;
    }

    /**
     * Replaces only the field; the listeners that initView set up stay on the EditText it
     * inflated.
     */
    public void setEdSearch(EditText edSearch) {
        this.edSearch = edSearch;
    }

    // 将受检异常原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /*
     * Closure for MySearchTitleView's own clicks; run unpacks {view, clicked view, join point} from
     * its state and calls MySearchTitleView.onClickAround.
     */
    static class OnClickClosure extends AroundClosure {
        public OnClickClosure(Object[] args) {
            super(args);
        }

        public Object run(Object[] args) {
            MySearchTitleView.onClickAround((MySearchTitleView) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
            return null;
        }

    }

    /*
     * Click listener for the result box container, bringing the bar back from result mode to edit
     * mode. onClick packs the work into a closure for AspectOnClick and then reports the click to
     * Sensors tracking. onClickAround does the work on the outer MySearchTitleView's package-private
     * views.
     */
    static class RlvClickListener implements View.OnClickListener {
       private static JoinPoint.StaticPart onClickJoinPoint;

       @Override
       public void onClick(View v) {
          try {
             // The state array's order, {this, v, join point}, must match the casts in the closure's
             // run.
             OnClickClosure closure = new OnClickClosure(new Object[]{this, v, Factory.makeJP(onClickJoinPoint, this, this, v)});
             AspectOnClick aspect = AspectOnClick.aspectOf();
             aspect.aroundSetOnClick(closure.linkClosureAndJoinPoint(69648));
             SensorsDataAutoTrackHelper.trackViewOnClick(v);
          } catch (Throwable throwable) {
             throw rethrow(throwable);
          }
       }

       final MySearchTitleView outer;

       RlvClickListener(MySearchTitleView searchTitleView) {
          this.outer = searchTitleView;
       }

       static final void onClickAround(RlvClickListener listener, View v, JoinPoint joinPoint) {
          // Acts only in result mode, when edSearch is GONE: it copies the shown result into
          // edSearch, opens the keyboard and restores edit mode's visibility.
          if (listener.outer.edSearch.getVisibility() == View.GONE) {
             listener.outer.edSearch.setVisibility(View.VISIBLE);
             listener.outer.txDataSearchEdit.setVisibility(View.GONE);
             String txDataStrings = listener.outer.txDataSearchEdit.getText().toString();
             listener.outer.edSearch.setText(txDataStrings);
             EditTextUtils.openKeyboard(listener.outer.edSearch);
             // The cursor moves to the end only for text of at most 60 characters, so "math" puts it
             // at 4; longer text keeps whatever selection setText left.
             if (txDataStrings.length() <= 60) {
                listener.outer.edSearch.setSelection(txDataStrings.length());
             }

             listener.outer.txSearch.setVisibility(View.VISIBLE);
             listener.outer.ivSingleDoubleSwitch.setVisibility(View.GONE);
             SearchTrackUtil.searchResultBoxClick(txDataStrings);
          }

          // Runs on every click, so tapping the box while already editing still brings up the
          // keyboard.
          EditTextUtils.openKeyboard(listener.outer.edSearch);
       }

       private static void initJoinPoint() {
          Factory factory = new Factory("MySearchTitleView.java", RlvClickListener.class);
          onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MySearchTitleView$1", "android.view.View", "v", "", "void"), 98);
       }

       static {
          initJoinPoint();
       }

       // 将受检异常原样抛出
       @SuppressWarnings("unchecked")
       private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
          throw (T) thrown;
       }

       /*
        * Closure carrying the arguments of a RlvClickListener click; when the around advice runs it, run
        * unpacks the listener, view and join point from its state and calls
        * RlvClickListener.onClickAround.
        */
       static class OnClickClosure extends AroundClosure {
           public OnClickClosure(Object[] args) {
               super(args);
           }

           public Object run(Object[] args) {
               RlvClickListener.onClickAround((RlvClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
               return null;
           }
       }
    }

    /*
     * Click listener for the result TextView that returns the bar to edit mode. onClick packs the work
     * into a closure for AspectOnClick and then reports the click to Sensors tracking. onClickAround
     * moves the shown text back into the outer view's edit field.
     */
    static class TextBoxClickListener implements View.OnClickListener {
       private static JoinPoint.StaticPart onClickJoinPoint;

       @Override
       public void onClick(View view) {
          try {
             OnClickClosure closure = new OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickJoinPoint, this, this, view)});
             AspectOnClick aspect = AspectOnClick.aspectOf();
             aspect.aroundSetOnClick(closure.linkClosureAndJoinPoint(69648));
             SensorsDataAutoTrackHelper.trackViewOnClick(view);
          } catch (Throwable throwable) {
             throw rethrow(throwable);
          }
       }

       final MySearchTitleView outer;
       /**
        * The TextView this listener edits; setTextBoxDataClick passes txDataSearchEdit here.
        */
       final TextView textView;

       TextBoxClickListener(MySearchTitleView searchTitleView, TextView textView) {
          this.outer = searchTitleView;
          this.textView = textView;
       }

       /**
        * Switches to edit mode unconditionally, unlike RlvClickListener, which first checks that
        * edSearch is GONE.
        */
       static final void onClickAround(TextBoxClickListener listener, View view, JoinPoint joinPoint) {
          listener.outer.edSearch.setVisibility(View.VISIBLE);
          listener.textView.setVisibility(View.GONE);
          String txDataStrings = listener.textView.getText().toString();
          listener.outer.edSearch.setText(txDataStrings);
          EditTextUtils.openKeyboard(listener.outer.edSearch);
          // The cursor goes to the end only for text of at most 60 characters, so "ab" puts it at 2.
          if (txDataStrings.length() <= 60) {
             listener.outer.edSearch.setSelection(txDataStrings.length());
          }

          listener.outer.txSearch.setVisibility(View.VISIBLE);
          listener.outer.ivSingleDoubleSwitch.setVisibility(View.GONE);
          // Reports a result box show event here, not the box click event that the container listener
          // sends.
          SearchTrackUtil.searchResultBoxShow(txDataStrings);
       }

       private static void initJoinPoint() {
          Factory factory = new Factory("MySearchTitleView.java", TextBoxClickListener.class);
          onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.search.view.MySearchTitleView$4", "android.view.View", "v", "", "void"), 367);
       }

       static {
          initJoinPoint();
       }

       // 将受检异常原样抛出
       @SuppressWarnings("unchecked")
       private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
          throw (T) thrown;
       }

       /*
        * Closure carrying the arguments of a TextBoxClickListener click; when run, it unpacks the
        * listener, view and join point from its state and calls TextBoxClickListener.onClickAround.
        */
       static class OnClickClosure extends AroundClosure {
           public OnClickClosure(Object[] args) {
               super(args);
           }

           public Object run(Object[] args) {
               TextBoxClickListener.onClickAround((TextBoxClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
               return null;
           }
       }
    }
}
