package com.garrora.publish.business.intelligence.bean

import java.io.Serializable

/**
 * Base of the smart camera's search results.
 */
open class IntelCameraResultBean : Serializable
