/*
 * IRestApiCallbackType with no members; only its type tells it apart.
 */
package com.ixlatra.pushsdk.api;

public class RestApiCallbackBindUser implements IRestApiCallbackType {
}
