/*
 * Declares an empty recommend bean with no fields or members.
 */
package com.garrora.publish.business.home.bean

class HomePageBookRecommendBean
