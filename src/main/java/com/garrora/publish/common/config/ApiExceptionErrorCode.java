/*
 * Defines the integer codes a failed request can carry, grouped into numeric blocks: general
 * service, login, activation, video and QR errors from 100001, one go-activate code at 102601,
 * header-code validation from 110001, and a single guest-restriction code at 120001.
 */
package com.garrora.publish.common.config;

/**
 * Fields of an interface are implicitly public static final compile-time constants, so callers
 * inline the numbers; every code must stay unique, and changing one needs a rebuild of all code
 * using it.
 */
public interface ApiExceptionErrorCode {

    //服务异常，100000-101000
    //参数错误
    int HTTP_SERVICE_ERROR_PARAMS = 100001;
    //提示
    int HTTP_SERVICE_ERROR_ACTION = 100002;
    //数据为空
    int HTTP_SERVICE_ERROR_DATA_NULL = 100003;
    //登录过期
    int HTTP_SERVICE_ERROR_LOGIN_TOKEN = 100101;
    //UDCuserToken不存在
    int HTTP_SERVICE_ERROR_LOGIN_UDC = 100102;
    //Login__info不存在
    int HTTP_SERVICE_ERROR_LOGIN_INFO = 100103;
    //验证码不存在
    int HTTP_SERVICE_ERROR_ACTIVATION_INVALID = 100201;
    //验证失效
    int HTTP_SERVICE_ERROR_ACTIVATION_OVERDUE = 100202;
    //验证已使用
    int HTTP_SERVICE_ERROR_ACTIVATION_USED = 100203;
    //验证已过期
    int HTTP_SERVICE_ERROR_ACTIVATION_OUT = 100204;
    //验证已作废
    int HTTP_SERVICE_ERROR_ACTIVATION_VOID = 100205;
    //校验码不匹配
    int HTTP_SERVICE_ERROR_ACTIVATION_PASSWORD = 100206;
    //验证码已完成激活
    int HTTP_SERVICE_ERROR_ACTIVATION_HAVE = 100207;
    //视频资源获取异常
    int HTTP_SERVICE_ERROR_VIDEO_RESOURCE = 100208;
    //视频播放资源权限受限
    int HTTP_SERVICE_ERROR_VIDEO_PERMISSION = 100210;
    //二维码资源异常
    int HTTP_SERVICE_ERROR_QR_CODE_RESOURCE = 100209;
    //二维码配置异常
    int HTTP_SERVICE_ERROR_QR_CODE_CONFIG = 100211;

    //去激活异常，中台校验失败
    int HTTP_SERVICE_ERROR_GO_ACTIVE = 102601;


    /**
     * 教材异常 110000 - 111000
     */
    //Header code空 验证错误
    int HTTP_SERVICE_ERROR_HEADER_CODE_EMPTY = 110001;
    //校验超时
    int HTTP_SERVICE_ERROR_HEADER_CODE_TIMEOUT = 110002;
    //校验服务异常
    int HTTP_SERVICE_ERROR_HEADER_CODE_SERVER = 110003;
    //Header code无效
    int HTTP_SERVICE_ERROR_HEADER_CODE_INVALID = 110004;

    /**
     * 游客禁止
     */
    int HTTP_SERVICE_ERROR_LOGIN_TOURIST_FORBID = 120001;


}
