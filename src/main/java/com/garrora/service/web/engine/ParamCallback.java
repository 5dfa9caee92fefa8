package com.garrora.service.web.engine;

import java.util.Map;

/**
 * Supplies the login token and extra request headers for the pages of one host SDK.
 */
public interface ParamCallback {
    String getTalToken();

    Map<String, String> getLoadUrlParams(String url);
}
