package com.garrora.publish.monkeybook.leap.test

/**
 * 课件调试开关（调试页设置，进入课堂时读取）
 */
object CheckJumpLeapHelper {
    var isOpenLeapSeekBar = false
    var isJumpLeap = false
    var isHomework = false
    /** 绘本类型："1" 阅读，"2" 录音，"" 无 */
    var pictureType = ""
}
