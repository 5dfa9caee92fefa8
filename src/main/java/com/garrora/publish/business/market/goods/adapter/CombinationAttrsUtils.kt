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
import com.garrora.publish.business.market.goods.bean.SpecValueInfoBean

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

/*
 * Helpers for the attribute matching: one reads and sets the single selected entry of a spec-value
 * list, and one checks every SparseArray entry against a predicate.
 */

/**
 * The getter returns the first selected index, or -1 if none is selected. The setter marks only
 * the given index as selected, so -1 or an out-of-range value clears every entry.
 */
var <T : SpecValueInfoBean> List<T>?.selectedPosition: Int
    get() {
        this ?: return -1
        forEachIndexed { index, valueInfoBean ->
            if (valueInfoBean.isSelect) {
                return index
            }
        }
        return -1
    }
    set(value) {
        this ?: return
        forEachIndexed { index, valueInfoBean ->
            valueInfoBean.isSelect = value == index
        }
    }

fun <T : SpecValueInfoBean> List<T>?.getSelectedData(): T? {
    // getOrNull turns the -1 for "nothing selected" into null.
    return this?.getOrNull(selectedPosition)
}

fun <T> SparseArray<T>?.all(
    emptyBoolean: Boolean = true,
    predicate: (key: Int, value: T) -> Boolean
): Boolean {

    // A null array is treated like an empty one.
    val array = this ?: return emptyBoolean
    // An empty array yields emptyBoolean; otherwise every entry must match
    if (array.size() == 0) return emptyBoolean
    for (index in 0 until array.size()) {
        val boolean = predicate(array.keyAt(index), array.valueAt(index))
        if (!boolean) {
            return false
        }
    }
    return true
}
