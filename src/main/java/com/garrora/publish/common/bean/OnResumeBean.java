/*
 * Declares an empty public class with no fields or methods.
 */
package com.garrora.publish.common.bean;

public class OnResumeBean {
}
