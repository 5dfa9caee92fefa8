/*
 * An empty public class with no fields or methods.
 */
package com.garrora.imonkey.mkai.assess.bean;

public class DataExternalSynthetic {
}
