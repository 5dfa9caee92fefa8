/*
 * Gson target for "learnProgress": the current and total page counts from the courseware.
 */
package com.garrora.publish.monkeybook.web.jsbean;

/**
 * 课件学习进度
 */
public class LearnProgressBean {
    public int currentPage;
    public int totalPage;
}
