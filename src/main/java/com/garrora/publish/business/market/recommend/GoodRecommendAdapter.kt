/*
 * Binds a staggered grid of recommended goods, where each bean's item type picks one of seven
 * layouts: loading footer, full-width single product, two-column image or video product, image
 * advert, animated PAG advert, or banner carousel. Column widths come from the screen width on the
 * first bind and are cached in fields that every later bind reuses. Advert, PAG and banner rows
 * return early. Product rows go on to fill the title, price spans, promotion tags, text tags and
 * cover image. Advert sizes measured by loadAdImage are written back into the bean, so the next
 * bind of that bean skips the measuring download.
 */
package com.garrora.publish.business.market.recommend

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.garrora.publish.business.home.views.RectangleBorderIndicator
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.goods.view.toPrice
import com.garrora.publish.common.adapter.BookBannerAdapter
import com.garrora.publish.common.bean.BannerBean
import com.garrora.publish.common.jump.JumpManager
import com.garrora.publish.common.utils.CommonUtil
import com.garrora.publish.common.views.ext.visible
import com.garrora.publish.framework.utils.FontUtils
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.SpanUtils
import com.garrora.publish.lib.img.ImageLoadingUtil
import com.youth.banner.Banner
import org.libpag.PAGComposition
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Multi-type adapter over GoodsRecommendBean; each bean's item type must equal one of the keys
 * registered in init, or it has no layout.
 */
class GoodRecommendAdapter(data: MutableList<GoodsRecommendBean>) :
    BaseMultiItemQuickAdapter<GoodsRecommendBean, BaseViewHolder>(data) {

    companion object {
        /**
         * Item-type keys that init passes to addItemType, and that convert compares against
         * helper.itemViewType to pick a branch.
         */
        var IMAGE = 0
        var VIDEO = 1
        var LOADING = 2
        var SINGLE_IMAGE = 3

        var ADVERT_IMAGE: Int = 4
        var ADVERT_PAG: Int = 5
        var BANNER_IMAGE: Int = 6

        //特殊人群
        const val COUPON_TAG_SPECIAL_LABEL = 3
        //折扣标签
        const val COUPON_TAG_DISCOUNT_LABEL = 4
        //秒杀活动标签
        const val COUPON_TAG_PROMOTIONAL_LABEL = 5
    }

    /**
     * Read on every product bind: it shows or hides iv_cart and decides whether the cart click is
     * forwarded through the adapter's child-click listener. A change only affects rows bound
     * afterwards.
     */
    var isShowCart: Boolean = false

    /**
     * Zero means the column sizes have not been computed yet, so convert uses it as a
     * lazy-initialisation flag.
     */
    private var screenWidth: Int = 0
    private var imageUrlWidth: Int = 0
    private var videoHeight = 0
    private var sideWidth = 0
    private var midWidth = 0
    /**
     * Computed once on the first two-column bind. For example, with a 1080 screen, sideWidth 36
     * and midWidth 33, it is (1080 - 72 - 33) / 2 = 487.
     */
    private var doubleWidth = 0
    private var singleWidth = 0
    /**
     * Overwritten on every bind with the width of the row being bound. The promotion-tag fitting
     * below captures it as the space available for tags.
     */
    var width = 0
    var height = 0

    init {
        addItemType(IMAGE, R.layout.item_recommend_type_1)
        addItemType(VIDEO, R.layout.item_recommend_type_2)
        addItemType(LOADING, R.layout.item_recommend_type_3)
        addItemType(SINGLE_IMAGE, R.layout.item_recommend_type_4)
        addItemType(ADVERT_IMAGE, R.layout.item_recommend_type_5)
        addItemType(ADVERT_PAG, R.layout.item_recommend_type_6)
        addItemType(BANNER_IMAGE, R.layout.item_recommend_type_7)
    }

    /**
     * Spacing is derived from RecommendConstant.widthForOneDp and truncated to whole pixels.
     */
    private fun initColumnWidth() {
        screenWidth = ScreenUtil.getScreenWidth(mContext)
        sideWidth = (RecommendConstant.widthForOneDp * 12).toInt() //侧间距
        midWidth = (RecommendConstant.widthForOneDp * 11).toInt() //中间间距
    }

    override fun convert(helper: BaseViewHolder, item: GoodsRecommendBean) {
        if (0 == screenWidth) {
            initColumnWidth()
        }

        val lp = helper.itemView.layoutParams
        // Null when the RecyclerView is not using a StaggeredGridLayoutManager, so every
        // isFullSpan assignment below is skipped.
        val lpfull = if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp
        } else null

        val itemViewType = helper.itemViewType
        // The loading footer spans every column and has no data to bind.
        if (itemViewType == LOADING) {
            lpfull?.isFullSpan = true
            return
        } else if (itemViewType == SINGLE_IMAGE) {
            lpfull?.isFullSpan = true
            if (0 == singleWidth) {
                // The full row width minus the two side gaps.
                singleWidth = (screenWidth - sideWidth * 2) // 侧间距*2
            }
            width = singleWidth
        } else {
            lpfull?.isFullSpan = false
            if (0 == doubleWidth) {
                doubleWidth = ((screenWidth - sideWidth * 2 - midWidth) / 2)
            }
            width = doubleWidth
            // Forces the card's root width to the computed column width, whatever the layout XML
            // declares.
            helper.getView<ConstraintLayout>(R.id.clMain)?.let {
                it.layoutParams?.let { cl ->
                    cl.width = doubleWidth
                    it.layoutParams = cl
                }
            }
        }

        if (0 == imageUrlWidth && 0 != doubleWidth) {
            // Computed once, on the first two-column bind: the cover request width is the column
            // width less 40dp, and videoHeight is 4/3 of it. For example, 360 gives 480.
            imageUrlWidth = doubleWidth - ScreenUtil.dip2px(40f)
            videoHeight = (imageUrlWidth * 4 / 3)
        }

        if (helper.itemViewType == ADVERT_IMAGE) {
            //广告
            val ivCover = helper.getView<ImageView>(R.id.ivCover)
            ivCover.setTag(R.id.ivCover, item)
            // A width of zero or less means the advert's size is not known yet. The cover shows
            // square first, then the bitmap is downloaded to measure it.
            if (item.advertiseWidth <= 0) {
                val clp = ivCover?.layoutParams
                if (clp is ConstraintLayout.LayoutParams) {
                    clp.dimensionRatio = "h,1:1"
                    ivCover.layoutParams = clp
                }

                val aliPicUrl = CommonUtil.getAliPicUrl(item.headPicture, imageUrlWidth, imageUrlWidth)
                // Runs asynchronously once Glide delivers or clears the bitmap. Storing the size
                // on the bean makes the next bind of this item take the else branch.
                loadAdImage(aliPicUrl) { bitmap, sourceWidth, sourceHeight ->
                    if (ivCover.getTag(R.id.ivCover) !== item) return@loadAdImage
                    if (bitmap != null) {
                        item.advertiseWidth = sourceWidth
                        item.advertiseHeight = sourceHeight

                        val coverLp = ivCover?.layoutParams
                        if (coverLp is ConstraintLayout.LayoutParams) {
                            coverLp.dimensionRatio = "h,${item.advertiseWidth}:${item.advertiseHeight}"
                            ivCover.layoutParams = coverLp
                        }
                        ivCover.setImageBitmap(bitmap)
                    } else {
                        val coverLp = ivCover?.layoutParams
                        if (coverLp is ConstraintLayout.LayoutParams) {
                            coverLp.dimensionRatio = "h,1:1"
                            ivCover.layoutParams = coverLp
                        }
                        ivCover.setImageResource(R.drawable.icon_advertisement_default_bg)
                    }
                }
            } else {
                // The size is already cached, so the aspect ratio is set before loading, and the
                // cell does not jump when the image arrives.
                val clp = ivCover?.layoutParams
                if (clp is ConstraintLayout.LayoutParams) {
                    clp.dimensionRatio = "h,${item.advertiseWidth}:${item.advertiseHeight}"
                    ivCover.layoutParams = clp
                }

                ImageLoadingUtil.loadImg(
                    mContext,
                    CommonUtil.getAliPicUrl(item.headPicture, imageUrlWidth, imageUrlWidth),
                    R.drawable.icon_advertisement_default_bg,
                    ivCover
                )
            }
            return
        } else if (helper.itemViewType == ADVERT_PAG) {
            val pagView = helper.getView<PAGView>(R.id.pv_movie)
            pagView.setTag(R.id.pv_movie, item)
            // The animation is loaded asynchronously from headPicture and cast to PAGComposition;
            // a file that cannot be loaded leaves the cell empty, and one that arrives after the
            // cell was bound to another item is dropped. A repeat count of -1 loops it forever.
            PAGFile.LoadAsync(item.headPicture
            ) { pagFile ->
                if (pagView.getTag(R.id.pv_movie) !== item) return@LoadAsync
                val pagComposition = pagFile as? PAGComposition ?: return@LoadAsync
                // 将Composition赋值给PAGView, 就可以播放了
                pagView.composition = pagComposition
                // 设置重复播放次数, -1代表无限循环
                pagView.repeatCount = -1
                pagView.play()

            }
            return
        } else if (helper.itemViewType == BANNER_IMAGE) {
            //广告
            val banner = helper.getView<Banner<BannerBean, BookBannerAdapter>>(R.id.banner_recommend)

            // Half the full inner width. The banner height is 24/17 of it; for example, margin 500
            // gives 24 * 500 / 17 = 705.
            val margin = (screenWidth - sideWidth * 2) / 2

            val height = 24 * margin / 17

            // mContext must implement LifecycleOwner, otherwise this cast throws
            // ClassCastException.
            banner.addBannerLifecycleObserver(mContext as LifecycleOwner)
            banner.indicator = RectangleBorderIndicator(mContext)
            // Null entries in bannerList are dropped, and a missing list gives an empty banner.
            banner.setAdapter(
                BookBannerAdapter(
                    margin,
                    height, item.bannerList?.filterNotNull() ?: emptyList()
                ), true
            )

            //解决和recyclerview滑动冲突的问题。
            banner.setNestedScrollingEnabled(false)
            // Only BannerBean entries navigate, to their jumpUrl; any other object is ignored.
            banner.setOnBannerListener { data, position ->
                (data as? BannerBean)?.run {
                    JumpManager.getInstance().jumpDefault(jumpUrl)
                }
            }
            return
        }

        val ivCover = helper.getView<ImageView>(R.id.ivCover)
        val ivCart = helper.getView<ImageView>(R.id.iv_cart)
        ivCart?.let {
            it.visible(isShowCart)
            if (isShowCart) {
                helper.addOnClickListener(R.id.iv_cart)
            }
        }

        val tvPriceEstimate = helper.getView<TextView>(R.id.tvPriceEstimate)
        val tvPrice = helper.getView<TextView>(R.id.tvPrice)
        val rvTag = helper.getView<RecyclerView>(R.id.rvTag)
        helper.setText(R.id.tvTitle, item.supName)


        // The cast throws if lin_coupon_tag is not a LinearLayout.
        val layTagPromotion = helper.getView<View>(R.id.lin_coupon_tag) as LinearLayout

        // With no promotion tags, the plain selling price is shown. Otherwise the predicted price
        // is shown together with the estimate label.
        if (item.tagPromotion.isNullOrEmpty()) {
            layTagPromotion.removeAllViews()
            layTagPromotion.visibility = View.GONE
            tvPriceEstimate.visibility = View.GONE
            setSellPriceText(tvPrice, item.sellingPrice)
        } else {
            tvPriceEstimate.visibility = View.VISIBLE//文字促销价
            setSellPriceText(tvPrice, item.predictPrice)

            // These locals are captured by every tag's pre-draw listener in this bind.
            // calculatedWidth sums the widths of tags already drawn, and tagWidth carries a
            // per-character width from one tag to the next.
            var calculatedWidth = 0
            val layoutWidth = width

            var tagWidth = 0

            layTagPromotion.removeAllViews()
            layTagPromotion.visibility = View.VISIBLE
            for (i in item.tagPromotion!!.indices) {

                val couponTagType = item.tagPromotion!![i].tagType
                var tagView: View? = null

                // Tags with an empty or null name are skipped. Tag types other than 3, 4 and 5
                // leave tagView null, so nothing is added.
                if (!TextUtils.isEmpty(item.tagPromotion!![i].tagName)) {
                    when (couponTagType) {
                        COUPON_TAG_SPECIAL_LABEL -> {
                            tagView =
                                View.inflate(mContext, R.layout.item_coupon_tag_special_label, null)
                            tagView!!.findViewById<TextView>(R.id.tv_coupon_tag_special_crowd)
                                .text = item.tagPromotion!![i].tagName
                        }
                        COUPON_TAG_DISCOUNT_LABEL -> {
                            tagView =
                                View.inflate(mContext, R.layout.item_coupon_tag_discount_label, null)
                            tagView!!.findViewById<TextView>(R.id.tv_coupon_tag)
                                .text = item.tagPromotion!![i].tagName
                        }
                        COUPON_TAG_PROMOTIONAL_LABEL -> {
                            tagView =
                                View.inflate(mContext, R.layout.item_coupon_tag_promotional_label, null)
                            //秒杀活动标签加载
                            tagView!!.findViewById<TextView>(R.id.tv_coupon_tag_promotion)
                                .text = item.tagPromotion!![i].tagName
                        }
                    }

                    tagView?.let { layTagPromotion.addView(tagView) }
                    // The listener removes itself first, so it runs only once, when the tag has
                    // been laid out and is about to draw.
                    tagView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            tagView.getViewTreeObserver().removeOnPreDrawListener(this)

                            // Scales the previous tag's per-character width into an estimate of
                            // the next tag's width: 9 characters for discount tags (type 4), 6
                            // otherwise. On the first tag tagWidth is 0, so the estimate is 0.
                            tagWidth = if (couponTagType == 4) {
                                tagWidth.times(9)
                            } else {
                                tagWidth.times(6)
                            }

                            // If the width left in the row is not larger than the estimate, this
                            // tag is taken out of the row.
                            if (layoutWidth - calculatedWidth <= tagWidth) {
                                layTagPromotion.removeView(tagView)
                            }
                            //取出控件实际大小
                            val itemWith: Int = tagView.getWidth() //控件实际跨度
                            // Length is the UTF-8 byte count of the name, plus 3 for discount
                            // tags. For example, name "ABC" on a discount tag gives 6, and an item
                            // width of 120 gives tagWidth 20.
                            val nameLength =
                                if (couponTagType == 4) (item.tagPromotion!![i].tagName?.encodeToByteArray()?.size ?: 0) + 3 else item.tagPromotion!![i].tagName?.encodeToByteArray()?.size ?: 0
                            //计算UI中一个字符的所占的屏幕宽度
                            tagWidth = itemWith / nameLength

                            //计算和
                            calculatedWidth = calculatedWidth.plus(itemWith)
                            return true
                        }
                    })
                }
            }
        }

        // Text tags get a fresh horizontal adapter and layout manager on every bind.
        if (ObjectUtils.isEmpty(item.tag)) {
            rvTag.visibility = View.GONE
        } else {
            rvTag.visibility = View.VISIBLE//文字秒杀
            val tagAdapter = RecommendTagAdapter(item.tag!!.toMutableList())
            rvTag.layoutManager = LinearLayoutManager(mContext).apply { orientation = LinearLayoutManager.HORIZONTAL }
            tagAdapter.bindToRecyclerView(rvTag)
        }

        if (helper.itemViewType == IMAGE) {
            ImageLoadingUtil.loadImg(
                mContext,
                CommonUtil.getAliPicUrl(item.headPicture, imageUrlWidth, imageUrlWidth),
                R.drawable.market_recommend_bg,
                ivCover
            )
        } else if (helper.itemViewType == VIDEO) {
            // Only the first video's cover is requested, at the 3:4 size. With no videos, no image
            // is loaded into ivCover.
            item.videos?.takeIf { it.isNotEmpty() }?.run {
                val aliPicUrl = CommonUtil.getAliPicUrl(get(0).cover_url, imageUrlWidth, videoHeight)
                ImageLoadingUtil.loadImg(mContext, aliPicUrl, R.drawable.market_recommend_bg, ivCover)
            }
        } else if (helper.itemViewType == SINGLE_IMAGE) {
            // Single-image rows request a fixed 130x140dp crop rather than the cached column
            // sizes.
            ImageLoadingUtil.loadImg(
                mContext,
                CommonUtil.getAliPicUrl(
                    item.headPicture,
                    ScreenUtil.dip2px(mContext, 130f),
                    ScreenUtil.dip2px(mContext, 140f)
                ),
                R.drawable.market_recommend_bg,
                ivCover
            )
        }
    }

    /**
     * Appends a bold 14dp "¥", then the styled price. A null price becomes the text "null", which
     * has no dot, so only the currency sign is shown.
     */
    private fun setSellPriceText(tvPrice: TextView, sellPrice: Long? = 0L) {
        val spanUtils = SpanUtils.with(tvPrice)
            .append("¥")
            .setTypeface(FontUtils.getTypefaceNumberBold())
            .setFontSize(ScreenUtil.dip2px(14f), false)

        //售卖价
        val sellPriceText = sellPrice?.toPrice().toString()
        setTextSizePricePart(sellPriceText, spanUtils, 19f, 14f)
        spanUtils.create()
    }

    /**
     * 根据价格样式(.00/.10) 给价格里面的小数部分做加粗 缩小处理
     * @param price
     * @param spanUtils
     */
    private fun setTextSizePricePart(price: String, spanUtils: SpanUtils, integerSize: Float, decimalSize: Float): SpanUtils {
        // Prices without a decimal point are left unappended. For example, "12" adds nothing,
        // "12.00" adds "12" at integerSize, and "12.50" adds "12" followed by ".5" at decimalSize.
        if (price.isEmpty()) {
            return spanUtils
        }
        val priceParts = price.split(".")
        if (priceParts.size < 2) {
            return spanUtils
        }
        var pricePart2 = priceParts[1]
        var isIntegerOnly = false
        if (pricePart2 == "00" || pricePart2 == "0") {
            isIntegerOnly = true
        } else if (pricePart2.last().toString() == "0") {
            pricePart2 = pricePart2.first().toString()
        }

        if (isIntegerOnly) {
            spanUtils.append(priceParts[0])
                .setTypeface(FontUtils.getTypefaceNumberBold())
                .setFontSize(ScreenUtil.dip2px(integerSize), false)

        } else {
            spanUtils.append(priceParts[0])
                .setTypeface(FontUtils.getTypefaceNumberBold())
                .setFontSize(ScreenUtil.dip2px(integerSize), false)
                .append(".$pricePart2")
                .setTypeface(FontUtils.getTypefaceNumberBold())
                .setFontSize(ScreenUtil.dip2px(decimalSize), false)
        }
        return spanUtils
    }

    private fun loadAdImage(
        url: String,
        callback: (bitmap: Bitmap?, width: Int, height: Int) -> Unit
    ) {
        // Glide decodes into a CustomTarget. A cleared load is reported as a null bitmap, which
        // the caller turns into the square default.
        Glide.with(mContext)
            .asBitmap()
            .load(url)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    callback(null, 0, 0)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val sourceWidth = resource.width
                    val sourceHeight = resource.height
                    // The reported height is clamped between one third and twice the width, so the
                    // ratio stays between 3:1 wide and 1:2 tall. For example, 600x2000 reports
                    // 1200, and 600x100 reports 200.
                    val minHeight = sourceWidth / 3
                    val maxHeight = sourceWidth * 2
                    val target =
                        minHeight.coerceAtLeast(sourceHeight.coerceAtMost(maxHeight))
                    callback(resource, sourceWidth, target)
                }
            })
    }
}
