/*
 * Empty IRestApiCallbackType; only its class distinguishes it from the others.
 */
package com.ixlatra.pushsdk.api;

public class RestApiCallbackChannelConf implements IRestApiCallbackType {
}
