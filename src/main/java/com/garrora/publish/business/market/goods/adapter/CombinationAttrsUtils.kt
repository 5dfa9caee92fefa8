/*
 * Works out which spec values can still be chosen, given the values already picked in the other
 * attribute groups. It gathers the current selections, tests each candidate value against the SKU
 * list, then writes the result into every value's enable flag.
 */
package com.garrora.publish.business.market.goods.adapter

import android.util.SparseArray

import androidx.collection.ArraySet

import com.garrora.publish.business.market.goods.bean.SkuBean
import com.garrora.publish.business.market.goods.bean.SpecInfoBean

object CombinationAttrsUtils {

    /**
     * 组合属性时更新可点击状态
     *
     * @param skuList 商品sku列表
     */
    fun refreshAttrsClickState(
        skuList: List<SkuBean>?,
        attrsList: List<SpecInfoBean>
    ) {
        // Maps an attribute's index in attrsList to its selected specValueId. Groups with nothing
        // selected are left out, so they don't limit the match.
        val attrsIndex = SparseArray<Int?>()
        attrsList.forEachIndexed { index, specInfoBean ->
            specInfoBean.specValueInfo.getSelectedData()?.apply {
                attrsIndex.append(index, specValueId)
            }
        }
        val enableSpecIds = ArraySet<Int?>()
        attrsList.forEachIndexed { index, specInfoBean ->
            specInfoBean.specValueInfo?.forEach {
                // Each candidate works on its own copy, in which it replaces its group's own
                // selection. For example, with {0:red, 1:M} selected, testing blue at index 0
                // gives {0:blue, 1:M}.
                val cloneAttrsIndex = attrsIndex.clone()
                cloneAttrsIndex.put(index, it.specValueId)
                // A SKU matches only if its spec at each key's position has that value. With no
                // SKU list the value is skipped and ends up disabled.
                for (skuBean in skuList ?: return@forEach) {
                    if (cloneAttrsIndex.all { key, value ->
                            skuBean.skuSpecInfo?.getOrNull(key)?.specValueId == value
                        }) {
                        enableSpecIds.add(it.specValueId)
                        break
                    }
                }
            }
        }
        attrsList.forEach {
            it.specValueInfo?.forEach { bean ->
                bean.isEnable = enableSpecIds.contains(bean.specValueId)
            }
        }
    }
}
