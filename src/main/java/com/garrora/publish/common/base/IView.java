package com.garrora.publish.common.base;

/**
 * MVP 中页面一侧的标记接口
 */
public interface IView {
}
