/*
 * Empty open base type that entries such as PlayListener extend.
 */
package com.garrora.publish.monkeybook.main.bean

open class PlaylistItem {

}
