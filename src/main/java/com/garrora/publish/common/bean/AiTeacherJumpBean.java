package com.garrora.publish.common.bean;

/**
 * AI 老师流程结束后回到扫码结果页继续跳转
 */
public class AiTeacherJumpBean {
}
