package com.garrora.publish.framework.hostAbility.stage

/**
 * SDK 承接所有路由对外抽象
 */
interface IPBStageSdkRouter:IPBStageAbility {
    /**
     * sdk 能力触发后,jumpUrl 携带的映射
     */
    fun toJumpManager(jumpUrl: String?)

    /**
     * 打开相机能力
     */
    fun toScanCameraActive()

    /**
     * 迪士尼地图页面
     */
    fun toDisneyMap(bookName: String?, bookUnionId: String?, bookId: String?, bookChapterUnionId: String?,bookUnitUnionId: String?)

    /**
     * 已删除页面
     */
    fun toDeletedBookPage()

    /**
     * 卡券页面
     */
    fun toCardRewards()
}
