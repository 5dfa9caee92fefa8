/*
 * Integer codes for tracking events: one unit tracking type, 1000, and answer option types 1 to 3.
 */
package com.garrora.publish.business.player.dot;

/**
 * 埋点常量
 *
 */

public class MidplateDotConstant {

    public final static int UNIT_SAFE_DOT = 1000; //单元安全埋点类型


    //--------- 以下是答题选项类型 -------------

    /**
     * 全封闭 3个选项 都是正确答案
     */
    public final static int ANSWER_TYPE_FULL_CLOSED = 1;


    /**
     * 半封闭 3个选项 只有二个是正确答案
     */
    public final static int ANSWER_TYPE_SEMI_CLOSED = 2;


    public final static int ANSWER_TYPE_POP_CLOSED = 3;


}
