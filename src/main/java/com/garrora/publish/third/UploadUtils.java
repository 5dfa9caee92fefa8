package com.garrora.publish.third;

import com.garrora.publish.third.oss.BookOss;
import com.garrora.publish.third.oss.UploadOssConfig;

/**
 * 上传工具：交给 oss 上传
 */
public class UploadUtils {

    public static void uploadFile(UploadOssConfig config) {
        BookOss.getInstance.uploadFile(config, 0);
    }
}
