package com.garrora.publish.common.dialog;

/**
 * 年级选择回调
 */
public interface BookGradeSelectActionListen {
    void getGradeId(String gradeName, String gradeCode, int divisionId);
}
