// Part of the push SDK stand-in: the step "fetch the vendor list".
package com.ixlatra.pushsdk.api;

public class RestApiCallbackVender implements IRestApiCallbackType {
}
