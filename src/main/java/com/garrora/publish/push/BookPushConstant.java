/*
 * Declares a public class with no fields or methods.
 */
package com.garrora.publish.push;

public class BookPushConstant {
}
