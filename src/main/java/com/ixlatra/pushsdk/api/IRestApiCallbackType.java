/*
 * Marker interface with no members, implemented by the RestApiCallback classes.
 */
package com.ixlatra.pushsdk.api;

public interface IRestApiCallbackType {
}
