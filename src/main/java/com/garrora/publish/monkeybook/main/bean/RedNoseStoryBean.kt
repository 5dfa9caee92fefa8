/*
 * Declares an empty class with no fields, constructor parameters or behaviour.
 */
package com.garrora.publish.monkeybook.main.bean

class RedNoseStoryBean
