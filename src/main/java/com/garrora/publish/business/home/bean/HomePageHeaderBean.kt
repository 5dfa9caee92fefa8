/*
 * Holds the home page header background image URL, empty by default.
 */
package com.garrora.publish.business.home.bean

class HomePageHeaderBean {
    var bgUrl: String = ""
}
