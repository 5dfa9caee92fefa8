/*
 * Shows a province picker and a city picker so the user can choose a region, then reports the
 * choice back to the hosting context. When the fragment attaches, it takes the host as its
 * listener if the host implements ShowGradeAreaEventListener. On first display, initData builds
 * four parallel name and code lists from the listener's area data. It then preselects the user's
 * stored province and city and wires the two pickers to a shared pair of index fields. The confirm
 * button reads those indexes, and the back button hands control back to the listener.
 */
package com.garrora.publish.business.home.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.garrora.publish.business.home.business.ShowGradeAreaEventListener
import com.garrora.publish.business.home.utils.HomeCommonUtils
import com.garrora.publish.business.home.viewmodel.SwitchAreaViewModel
import com.garrora.publish.business.market.databinding.FragmentSwitchAreaBinding
import com.garrora.publish.common.base.BaseVmFragment
import com.garrora.publish.common.bean.BookChinaAreaBean
import com.garrora.publish.common.cache.BookUserManager
import com.garrora.publish.framework.logger.BookLogger
import com.garrora.publish.framework.utils.ObjectUtils

/***
 * 首页控制筛选框编辑显示Fragment
 *
 */
class ShowAreaFragment() :
    BaseVmFragment<FragmentSwitchAreaBinding, SwitchAreaViewModel>() {

    // 自定义的回调函数
    private var showGradeAreaEventListener: ShowGradeAreaEventListener? = null

    /**
     * Parallel lists: index i of listProvince and listProvinceCode describe the same province, and
     * listCity[i] with listCityCode[i] hold that province's cities in the same order.
     */
    private val listProvince: MutableList<String> = ArrayList()
    // 省份编码列表
    private val listProvinceCode: MutableList<String> = ArrayList()
    private val listCity: MutableList<MutableList<String>> = ArrayList()
    private val listCityCode: MutableList<MutableList<String>> = ArrayList()

    /**
     * Current picker selection; cityIdIndex indexes into listCity[provinceIdIndex], so it must be
     * reset whenever the province changes.
     */
    private var provinceIdIndex = 0
    private var cityIdIndex = 0

    override val mViewModel: SwitchAreaViewModel get() {
        // NewInstanceFactory builds the view model through its no-argument constructor, scoped to
        // this fragment.
        return ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(
            SwitchAreaViewModel::class.java
        )
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSwitchAreaBinding {
        // Inflates with the fragment's own layoutInflater without attaching to container; the
        // inflater parameter is not used.
        return FragmentSwitchAreaBinding.inflate(layoutInflater)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement the listener, it stays null and every callback below
        // becomes a no-op.
        if (context is ShowGradeAreaEventListener) {
            showGradeAreaEventListener = context
        }
    }


    private fun initProvCityInfo() {
        listProvince.clear()
        listProvinceCode.clear()
        listCity.clear()
        listCityCode.clear()
        // Requires a listener from onAttach; with none, the !! throws before any list is filled.
        var provInfoList: List<BookChinaAreaBean.ProvinceIteamBean> = showGradeAreaEventListener?.getAreaDatList()!!
        var provSize : Int = provInfoList.size
        for (i in 0 until provSize) {
            listProvince.add(provInfoList[i].name)
            listProvinceCode.add(provInfoList[i].code)
            var cityInfoList:  ArrayList<BookChinaAreaBean.CityIteamBean> = provInfoList[i].children
            var cityList: MutableList<String> = ArrayList()
            var cityCodeList: MutableList<String> = ArrayList()
            var citySize : Int = cityInfoList.size
            for (j in 0 until citySize) {
                cityList.add(cityInfoList[j].name)
                cityCodeList.add(cityInfoList[j].code)
            }
            listCity.add(cityList)
            listCityCode.add(cityCodeList)
        }
    }


    override fun initData() {
        if(mBinding == null){
            return
        }
        mBinding?.apply {
            tvAreaLast.visibility = View.VISIBLE
            tvAreaLast.setOnClickListener {
                showGradeAreaEventListener?.goLastStep()
            }
            tvAreaConfirm.setOnClickListener {
                try {
                    // Any indexing exception here is swallowed, so confirm then does nothing.
                    showGradeAreaEventListener?.onAreaChoose(listProvince[provinceIdIndex],listProvinceCode[provinceIdIndex],
                        listCity[provinceIdIndex][cityIdIndex], listCityCode[provinceIdIndex][cityIdIndex])
                }catch (e:Exception) {
                }
            }

            // The lists are built only once, so later calls to initData reuse the data loaded
            // first.
            if(ObjectUtils.isEmpty(listProvince)){
                initProvCityInfo()
            }
            //获取是否显示城市
            val showCity: Boolean = HomeCommonUtils.isFilterShowCity()
            // Runs before the pickers are filled so the stored province and city are already in
            // the index fields when values are assigned below.
            initAreaData()
            npvAreaProvince.setDisplayedValues(listProvince.toTypedArray());
            npvAreaCity.setDisplayedValues(listCity[provinceIdIndex].toTypedArray())
            // Picker range is 0 to size-1, for example 0..33 for 34 provinces.
            npvAreaProvince.maxValue = listProvince.size - 1
            npvAreaCity.maxValue = listCity[provinceIdIndex].size - 1
            npvAreaProvince.minValue = 0
            npvAreaCity.minValue = 0
            npvAreaProvince.setOnValueChangedListener { picker, oldVal, newVal ->
                provinceIdIndex = newVal
                cityIdIndex = 0
                // Swaps in the new province's city names; the city index was reset to 0 above to
                // match.
                mBinding?.npvAreaCity?.refreshByNewDisplayedValues(listCity[newVal].toTypedArray())
            }
            npvAreaCity.setOnValueChangedListener { picker, oldVal, newVal ->
                cityIdIndex = newVal
            }
            BookLogger.d(
                TAG,
                "provinceIdIndex = $provinceIdIndex,cityIdIndex = $cityIdIndex"
            )
            npvAreaCity.value = cityIdIndex
            npvAreaProvince.value = provinceIdIndex
            // Hiding the city picker does not change confirm, which still sends the city at
            // cityIdIndex (0 unless preselected).
            npvAreaCity.visibility = if (showCity) View.VISIBLE else View.GONE
            viewMiddleLine.visibility = if(!showCity) View.GONE else View.VISIBLE

            tvAreaConfirm.isEnabled = true
        }
    }


    /**
     * Matches the user's stored province code and then city code; it returns only on a city match.
     * If the province matches but no city does, provinceIdIndex is still set and cityIdIndex keeps
     * its previous value. For example, stored province at index 3 with an unknown city gives 3 and
     * 0.
     */
    private fun initAreaData() {
        try {
            // 寻找到匹配的省份位置
            for(i in 0 until listProvinceCode.size) {
                if(listProvinceCode[i] ==  BookUserManager.getInstance().userJyyInfo.provinceCode) {
                    provinceIdIndex =  i
                    // 寻找到匹配的市级位置
                    for(j in 0 until listCityCode[i].size) {
                        if(listCityCode[i][j] ==  BookUserManager.getInstance().userJyyInfo.cityCode) {
                            cityIdIndex = j
                            return
                        }
                    }
                }
            }
        }catch (e : java.lang.Exception){

        }
    }
}
