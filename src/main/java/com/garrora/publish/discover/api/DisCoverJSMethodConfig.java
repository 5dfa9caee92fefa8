/*
 * Defines the string keys that pass between the native app and web pages for calls and callbacks.
 * Keeping them as constants means both sides of a call use one spelling. Several constant names
 * differ from their values, for example web_clickQuestion holds "changeQuestion", so code that
 * matches an incoming key must compare against the value, not the name.
 */
package com.garrora.publish.discover.api;

/**
 * Fields in an interface are implicitly public static final, so each key is a compile-time
 * constant that implementers and importers can read directly.
 */
public interface DisCoverJSMethodConfig {


    String updateAddress = "setAddress";
    String updateToken = "updateToken";

    String web_changeVideo = "changeVideo";//视频和图文切换
    String web_refreshQuestionStatus = "refreshQuestionStatus";//题目弹窗
    String web_clickQuestion = "changeQuestion";//题目切换
    String web_getData = "getData";//获取一些状态
    String web_reTakePhoto = "reTakePhoto";//重新拍照
    String web_playVideo = "playVideo";//播放视频
    String web_doJump = "doJump";//页面跳转
    /**
     * Unlike most keys here, this key and the other "razbook."-prefixed keys carry a namespace
     * prefix, so a lookup on the bare suffix will not match them.
     */
    String xesApp_webAbility_cancelRecord = "razbook.xesApp_webAbility_cancelRecord";//取消录制
    String razWebVideoPlayFinish = "razbook.razWebVideoPlayFinish";//视频播放完成
    String razApplicationNotify = "razbook.razApplicationNotify";//页面主动传值给app
    String web_deleteAccount = "deleteAccount";//注销dialog
    String web_deleteAccountResult = "deleteAccountResult";//注销结果
    String web_setStatusBar = "setStatusBar";//设置状态栏颜色
    String web_nativeConfirm = "nativeConfirm";
    String web_nativeToast = "nativeToast";
    String web_login = "login";
    String web_showActiveAlert = "showActiveAlert";
    String web_wxshare = "wxShare";
    String web_getDeviceInfo = "deviceInfo";
    String sendVideoDotPosition = "sendVideoDotPosition";//	H5给Native或App返回发点信息
    String sendVideoDotInteractData = "sendVideoDotInteractData";//H5给Native或App发消息
    String web_wrong_record_change = "changeWrongNum";//错题本变化

    /**
     * These two keys share a "feed." prefix and must be matched with that prefix included.
     */
    String onFeedScrollStateChanged = "feed.feedScrollState";//动态列表滑动状态变化
    String reportFeedDisplayStateChanged = "feed.reportFeedDisplayState";//动态列表曝光状态变化

    String getPreBuyedProductInfo = "getPreBuyedProductInfo";//通过商品ID获取商品信息key值


    String sendPrintFileResult = "printFileResult";//打印结果回调

    String playPagEndOrCancel = "playPagEndOrCancel";//播放动画结束一般是成功就是，没成功就是被中断


    String takeResourcesCallback = "takeResourcesCallback";//h5外调app打开相册，或者拍照等，打开完成或者失败，在回调js

    String correctImages = "correctImages"; //h5调app打开相册，选择图片改错

    String shareInAio = "shareInAio";//h5调app，直接分享

    String sendDownloadProgress = "sendDownloadProgress";//h5调app 发送下载进度

    String onBackPress = "onBackPress";//阻断返回

    String uploadResourceCallBack = "uploadResourceCallBack";//上传资源的回调

    String noSubmitClose = "noSubmitClose";//不是通过关闭按钮关闭页面

    String handlePayResSync = "handlePayResSync";

    String onActivityHideOrShow = "onActivityHideOrShow";
    String onPlayVideoEnd = "onPlayVideoEnd";

    String handleNativeBack = "razbook.xesApp_webAbility_handleNativeBack";//返回上一页

}
