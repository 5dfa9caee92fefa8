/*
 * Declares an empty Serializable class with no fields or methods.
 */
package com.garrora.publish.common.bean;

import java.io.Serializable;

public class PicReadDetail implements Serializable {
}
