/*
 * Wraps a list of PlayList entries, which stays null unless one is given.
 */
package com.garrora.publish.monkeybook.main.bean

data class PlayListBean(var playlist_list: List<PlayList>? = null)
