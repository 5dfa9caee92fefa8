package com.garrora.publish.monkeybook.disney.audio.activity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 自定义主题音频：与迪士尼音频列表相同
 */
@Route(path = "/mk/CustomThemeAudioActivity")
class CustomThemeAudioActivity : DisneyAudioActivity()
