/*
 * Member-less IRestApiCallbackType, distinguishable only by its type.
 */
package com.ixlatra.pushsdk.api;

public class RestApiCallbackVender implements IRestApiCallbackType {
}
