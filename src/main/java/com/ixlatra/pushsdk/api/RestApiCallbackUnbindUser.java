/*
 * Empty IRestApiCallbackType; its class is all that identifies it.
 */
package com.ixlatra.pushsdk.api;

public class RestApiCallbackUnbindUser implements IRestApiCallbackType {
}
