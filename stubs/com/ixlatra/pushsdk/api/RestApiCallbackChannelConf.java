// Part of the push SDK stand-in: the step "fetch the notification channel settings".
package com.ixlatra.pushsdk.api;

public class RestApiCallbackChannelConf implements IRestApiCallbackType {
}
