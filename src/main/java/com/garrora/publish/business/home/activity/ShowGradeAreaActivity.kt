/*
 * A bottom-sheet activity that asks for a grade first and then an area, and returns both to its
 * caller as result extras. onPrepareIntent checks that grade and area configuration are cached,
 * and the activity closes at once if either is missing. The activity serves that data, and
 * receives the user's choices, through the ShowGradeAreaEventListener methods it implements.
 * Swiping in the pager is turned off, so only goNextStep and goLastStep move between the grade
 * page and the area page.
 */
package com.garrora.publish.business.home.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.google.gson.reflect.TypeToken
import com.garrora.publish.business.home.business.ShowGradeAreaEventListener
import com.garrora.publish.business.home.fragment.ShowAreaFragment
import com.garrora.publish.business.home.fragment.ShowGradeFragment
import com.garrora.publish.business.home.track.HomeTrackUtil
import com.garrora.publish.business.home.utils.HomeCommonUtils
import com.garrora.publish.business.home.viewmodel.ShowGradeAreaViewModel
import com.garrora.publish.business.market.R
import com.garrora.publish.business.market.databinding.ActivityHomeShowGradeAreaBinding
import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.common.bean.BookChinaAreaBean
import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.common.utils.NoDoubleClickUtils
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.GsonUtil
import com.garrora.publish.framework.utils.ObjectUtils
import com.garrora.publish.framework.utils.ScreenUtil
import com.garrora.publish.framework.utils.ToastUtils
import com.garrora.publish.widget.adapter.CommonPageAdapter

/**
 * 年级、地区选择弹窗
 */
@Route(path = "/bookhome/ShowGradeAreaActivity")
class ShowGradeAreaActivity :
    BaseVmActivity<ActivityHomeShowGradeAreaBinding, ShowGradeAreaViewModel>(),
    ShowGradeAreaEventListener, View.OnClickListener {

    /** 年级配置*/
    private var gradeInfoBean: BookGradeInfoBean? = null
    /** 地区配置*/
    private var areaDatList: List<BookChinaAreaBean.ProvinceIteamBean>? = null
    /** 年级页、地区页在ViewPager中的位置*/
    private var positionGrade = 0
    /**
     * These must match the fragment order built in initData: grade is at index 0 and area at index
     * 1.
     */
    private var positionArea = 1
    /** 选中的省市ID*/
    private var provinceId = ""
    /**
     * Set only in onAreaChoose, just before they are written into the result intent.
     */
    private var cityId = ""

    /**
     * Set by onGradeChoose; if onAreaChoose runs first, the result carries empty grade strings.
     */
    private var mGradeCode = ""
    private var mGradeName = ""

    override fun getViewBinding(): ActivityHomeShowGradeAreaBinding {
        return ActivityHomeShowGradeAreaBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): ShowGradeAreaViewModel {
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this activity.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())[ShowGradeAreaViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate: the sheet slides up from the bottom, and the screen below
        // gets no exit animation.
        overridePendingTransition(R.anim.pickerview_slide_in_bottom, 0)
        super.onCreate(savedInstanceState)
    }

    override fun onPrepareIntent(intent: Intent) {
        // A missing config closes the page with a retry toast; checkConfigData has already asked
        // the server provider for the missing data.
        if (!checkConfigData()) {
            finish()
            ToastUtils.show("配置数据错误,请重试")
        }
    }

    override fun initData() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
        setWindowSize()
        HomeTrackUtil.showHomeTestPaperPaperGradeFloatTrack()
        // With swiping disabled, the area page is reached only through goNextStep.
        mBinding.svpShowGradeArea.setScroll(false)
        val fragmentList = arrayListOf<Fragment>(
            ShowGradeFragment(),
            ShowAreaFragment()
        )
        mBinding.svpShowGradeArea.adapter = CommonPageAdapter(supportFragmentManager, fragmentList)
        mBinding.svpShowGradeArea.currentItem = 0
        mBinding.viewClickClose.setOnClickListener(this)
    }

    private fun setWindowSize() {
        window.attributes.apply {
            // The window is full width, 77% of screen height and anchored to the bottom; for a
            // 2000 px tall screen it is 1540 px high.
            width = ScreenUtil.getScreenWidth(this@ShowGradeAreaActivity)
            height = (ScreenUtil.getScreenHeight(this@ShowGradeAreaActivity) * 0.77).toInt()
            gravity = Gravity.BOTTOM
        }.also {
            // Assigning the attributes back to the window is what applies the new size and
            // gravity.
            window.attributes = it
        }
        // Taps outside the sheet do not close it; only the close view or a finished choice ends
        // the page.
        setFinishOnTouchOutside(false)
    }

    /**数据检查*/
    private fun checkConfigData(): Boolean {
        // Grade data is read only from the cache; when it is absent, a server fetch starts with no
        // callback, and this check still fails.
        gradeInfoBean = BookUserManager.getInstance().userCacheDataProvider.userGradeInfo
        if (gradeInfoBean == null) {
            BookUserManager.getInstance().userServerProvider.getUserGradeInfoSetting(null)
        }
        if (areaDatList.isNullOrEmpty()){
            // areaDatList starts as null, so the first call reads the cached JSON and parses it
            // into a province list.
            val areaJson = BookUserManager.getInstance().userCacheDataProvider.getUserCityInfo(1)
            if (!TextUtils.isEmpty(areaJson)) areaDatList = GsonUtil.getInstance().fromJson<ArrayList<BookChinaAreaBean.ProvinceIteamBean>>(
                areaJson, object : TypeToken<ArrayList<BookChinaAreaBean.ProvinceIteamBean>>(){}.type
            )
        }
        // The list is still empty when no cache exists or the cached array is empty, so the server
        // is asked for it.
        if (areaDatList.isNullOrEmpty()) {
            BookUserManager.getInstance().userServerProvider.getUserCityInfoSetting(1, null)
        }
        BookLogger.i(TAG, "年级配置 ${gradeInfoBean != null} 地区配置 ${ObjectUtils.isNotEmpty(areaDatList)}")
        // True only when both are present; an empty area list also counts as missing.
        return gradeInfoBean != null && ObjectUtils.isNotEmpty(areaDatList)
    }

    /**年级配置数据*/
    override fun getGradeInfoBean(): BookGradeInfoBean {
        // Valid only after checkConfigData has returned true; otherwise the !! throws
        // NullPointerException.
        return gradeInfoBean!!
    }

    /**地区配置数据*/
    override fun getAreaDatList(): List<BookChinaAreaBean.ProvinceIteamBean> {
        // Same precondition as getGradeInfoBean.
        return areaDatList!!
    }

    override fun onGradeChoose(mGradeName: String, mGradeCode: String) {
        this.mGradeCode = mGradeCode
        this.mGradeName = mGradeName
    }

    override fun onAreaChoose(provinceName: String, provinceCode: String, cityName: String, cityCode: String) {
        // The tracking label is the city name when city filtering is on and a city was picked, and
        // the province name otherwise; with filtering on and an empty city, the province name is
        // sent.
        HomeTrackUtil.clickHomeTestPaperPaperGradeSubmitTrack(if (HomeCommonUtils.isFilterShowCity() && !TextUtils.isEmpty(cityName)) cityName else provinceName, mGradeName)

        provinceId = provinceCode
        cityId = cityCode
        val data = Intent().apply {
            putExtra("key_filter_province", provinceId)
            putExtra("key_filter_city", cityId)
            putExtra("key_filter_grade", mGradeCode)
            putExtra("key_filter_grade_name", mGradeName)
            putExtra("key_filter_province_name", provinceName)
            putExtra("key_filter_city_name", cityName)
        }
        // The caller reads the six key_filter_* extras, all strings and possibly empty.
        setResult(Activity.RESULT_OK, data)
        finishPage()
    }

    /**回到上一步*/
    override fun goLastStep() {
        mBinding.svpShowGradeArea.setCurrentItem(positionGrade, true)
        // Back on the grade page, the area indicator is greyed out and disabled.
        mBinding.tvIndicatorArea.setTextColor(ContextCompat.getColor(this, R.color.common_color_555555))
        mBinding.tvIndicatorArea.isEnabled = false
    }

    /**去下一步*/
    override fun goNextStep() {
        mBinding.svpShowGradeArea.setCurrentItem(positionArea, true)
        // On the area page, the indicator turns white and becomes enabled.
        mBinding.tvIndicatorArea.setTextColor(ContextCompat.getColor(this, R.color.white))
        mBinding.tvIndicatorArea.isEnabled = true
    }

    /*销毁弹窗*/
    override fun finishPage() {
        this.finish()
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish, so the sheet slides down on every close, including the close
        // button, a submitted choice and a failed config check.
        overridePendingTransition(0, R.anim.pickerview_slide_out_bottom)
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are ignored.
        if (NoDoubleClickUtils.isDoubleClick()) return
        when (v?.id) {
            R.id.view_click_close -> {
                finishPage()
            }
        }
    }
}
