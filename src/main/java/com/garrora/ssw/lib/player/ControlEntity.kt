package com.garrora.ssw.lib.player

/**
 * Remote wording of the ask-a-question entry.
 */
data class ControlEntity(val btn_text: String? = null)
