package com.garrora.ssw.lib.player.entity

/**
 * Whether a question is in the user's error book.
 */
data class AddErrorBookEntity(
    val question_id: String? = null,
    val is_added: Int = 0
)
