package com.garrora.publish.common.event;

/**
 * 书架教材有增删，刷新全部教材
 */
public class UpdateAllBookDataEvent {
}
