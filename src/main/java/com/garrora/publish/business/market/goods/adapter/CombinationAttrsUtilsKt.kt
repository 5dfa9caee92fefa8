/*
 * Helpers for the attribute matching: one reads and sets the single selected entry of a spec-value
 * list, and one checks every SparseArray entry against a predicate.
 */
@file:JvmName("CombinationAttrsUtilsKt")

package com.garrora.publish.business.market.goods.adapter

import android.util.SparseArray

import com.garrora.publish.business.market.goods.bean.SpecValueInfoBean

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
