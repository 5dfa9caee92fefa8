// Part of the push SDK stand-in: the step "bind the user with the collected vendor tokens".
package com.ixlatra.pushsdk.api;

public class RestApiCallbackBindUser implements IRestApiCallbackType {
}
