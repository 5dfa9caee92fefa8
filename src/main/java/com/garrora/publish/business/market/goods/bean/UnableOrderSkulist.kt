/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package com.garrora.publish.business.market.goods.bean

class UnableOrderSkulist
