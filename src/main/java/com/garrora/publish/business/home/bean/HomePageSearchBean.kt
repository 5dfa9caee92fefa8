/*
 * Holds one home search style type, which defaults to 0.
 */
package com.garrora.publish.business.home.bean

class HomePageSearchBean {

    var styleType : Int = 0
}
