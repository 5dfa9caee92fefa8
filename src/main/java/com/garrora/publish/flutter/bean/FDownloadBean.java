/*
 * Read-only request parsed from Flutter; it has no setters, so Gson fills the fields by
 * reflection.
 */
package com.garrora.publish.flutter.bean;

import com.google.gson.annotations.SerializedName;

/**
 * flutter 发起的下载请求
 */
public class FDownloadBean {
    /**
     * Either spelling is accepted, flutter_module_name or flutterModuleName, while url must match
     * its field name.
     */
    @SerializedName(value = "flutter_module_name", alternate = {"flutterModuleName"})
    private String flutterModuleName;
    private String url;
    @SerializedName(value = "customDownloadPath", alternate = {"custom_download_path"})
    private String customDownloadPath;

    public String getFlutterModuleName() {
        return flutterModuleName;
    }

    public String getUrl() {
        return url;
    }

    public String getCustomDownloadPath() {
        return customDownloadPath;
    }
}
