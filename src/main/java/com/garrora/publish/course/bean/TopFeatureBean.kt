/*
 * Immutable entry: optional icon drawable, title text, jump type and url.
 */
package com.garrora.publish.course.bean

import android.graphics.drawable.Drawable

class TopFeatureBean(val iconLink: Drawable?, val titleText: String, val jumpType: Int, val url: String)
