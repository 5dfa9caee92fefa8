/*
 * Declares an empty class with no fields or members.
 */
package com.garrora.publish.monkeybook.main.bean

class RedNoseDenputyBean
