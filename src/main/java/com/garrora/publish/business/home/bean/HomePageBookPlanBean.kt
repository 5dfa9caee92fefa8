/*
 * Holds a titled book-plan section whose books each carry a type, cover and name.
 */
package com.garrora.publish.business.home.bean

class HomePageBookPlanBean {

    var title: String = ""
    var bookList: List<HomePageItemBookPlanBean>? = null

    class HomePageItemBookPlanBean {
        var bookType: Int = 0
        var bookCover: String = ""
        var bookName: String = ""
    }
}
