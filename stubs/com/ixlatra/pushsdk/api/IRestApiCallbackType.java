// Part of the push SDK stand-in: names the push-server step to run once the access point is known.
package com.ixlatra.pushsdk.api;

public interface IRestApiCallbackType {
}
