/*
 * Source-only annotation whose constants code the coupon section's user state: an old user, or a
 * new user by claim and expiry.
 */
package com.garrora.publish.business.home.utils

@Retention(AnnotationRetention.SOURCE)
annotation class HomeCouponSectionType{
    companion object{
        const val OLD_USER = 0x05

        const val NEW_USER_NO_GET = 0x01

        const val NEW_USER_GET_NO_EXPIRED = 0x02

        const val NEW_USER_GET_48_EXPIRED = 0x03

        const val NEW_USER_GET_EXPIRED = 0x04

    }
}
