/*
 * A five-star rating control. It inflates a layout of five star images and sends each click
 * through onClick to selectStar. selectStar repaints the stars up to the chosen count and then
 * notifies the registered listener. The rating is held in star, starts at zero and changes only
 * through clicks, so nothing is reported at startup. All three constructors repeat the same
 * inflate, lookup and click wiring, so a change to the layout ids must be made in each of them.
 */
package com.garrora.publish.business.intelligence.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrora.publish.business.market.R

class IntelStarView : LinearLayoutCompat, View.OnClickListener {

    /**
     * Star images are found by id after inflation; if an id is missing, that star stays null and
     * is neither drawn nor clickable.
     */
    private var ivStar1: AppCompatImageView? = null
    private var ivStar2: AppCompatImageView? = null
    private var ivStar3: AppCompatImageView? = null
    private var ivStar4: AppCompatImageView? = null
    private var ivStar5: AppCompatImageView? = null
    /**
     * Current rating from 0 to 5; clicks only ever set 1 to 5, so zero cannot come back once a
     * star is chosen.
     */
    var star = 0
        private set
    private var changeListener: IntelStarChangeListener? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.market_intel_start_view, this)
        gravity = Gravity.CENTER
        ivStar1 = findViewById(R.id.iv_star_1)
        ivStar2 = findViewById(R.id.iv_star_2)
        ivStar3 = findViewById(R.id.iv_star_3)
        ivStar4 = findViewById(R.id.iv_star_4)
        ivStar5 = findViewById(R.id.iv_star_5)

        ivStar1?.setOnClickListener(this)
        ivStar2?.setOnClickListener(this)
        ivStar3?.setOnClickListener(this)
        ivStar4?.setOnClickListener(this)
        ivStar5?.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.market_intel_start_view, this)
        gravity = Gravity.CENTER
        ivStar1 = findViewById(R.id.iv_star_1)
        ivStar2 = findViewById(R.id.iv_star_2)
        ivStar3 = findViewById(R.id.iv_star_3)
        ivStar4 = findViewById(R.id.iv_star_4)
        ivStar5 = findViewById(R.id.iv_star_5)

        ivStar1?.setOnClickListener(this)
        ivStar2?.setOnClickListener(this)
        ivStar3?.setOnClickListener(this)
        ivStar4?.setOnClickListener(this)
        ivStar5?.setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.market_intel_start_view, this)
        gravity = Gravity.CENTER
        ivStar1 = findViewById(R.id.iv_star_1)
        ivStar2 = findViewById(R.id.iv_star_2)
        ivStar3 = findViewById(R.id.iv_star_3)
        ivStar4 = findViewById(R.id.iv_star_4)
        ivStar5 = findViewById(R.id.iv_star_5)

        ivStar1?.setOnClickListener(this)
        ivStar2?.setOnClickListener(this)
        ivStar3?.setOnClickListener(this)
        ivStar4?.setOnClickListener(this)
        ivStar5?.setOnClickListener(this)
    }

    /**
     * Maps the clicked image's id to its rating; any other view does nothing here, but every click
     * is still passed to the analytics tracker.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_star_1 -> selectStar(1)
            R.id.iv_star_2 -> selectStar(2)
            R.id.iv_star_3 -> selectStar(3)
            R.id.iv_star_4 -> selectStar(4)
            R.id.iv_star_5 -> selectStar(5)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Tapping the current rating again returns early, so it neither redraws nor fires the
     * listener.
     */
    private fun selectStar(selectStar: Int) {
        val oldStar = star
        if (star == selectStar) {
            return
        }
        star = selectStar
        // Fills every star whose position is at most the new rating: with rating 3, stars one to
        // three get the selected image and stars four and five get the unselected one.
        ivStar1?.setImageResource(if (star >= 1) R.drawable.market_intel_star_selected else R.drawable.market_intel_star_noselected)
        ivStar2?.setImageResource(if (star >= 2) R.drawable.market_intel_star_selected else R.drawable.market_intel_star_noselected)
        ivStar3?.setImageResource(if (star >= 3) R.drawable.market_intel_star_selected else R.drawable.market_intel_star_noselected)
        ivStar4?.setImageResource(if (star >= 4) R.drawable.market_intel_star_selected else R.drawable.market_intel_star_noselected)
        ivStar5?.setImageResource(if (star >= 5) R.drawable.market_intel_star_selected else R.drawable.market_intel_star_noselected)
        // Fires after the images are updated, so the listener sees the view already showing
        // newStar.
        changeListener?.onStarChange(oldStar, star)
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setIntelStarChangeListener(listener: IntelStarChangeListener) {
        this.changeListener = listener;
    }
}
