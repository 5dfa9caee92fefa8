// Part of the push SDK stand-in: the step "unbind the user".
package com.ixlatra.pushsdk.api;

public class RestApiCallbackUnbindUser implements IRestApiCallbackType {
}
