/*
 * Three display states that DisneySectionTopButton.setState maps to styles.
 */
package com.garrora.publish.monkeybook.disney.view

/**
 * 迪士尼环节按钮状态
 */
enum class DisneySectionTopSelectedState {
    LOCKED, UNLOCKED, SELECTED
}
