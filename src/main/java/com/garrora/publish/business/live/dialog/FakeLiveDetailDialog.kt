/*
 * Embeds a bottom sheet in a RelativeLayout to show a product's detail images, a price line and a
 * buy button. Each constructor inflates the layout and attaches a BottomSheetBehavior to the
 * scroll view. The host then calls show with a FragmentManager and the product data; show
 * collapses the sheet and fills it through initData. Sheet state changes and close clicks are
 * reported through dismissCallBack and expandCallBack. The buy button reaches
 * showSkuDialogCallBack only after show has stored a FragmentManager and the product is online.
 */
package com.garrora.publish.business.live.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.garrora.publish.business.live.adapter.LiveDetailAdapter
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.MarketDialogFakeLiveDetailBinding
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.view.toPrice
import com.garrora.publish.common.utils.DataTransferUtil
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.framework.utils.ToastUtils

class FakeLiveDetailDialog : RelativeLayout {

    constructor(context: Context) : super(context) {
        mContext = context;
        initView();
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        mContext = context;
        initView();
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int):super(context,attrs,defStyle){
        mContext = context;
        initView();
    }

    /**
     * Property initializers run after the super call and before each secondary constructor body,
     * so TAG is already set when initView runs.
     */
    private val TAG = javaClass.simpleName
    private val mContext: Context

    /**
     * The null initializers here also run before the constructor body, so they cannot overwrite
     * the values initView assigns afterwards.
     */
    var mBinding: MarketDialogFakeLiveDetailBinding? = null //dialog根布局viewBinding
    var behavior: BottomSheetBehavior<*>? = null //bottomSheetDialog控制behavior
    var listAdapter: LiveDetailAdapter? = null //图片详情列表适配器
    private var goodsDetailBean: GoodsDetailBean? = null //商品详情数据
    private var supportFragmentManager: FragmentManager? = null //fragmentManager

    var dismissCallBack: ((isForce: Boolean) -> Unit)? = null //关闭dialog回调
    var expandCallBack: (() -> Unit)? = null //展开dialog显示详情回调
    var showSkuDialogCallBack: (() -> Unit)? = null //显示sku弹窗回调

    private fun initView() {

        // Passing this as the root inflates the layout straight into this view, so the binding
        // finds its children under this layout.
        mBinding = MarketDialogFakeLiveDetailBinding.bind(View.inflate(context, R.layout.market_dialog_fake_live_detail, this))

        // The !! throws if the layout lacks scrollView. BottomSheetBehavior.from also throws
        // unless that view is a CoordinatorLayout child with a BottomSheetBehavior set.
        behavior = BottomSheetBehavior.from(mBinding?.scrollView!!)

        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED//折叠底部弹窗

        // The collapsed sheet leaves 212dp of the screen uncovered; for example, a 2340px screen
        // at density 3 gives a peek of 2340 - 636 = 1704px.
        behavior?.peekHeight = ScreenUtil.getScreenHeight(mContext) - ScreenUtil.dip2px(212f) //收起后弹窗显示的高度

        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                BookLogger.d(TAG, "onStateChanged newState=" + newState)
                // Only expanding shows the close button and top background, and every other state
                // hides them.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {//展开
                        expandViewsShow(true)
                        expandCallBack?.invoke()
                    }
                    // Reaching HIDDEN reports force=true, while COLLAPSED reports false, so the
                    // host can tell a full hide apart from a fold back to the peek height.
                    BottomSheetBehavior.STATE_HIDDEN -> {//不可见
                        expandViewsShow(false)
                        dismissCallBack?.invoke(true)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {//折叠
                        expandViewsShow(false)
                        dismissCallBack?.invoke(false)
                    }
                    else -> expandViewsShow(false)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        // The close button and the backdrop both report force=true, the same as a hide.
        mBinding?.ivClose?.setOnClickListener {//关闭弹窗
            dismissCallBack?.invoke(true)
        }

        mBinding?.clDialogDetailRoot?.setOnClickListener {//点击空白区域关闭弹窗
            dismissCallBack?.invoke(true)
        }

        mBinding?.llBottom?.setOnClickListener { //点击scrollView空白区域不关闭弹窗

        }

        mBinding?.tvBuy?.setOnClickListener {//点击立即购买
            // Until show has stored a FragmentManager, buy clicks are ignored.
            if(supportFragmentManager == null){
                return@setOnClickListener
            }
            // A null bean or a product that is not online makes this check false, so the off-shelf
            // toast is shown.
            if(goodsDetailBean?.isOnline() == true){
                showSkuDialogCallBack?.invoke()
            }else{
                ToastUtils.show("商品已下架")
            }
        }

    }

    //底部弹窗展开收起时，关闭按钮和背景控制显示隐藏
    private fun expandViewsShow(isExpand: Boolean) {
        if (isExpand) {
            mBinding?.ivClose?.visibility = View.VISIBLE
            mBinding?.ivTopBg?.visibility = View.VISIBLE
        } else {
            mBinding?.ivClose?.visibility = View.GONE
            mBinding?.ivTopBg?.visibility = View.GONE
        }
    }

    /**
     * The bean must be stored before initData runs, because initData reads only the field.
     */
    fun show(supportFragmentManager: FragmentManager, goodsDetailBean: GoodsDetailBean?) {
        this.supportFragmentManager = supportFragmentManager
        //初始化显示位置
        mBinding?.scrollView?.scrollTo(0, 0)
        //显示详情弹窗
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        this.goodsDetailBean = goodsDetailBean
        initData()
    }

    fun initData() {
        // This is null when the bean, spuInfo or detailImages is missing.
        val list = goodsDetailBean?.spuInfo?.detailImages

        BookLogger.d(TAG, "initData list=" + list?.size)

        if (listAdapter == null) {
            // If the first list is null, listAdapter stays null, so this branch runs again on the
            // next call and builds the adapter then.
            listAdapter = list?.let { LiveDetailAdapter(it) }
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            //设置布局管理器
            mBinding?.rvDetail?.layoutManager = layoutManager
            //设置Adapter
            listAdapter?.bindToRecyclerView(mBinding?.rvDetail)
        } else {
            // Later calls reuse the adapter and only swap its data.
            listAdapter?.setNewData(list)
        }

        // This check repeats the buy-click test so that the button's look matches what a click
        // will do.
        if(goodsDetailBean?.isOnline() == true){
            mBinding?.tvBuy?.text = "立即购买"
            mBinding?.tvBuy?.setBackgroundResource(R.drawable.market_shape_live_buy_bg)
            mBinding?.tvBuy?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        }else{
            mBinding?.tvBuy?.text = "已下架"
            mBinding?.tvBuy?.setBackgroundResource(R.drawable.common_dbdfe6_8)
            mBinding?.tvBuy?.setTextColor(ContextCompat.getColor(mContext, R.color.common_color_909CAC))
        }

        // A null bean or a null discount list counts as no discount, so the "estimated" label is
        // left out.
        val hasDiscount = !goodsDetailBean?.extendData?.discountList.isNullOrEmpty()

        // The span always shows the sale price, falling back to 0.0 when the selected SKU or its
        // price is missing.
        val span = SpanUtils.with(mBinding?.tvPrice)
                .apply {
                    if (hasDiscount) {
                        this.append("预估到手")
                                .setFontSize(ScreenUtil.dip2px(12f), false)
                                .setBold()
                    }
                }
                //售价
                .append("¥")
                .setFontSize(ScreenUtil.dip2px(16f), false)
                .setBold()
                .append(DataTransferUtil.getNoMoreThanTwoDigits(goodsDetailBean?.spuInfo?.selectedSKU?.salePriceCent?.toPrice() ?: 0.0))
                .setFontSize(ScreenUtil.dip2px(24f), false)
                .setBold()
                //对比价

        val salePrice = goodsDetailBean?.spuInfo?.selectedSKU?.salePriceCent?.toPrice()
        val linePrice = goodsDetailBean?.spuInfo?.selectedSKU?.linePriceCent?.toPrice()
        // Both prices must be non-null to add the line price. Without them the span is applied to
        // tvPrice with the sale price only.
        if (salePrice == null || linePrice == null) span.create()
        salePrice?.let {
            linePrice?.let {
                if (linePrice > salePrice) {
                    span.append(" ")
                            .append("¥" + DataTransferUtil.getNoMoreThanTwoDigits(linePrice))
                            .setForegroundColor(resources.getColor(R.color.common_color_8E9398))
                            .setFontSize(ScreenUtil.dip2px(12f), false)
                            .setStrikethrough()
                            .create()
                } else {
                    span.create()
                }
            }
        }
    }
}
