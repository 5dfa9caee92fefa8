/*
 * Declares an empty class with no members or behaviour of its own.
 */
package com.garrora.publish.business.intelligence.view

class IntelVideoView
