/*
 * Orders home page cards by ascending location using compareValues, for sorting card lists.
 */
package com.garrora.publish.business.home.views

import com.garrora.publish.business.home.bean.HomePageCardBean

/**
 * @description 按location升序排列首页卡片
 */
class HomePageCardLocationComparator<T> : Comparator<HomePageCardBean> {

    override fun compare(o1: HomePageCardBean, o2: HomePageCardBean): Int {
        return compareValues(o1.location, o2.location)
    }

}
