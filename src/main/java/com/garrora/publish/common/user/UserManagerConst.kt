/*
 * Holds the user sex codes as String constants in a companion object.
 */
package com.garrora.publish.common.user

/**
 * 用户相关常量
 */
class UserManagerConst {
    companion object {
        /**
         * 性别：男 "1"，女 "2"
         */
        val SEX_MEN = "1"
        val SEX_WOMEN = "2"
    }
}
