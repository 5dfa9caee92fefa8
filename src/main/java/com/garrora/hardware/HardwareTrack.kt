/*
 * Sends named analytics events for the reading-pen management screens: page exposures and button
 * clicks. Each public method builds a map holding the event type (exposure or click), the event's
 * English variable name and a display name, plus the book package name for the download and delete
 * clicks. It then passes the map to realTrack, which logs the variable name and forwards it to
 * HwHelper.trackCallback. If no callback is set, the event is only logged.
 */
package com.garrora.hardware

import com.garrora.hardware.log.HwLog

object HardwareTrack {


    //mobipen_mypen_show
    fun mobipenMyPenShow() {
        realTrack(
            mapOf(
                "事件类型" to "曝光事件",
                "事件英文变量名" to "mobipen_mypen_show",
                "事件显示名" to "点读笔管理 页面曝光"
            ))
    }

    //mobipen_mobipenT00_clcik
    fun mobipenMobipenT00Clcik() {
        realTrack(
            mapOf(
                "事件类型" to "点击事件",
                "事件英文变量名" to "mobipen_mobipenT00_clcik",
                "事件显示名" to "点读笔管理 - 摩比点读笔ˇT100 点击"
            ))
    }

    //mobipen_ManageUnconnected_show
    fun mobipenManageUnconnectedShow() {
        realTrack(
            mapOf(
                "事件类型" to "曝光事件",
                "事件英文变量名" to "mobipen_ManageUnconnected_show",
                "事件显示名" to "点读笔管理 - 未连接点读笔页面曝光"
            ))
    }

    //mobipen_ManageConnect_click
    fun mobipenManageConnectClick() {
        realTrack(
            mapOf(
                "事件类型" to "点击事件",
                "事件英文变量名" to "mobipen_ManageConnect_click",
                "事件显示名" to "点读笔管理 -  未连接点读笔页面- 已连接点读笔按钮点击"
            ))
    }

    //mobipen_Manage_show
    fun mobipenManageShow() {
        realTrack(
            mapOf(
                "事件类型" to "曝光事件",
                "事件英文变量名" to "mobipen_Manage_show",
                "事件显示名" to "点读笔管理 - 已连接点读笔页面曝光"
            ))
    }

    //mobipen_SysOta_click
    fun mobipenSysOtaClick() {
        realTrack(
            mapOf(
                "事件类型" to "点击事件",
                "事件英文变量名" to "mobipen_SysOta_click",
                "事件显示名" to "点读笔管理 -  固件升级按钮点击"
            ))
    }


    //mobipen_BookOta_click
    fun mobipenBookOtaClick() {
        realTrack(
            mapOf(
                "事件类型" to "点击事件",
                "事件英文变量名" to "mobipen_BookOta_click",
                "事件显示名" to "点读笔管理 -  下载点读包按钮点击"
            ))
    }

    //mobipen_StorageManagement_click
    fun mobipenStorageManagementClick() {
        realTrack(
            mapOf(
                "事件类型" to "点击事件",
                "事件英文变量名" to "mobipen_StorageManagement_click",
                "事件显示名" to "点读笔管理 -  内存管理按钮点击"
            ))
    }

    fun mobipen_BookDownload_show() {
        realTrack(
            mapOf(
                "事件类型" to "曝光事件",
                "事件英文变量名" to "mobipen_BookDownload_show",
                "事件显示名" to "下载点读包页面曝光"
            ))
    }

    /**
     * The extra name entry records which book package the download button was pressed for.
     */
    fun mobipenBookDownloadClick(name: String) {
        realTrack(
            mapOf(
                "事件类型" to "点击事件",
                "事件英文变量名" to "mobipen_BookDownload_click",
                "事件显示名" to "下载点读包按钮点击",
                "name" to name
            ))
    }

    fun mobipen_StorageManagement_show() {
        realTrack(
            mapOf(
                "事件类型" to "曝光事件",
                "事件英文变量名" to "mobipen_StorageManagement_show",
                "事件显示名" to "内存管理页面曝光"
            ))
    }

    /**
     * The display name describes a delete-package button click; name identifies the package
     * involved.
     */
    fun mobipenBookManagementClick(name: String) {
        realTrack(
            mapOf(
                "事件类型" to "点击事件",
                "事件英文变量名" to "mobipen_BookManagement_click",
                "事件显示名" to "删除点读包按钮点击",
                "name" to name
            ))
    }

    /**
     * The one exit point for every event, so changes to logging or forwarding go here.
     */
    private fun realTrack(map: Map<String, String>) {
        HwLog.e("track", "${map["事件英文变量名"]}")
        // The variable-name key is used as the event id and must be in the map, because !! throws
        // if it is missing; every caller above supplies it. A null callback skips the call.
        HwHelper.trackCallback?.trackMap(map["事件英文变量名"]!!, map)
    }
}
