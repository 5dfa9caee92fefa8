/*
 * Holds the state of a grade-then-area picker: the current step, the mode, a chooser listener, and
 * grade and province data that is loaded lazily. checkConfigData fills the grade info from shared
 * data and the province list from the user's cached city info, parsing each from JSON with Gson,
 * and reports whether both are ready. The setters return the instance, so calls can be chained.
 */
package com.garrora.publish.business.home.business

import android.content.Context
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.garrora.publish.common.bean.BookChinaAreaBean
import com.garrora.publish.common.bean.BookGradeInfoBean
import com.garrora.publish.common.cache.BookShareDataManager
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.utils.GsonUtil

/**
 * mode defaults to MODE_SINGLE, and the flow starts at STEP_GRADE.
 */
class BookGradeAreaWork(val context: Context,val mode:Int = MODE_SINGLE) {
    private var gradeInfoBean:BookGradeInfoBean? = null
    private var areaDatList: List<BookChinaAreaBean.ProvinceIteamBean>? = null
    private var onGradeAreaChooseListener: OnGradeAreaChooseListener? = null
    private var currentStep = STEP_GRADE
    /**
     * Any int is accepted here; the value is not checked against STEP_GRADE or STEP_AREA.
     */
    fun setStep(step:Int):BookGradeAreaWork{
        this.currentStep = step
        return this
    }
    fun setOnGradeAreaChooseListener(onGradeAreaChooseListener: OnGradeAreaChooseListener): BookGradeAreaWork {
        this.onGradeAreaChooseListener = onGradeAreaChooseListener
        return this
    }
    fun getGradeAreaChooseListener(): OnGradeAreaChooseListener? {
        return onGradeAreaChooseListener
    }
    /**
     * Grade info is read only while it is null, so once it is parsed it stays cached. A null or
     * empty province list is read again on every call. The method returns true only when grade
     * info exists and the list has at least one province; a cached empty JSON array leaves the
     * list empty and gives false.
     */
    fun checkConfigData():Boolean{
        if (gradeInfoBean==null){
            val gradeStr = BookShareDataManager.getInstance().getString("gradeInfo","", 2)
            // An empty stored string skips parsing and leaves gradeInfoBean null.
            if (!TextUtils.isEmpty(gradeStr)){
                gradeInfoBean = GsonUtil.getInstance().fromJson(gradeStr, BookGradeInfoBean::class.java)
            }
        }
        if (areaDatList.isNullOrEmpty()){
            val areaStr = BookUserManager.getInstance().userCacheDataProvider.getUserCityInfo(1)
            if (!TextUtils.isEmpty(areaStr)){
                // The TypeToken keeps the generic element type, so Gson builds ProvinceIteamBean
                // objects instead of untyped maps.
                val type = object : TypeToken<ArrayList<BookChinaAreaBean.ProvinceIteamBean>>() {}.type
                areaDatList = GsonUtil.getInstance().fromJson<ArrayList<BookChinaAreaBean.ProvinceIteamBean>>(areaStr, type)
            }
        }
        if (gradeInfoBean!=null&&!areaDatList.isNullOrEmpty()){
            return true
        }
        return false
    }
    companion object{
        const val TAG = "BookGradeAreaWork"
        const val STEP_GRADE = 1//年级选择流程
        const val STEP_AREA = 2//地区选择流程
        const val MODE_SINGLE = 1//单独地区选择模式
        const val MODE_MULTI = 2//多个模式
    }


}
