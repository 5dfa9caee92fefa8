/*
 * Builds the price line of a goods item as a styled span on a TextView. With no default SKU,
 * setPriceText shows the min price, plus "-" and the max when they differ. With a SKU it takes the
 * promotion price when it is positive, else the SPU minimum sale price when saleStatus is 4, else
 * the sale price. It then appends the grey struck-through line price when the chosen price is
 * lower. Cent amounts pass through toPrice to Doubles, and setTextPricePart splits each one's text
 * at the dot so the integer part is drawn large.
 */
package com.garrora.publish.business.market.goods.view

import android.widget.TextView
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean
import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.garrora.publish.business.market.databinding.MainDialogSelectSkuBinding
import com.garrora.publish.business.market.goods.MarketTrackUtil
import com.garrora.publish.business.market.goods.adapter.CombinationAttrsUtils
import com.garrora.publish.business.market.goods.adapter.SelectSkuDialogAdapter
import com.garrora.publish.business.market.goods.bean.GoodsExtendData
import com.garrora.publish.business.market.goods.bean.SpecInfoBean
import com.garrora.publish.business.market.goods.bean.SpecValueInfoBean
import com.garrora.publish.common.track.FakeLiveGoodsTrackBean
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.DeviceUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.lib.img.ImageLoadingUtil

fun TextView.setPriceText(
    defaultSku: SkuBean? = null,
    min: Long? = 0,
    max: Long? = 0,
    spuInfo: GoodsDetailBean.SpuInfo? = null,
    haveDiscount: Boolean = false,
) {
    val tvPrice = this
    // The optional prefix is appended first, so every price part follows it in the same span
    // chain.
    val spanUtils = SpanUtils.with(tvPrice).apply {
        if (haveDiscount) {
            append("预估到手 ").setFontSize(ScreenUtil.dip2px(13f), false)
                .setBold()
        }
    }

    if (defaultSku == null) {
        //无默认sku时展示价格区间
        spanUtils.append("¥ ").setBold()
        val allPrice = min?.toPrice().toString()
        val allMaxPrice = max?.toPrice().toString()
        setTextPricePart(allPrice, spanUtils)
        // Equal bounds show one price; min 1000 and max 2000 cents give "¥ 10-20".
        if (min != max) {
            spanUtils.append("-").setBold()
            setTextPricePart(allMaxPrice, spanUtils).create()
        } else {
            spanUtils.create()
        }
    } else {
        val allPrice = if (defaultSku.promotionPriceCent!! > 0) {
            defaultSku.promotionPriceCent?.toPrice()
        } else if (spuInfo?.saleStatus == 4) {
            spuInfo.minSkuSalePrice.toPrice()
        } else {
            defaultSku.salePriceCent?.toPrice()
        }

        spanUtils.append("¥ ").setFontSize(ScreenUtil.dip2px(13f), false).setBold()
        //划线价
        val linePrice = defaultSku.linePriceCent?.toPrice()
        setTextPricePart(allPrice.toString(), spanUtils)

        //售价低于划线价时显示划价
        if (allPrice != null && linePrice != null) {

            // Both values are Doubles from toPrice, so 1990 against 2990 cents compares 19.9 <
            // 29.9 and appends "¥29.9" struck through.
            if (allPrice < linePrice) {
                //显示划价
                spanUtils
                    .append(" ")
                    .append("¥" + linePrice)
                    .setForegroundColor(tvPrice.resources.getColor(R.color.common_color_8E9398))
                    .setStrikethrough()
                    .create()
            } else {
                spanUtils.create()
            }
        } else {
            spanUtils.create()
        }
    }
}


fun Long.toPrice(): Double {
    // Divides the cents by 100 as a Double, so 1990 becomes 19.9 and 2000 becomes 20.0.
    return this / 100.toDouble()
}

/**
 * SKU售价中整数和小数点半角句点（.）左右两边字体大小不一致的处理
 * @param price 20.60 -> 20.6
 */
fun setTextPricePart(price: String, spanUtils: SpanUtils): SpanUtils {
    if (price.isEmpty()) return spanUtils
    // Stays true when the fraction is "0" or "00", and then only the integer part is drawn: "20.0"
    // shows as "20".
    var firstNumber = true
    val priceS = price.split(".")
    // Text with no dot is returned without anything appended.
    if (priceS.size < 2) return spanUtils
    var secondNumber = priceS[1]
    if (secondNumber != "00" && secondNumber != "0") {
        firstNumber = false
        // A two-digit fraction ending in 0 keeps only its first digit, so "60" becomes "6".
        if (secondNumber.last().toString() == "0") {
            secondNumber = secondNumber.first().toString()
        }
    }
    if (firstNumber) {
        spanUtils
            .append(priceS[0])
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setFontSize(ScreenUtil.dip2px(30f), false)
    } else {
        // For "19.9" this appends "19" at 30dp and ".9" at 18dp.
        spanUtils
            .append(priceS[0])
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setFontSize(ScreenUtil.dip2px(30f), false)
            .append("." + secondNumber)
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setFontSize(ScreenUtil.dip2px(18f), false)
    }
    return spanUtils
}

/*
 * A bottom-sheet fragment that lets the user pick one value per spec row, a quantity, and then
 * confirm or close, reporting the chosen SkuBean through confirmCallBack. Arguments arrive through
 * the instance factory's bundle and are unpacked in onCreate, before onCreateDialog inflates the
 * view, sizes the sheet and runs initData. initData preselects defaultSku's spec values into
 * selectMap, and the adapter's select callback then rebuilds the selection from selectMap,
 * matching the joined value ids against each SkuBean's specMatch to replace defaultSku. Tracking
 * calls go out on show, on option clicks, on confirm, on close and on view teardown.
 */
class GoodsSelectSkuDialog : BottomSheetDialogFragment() {

    private var skuList: List<SkuBean>? = null
    private var secInfoList: List<SpecInfoBean>? = null
    private var defaultSku: SkuBean? = null
    private var minSkuSalePrice: Long = 0L
    private var maxSkuSalePrice: Long = 0L
    private var spuName: String = ""
    private var fromType: Int = 0
    private var goodsExtendData: GoodsExtendData? = null
    private var productType = 0
    private var fakeGoodsTrackBean: FakeLiveGoodsTrackBean? = null

    private var _binding: MainDialogSelectSkuBinding? = null
    /**
     * Only valid after onCreateContentView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    /**
     * Kept across onCreateDialog calls so the view is inflated once and reused.
     */
    private var contentView: View? = null
    /**
     * Set true once defaultSku is preselected, then recomputed after every option click; while
     * true, the plus and minus buttons check stock against defaultSku.
     */
    var isAllSelect = false//是否已选中全部规格
    var mAdapter: SelectSkuDialogAdapter? = null
    private var topAdapter: SelectSkuDialogAdapter? = null
    private var contentText: String? = null
    /**
     * Receives the current SKU, the quantity shown in tvCount, and true only when the close button
     * was used rather than confirm.
     */
    var confirmCallBack: ((SkuBean?, Int, Boolean) -> Unit)? = null
    val TAG = this::class.java.name
    private val virtualType = 2    // 虚拟商品类型
    /**
     * Maps a spec row index to the value last chosen in that row, so re-selecting in a row
     * overwrites its entry instead of adding one.
     */
    private var selectMap = HashMap<Int, SpecValueInfoBean>()//已经选中的

    var isHaveDiscountList = false  // 是否有优惠信息
    /**
     * Set by the close button so onDestroyView does not send the close event a second time.
     */
    private var isClose = false

    companion object {
        const val SELECT_SKU_FROM_GOODS = 0 // 商品页
        const val SELECT_SKU_FROM_HELP = 1 // 小助手
        const val SELECT_SKU_FROM_LIVE = 2 // 直播页

        /**
         * Every argument goes into the bundle; the lists and beans are read back with
         * getSerializable, and a null fromType or productType comes back as 0 through the getInt
         * defaults.
         */
        @JvmStatic
        fun instance(
            skuList: List<SkuBean>,
            specInfoList: List<SpecInfoBean>,
            defaultSku: SkuBean?,
            maxSkuSalePrice: Long,
            minSkuSalePrice: Long,
            spuName: String,
            fromType: Int? = 0,
            goodsExtendData: GoodsExtendData?,
            productType: Int? = 0,
            fakeGoodsTrackBean: FakeLiveGoodsTrackBean? = null
        ): GoodsSelectSkuDialog {
            val dialog = GoodsSelectSkuDialog()
            dialog.arguments = bundleOf(
                "skuList" to skuList,
                "specInfoList" to specInfoList,
                "defaultSku" to defaultSku,
                "maxSkuSalePrice" to maxSkuSalePrice,
                "minSkuSalePrice" to minSkuSalePrice,
                "spuName" to spuName,
                "fromType" to fromType,
                "goodsExtendData" to goodsExtendData,
                "productType" to productType,
                "fakeGoodsTrackBean" to fakeGoodsTrackBean
            )
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fields must be filled here because onCreateDialog and initData read them right after.
        arguments?.let { onRetrieveArgumentsFromBundle(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        if (this.contentView == null) {
            this.contentView = onCreateContentView()
        }

        dialog.setContentView(this.contentView!!)
        // Sheet height cap of 700dp in pixels; at density 3 that is 2100px.
        val maxHeight = DeviceUtil.dpToPx(context, 700f)
        val bottomSheet =
            dialog.delegate.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)

        // Posted so the content has been measured; with a 2100px cap, content measuring 2400px
        // pins the sheet to 2100, while 1500px leaves it wrapping its content.
        contentView?.post {
            val parent = contentView?.parent as View
            val params = parent.layoutParams
            var behavior = (params as CoordinatorLayout.LayoutParams).behavior
            val bottomSheetBehavior = behavior as? BottomSheetBehavior<*>
            if (contentView!!.measuredHeight > maxHeight) {
                bottomSheet?.layoutParams?.height = maxHeight.toInt()
            } else {
                bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            BookLogger.d("BottomSheetBehavior", "${contentView?.measuredHeight}----")

            // Peek height equals the full content height and the state is forced to expanded, so
            // the sheet opens completely instead of at the default peek.
            bottomSheetBehavior?.peekHeight = contentView?.measuredHeight ?: 0
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The cast fails when the content view has no ViewGroup parent, in which case the default
        // background is kept.
        try {
            (contentView?.parent as ViewGroup).setBackgroundResource(android.R.color.transparent)
        } catch (e: Throwable) {
            // 父布局不可用时保留默认背景
        }

        dialog.window?.setDimAmount(0.5f)
        // Runs after the content view exists because initData goes through binding.
        initData()
        return dialog
    }

    private fun onCreateContentView(): View {
        _binding = MainDialogSelectSkuBinding.inflate(LayoutInflater.from(context))
        return binding.root
    }

    private fun onRetrieveArgumentsFromBundle(bundle: Bundle) {
        // A missing or differently typed value becomes null through the safe casts.
        skuList = bundle.getSerializable("skuList") as? MutableList<SkuBean>
        secInfoList = bundle.getSerializable("specInfoList") as? MutableList<SpecInfoBean>
        defaultSku = bundle.getSerializable("defaultSku") as? SkuBean
        goodsExtendData = bundle.getSerializable("goodsExtendData") as? GoodsExtendData
        maxSkuSalePrice = bundle.getLong("maxSkuSalePrice", 0)
        minSkuSalePrice = bundle.getLong("minSkuSalePrice", 0)
        spuName = bundle.getString("spuName", "")
        fromType = bundle.getInt("fromType", 0)
        productType = bundle.getInt("productType", 0)
        // True only when goodsExtendData has a non-empty discountList; it controls how every price
        // text is drawn.
        isHaveDiscountList = !goodsExtendData?.discountList.isNullOrEmpty()
        // The tracking bean is read only for the live-page source and stays null otherwise.
        if(fromType == SELECT_SKU_FROM_LIVE) {
            fakeGoodsTrackBean = bundle.getSerializable("fakeGoodsTrackBean") as? FakeLiveGoodsTrackBean
        }
    }

    private fun initData() {
        with(binding) {
            tvSelect.text = contentText
            // 判断当前是否是虚拟产品，若是不显示+-号
            if (productType == virtualType) {
                ivReduction.visibility = View.GONE
                ivAdd.visibility = View.GONE
            } else {
                ivReduction.visibility = View.VISIBLE
                ivAdd.visibility = View.VISIBLE
            }
            // 点击减号
            ivReduction.setOnClickListener {
                // With a full selection whose SKU has no stock, minus only shows a toast;
                // otherwise the count goes down but never below 1, so 1 stays 1.
                if (isAllSelect && (defaultSku?.saleStock ?: 0) == 0) {
                    ToastUtils.show("库存不足")
                } else {
                    val count = tvCount.text.toString().toInt()
                    if (count > 1)
                        tvCount.text = "${count - 1}"
                }
            }
            // 点击加号
            ivAdd.setOnClickListener {
                if (isAllSelect && (defaultSku?.saleStock ?: 0) == 0) {
                    ToastUtils.show("库存不足")
                    return@setOnClickListener
                }
                // The next count must pass both the stock check and the 99 limit: with saleStock 5
                // and count 5, 6 triggers the stock toast; with stock 200 and count 99, 100
                // triggers the limit toast.
                val count = tvCount.text.toString().toInt() + 1
                if (isAllSelect && count > (defaultSku?.saleStock ?: 0)) {
                    ToastUtils.show("库存不足")
                } else if (count > 99) {
                    ToastUtils.show("最多购买99件哦")
                } else {
                    tvCount.text = "$count"
                }
            }
            tvTip.visibility = View.GONE

            // Walks every spec row and, where defaultSku has a value for that spec, marks the
            // matching value selected, clears the others, records it in selectMap under the row
            // index and appends its name for the label.
            val sb = StringBuilder()
            secInfoList?.forEachIndexed { index, bean ->
                //所有规格信息
                defaultSku?.skuSpecInfo?.forEach { //选中的规格信息
                    if (it?.specId == bean.specId) {
                        bean.specValueInfo?.forEachIndexed { index2, secValueBean ->
                            if (secValueBean.specValueId == it?.specValueId) {
                                sb.append("${secValueBean.specValueName}｜")
                                secValueBean.isSelect = true
                                selectMap[index] = secValueBean
                            } else {
                                secValueBean.isSelect = false
                            }
                        }
                    }
                }
            }
            // A preselected defaultSku is treated as a complete choice, so confirm starts
            // enabled only when one was given.
            isAllSelect = defaultSku != null
            tvConfirm.isEnabled = defaultSku != null
            // Drops the trailing separator, so two names give "A｜B".
            if (sb.isNotEmpty()) tvSelect.text = "已选择：${sb.substring(0, sb.length - 1)}"
            binding.tvPrice.setPriceText(
                defaultSku,
                min = minSkuSalePrice,
                max = maxSkuSalePrice,
                haveDiscount = isHaveDiscountList
            )

            MarketTrackUtil.showSpecification(defaultSku, spuName, 1, fromType, tvSelect.text.toString(), fakeGoodsTrackBean)

            ImageLoadingUtil.loadRoundedCorners(
                ivCover,
                defaultSku?.skuPicture ?: "",
                R.drawable.common_shape_edeeef_8,
                binding.ivCover,
                ScreenUtil.dip2px(context, 8f),
                0
            )

            //处理规格数据
            if (mAdapter == null) {
                // Only SKUs with stock are handed to refreshAttrsClickState and the adapter, while
                // the later specMatch lookup searches the full skuList.
                val filterSkuList = skuList?.filter {
                    it.saleStock > 0
                }?.toMutableList()
                secInfoList?.let {
                    CombinationAttrsUtils.refreshAttrsClickState(filterSkuList, it)
                }
                mAdapter = if (secInfoList != null) SelectSkuDialogAdapter(
                    secInfoList!!.toMutableList(),
                    filterSkuList,
                    tvTip = tvTip
                ) else null

                val linearLayoutManager = LinearLayoutManager(context)
                linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
                rvSku.layoutManager = linearLayoutManager
                mAdapter?.bindToRecyclerView(rvSku)
                // Called after each option click with the row index and the clicked value.
                mAdapter?.selectCallBack = { selectedPosition, specValueBean ->
                    //specValueBean:选择一个规格拼接
                    selectMap[selectedPosition] = specValueBean
                    MarketTrackUtil.clickProductDetailSpecificationOption(defaultSku, specValueBean, spuName, fromType, fakeGoodsTrackBean)
                    //数据化排序
                    val sortedSelectMap = selectMap.entries.sortedBy { it.key }//规格已排序
                    var currentSelectSpeDatSize = 0 //记录已选中总规格
                    val selectNames = StringBuilder()
                    val selectid = StringBuilder()
                    for (entry in sortedSelectMap.iterator()) {
                        val index = entry.key
                        val value = entry.value
                        // An entry whose value is no longer selected stays in the map but is
                        // neither counted nor joined.
                        if (value != null && value.isSelect) {
                            currentSelectSpeDatSize++
                            BookLogger.d("selectCallBack", "key->$index")
                            selectNames.append("${value.specValueName}｜")
                            selectid.append("${value.specValueId}-")
                        }
                    }
                    // The choice is complete only when one selected value exists for every row the
                    // adapter holds.
                    isAllSelect = mAdapter?.data != null && currentSelectSpeDatSize == mAdapter?.data!!.size
                    // Confirm stays disabled until a SKU with an exactly matching specMatch is
                    // found.
                    tvConfirm.isEnabled = false
                    if (isAllSelect) {
                        binding.tvSelect.visibility = View.VISIBLE
                        if (selectNames.isNotEmpty()) tvSelect.text =
                            "已选择：" + selectNames.substring(0, selectNames.length - 1)
                        // Selected ids 11 and 23 in row order give "11-23", which must equal a
                        // SKU's specMatch string exactly.
                        val skuMatchStr = if (selectid.isNotEmpty())
                            selectid.substring(0, selectid.length - 1) else ""
                        val matchedSku = skuList?.firstOrNull {
                            it.specMatch == skuMatchStr
                        }
                        if (matchedSku != null) {
                            defaultSku = matchedSku
                            tvConfirm.isEnabled = true
                            ImageLoadingUtil.loadRoundedCorners(
                                binding.ivCover,
                                defaultSku?.skuPicture ?: "",
                                R.drawable.common_shape_edeeef_8,
                                binding.ivCover,
                                ScreenUtil.dip2px(context, 8f),
                                0
                            )
                            binding.tvPrice.setPriceText(
                                defaultSku,
                                haveDiscount = isHaveDiscountList
                            )
                            // Switching to a new SKU resets the quantity to 1, since stock limits
                            // differ between SKUs.
                            binding.tvCount.text = "1"
                        }
                    } else {
                        // With rows still open, the label is hidden and the price falls back to
                        // the min–max range from the arguments.
                        binding.tvSelect.visibility = View.INVISIBLE
                        binding.tvPrice.setPriceText(
                            min = minSkuSalePrice,
                            max = maxSkuSalePrice,
                            haveDiscount = isHaveDiscountList
                        )
                    }
                }
            } else {
                // A second initData call reuses the adapter and only refreshes its rows.
                mAdapter?.setNewData(secInfoList)
            }

            // Confirm reports the current SKU and quantity with the closed flag false, then
            // dismisses.
            tvConfirm.setOnClickListener {
                val count = tvCount.text.toString().toInt()
                confirmCallBack?.invoke(defaultSku, count, false)
                MarketTrackUtil.clickSpecificationDetermine(defaultSku, spuName, count, fromType, binding.tvSelect.text.toString(), fakeGoodsTrackBean)
                dismiss()
            }
            // isClose is set before tracking and dismissal, so teardown does not report the close
            // again.
            ivClose.setOnClickListener {
                isClose = true
                MarketTrackUtil.clickFloatOptionsClose(defaultSku, spuName, 1, fromType, isClose, binding.tvSelect.text.toString(), fakeGoodsTrackBean)
                confirmCallBack?.invoke(
                    defaultSku,
                    tvCount.text.toString().toInt(),
                    true
                )
                dismiss()
            }
        }
    }

    private fun containsMatch(specMatch: String?, selectNames: StringBuilder): Boolean {
        val selectids = (if (selectNames.isNotEmpty())
            selectNames.substring(0, selectNames.length - 1) else "").split("-")
        val fss = specMatch?.split("-")
        var isc = true
        selectids.forEach {
            isc = if (fss != null && !fss.contains(it)) {
                false
            } else {
                isc
            }
        }
        return isc
    }

    /**
     * Sends the close event for any dismissal other than the close button, including confirm and
     * swiping the sheet away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (!isClose) {
            MarketTrackUtil.clickFloatOptionsClose(defaultSku, spuName, 1, fromType, isClose, binding.tvSelect.text.toString(), fakeGoodsTrackBean)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This and the following lifecycle overrides only forward each event to
        // FragmentTrackHelper after the normal super call.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }
    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
