package com.garrora.publish.third;

import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.MMKV.MMKVUtil;
import com.garrora.publish.third.oss.BookOssCallBack;
import com.garrora.publish.third.oss.UploadOssConfig;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 第三方：上传本地日志文件（Logan 目录）到 oss
 */
public class ThirdInit {
    private static final String TAG = "ThirdInit";
    private static final String KV_ID = "third";
    private static final String KEY_PENDING = "log_upload_pending";
    private static final String LOG_DIR = "logan_v1";

    /**
     * @param isForce true: 立即上传全部日志；false: 只在上次上传未全部成功时补传
     */
    public static void uploadAllFiles(boolean isForce) {
        if (!isForce && !MMKVUtil.getBoolean(KV_ID, KEY_PENDING, false)) {
            return;
        }
        File root = ContextManager.getContext().getExternalFilesDir(null);
        File[] files = root == null ? null : new File(root, LOG_DIR).listFiles();
        if (files == null || files.length == 0) {
            MMKVUtil.putBoolean(KV_ID, KEY_PENDING, false);
            return;
        }
        MMKVUtil.putBoolean(KV_ID, KEY_PENDING, true);
        AtomicInteger left = new AtomicInteger(files.length);
        AtomicInteger failed = new AtomicInteger();
        for (File file : files) {
            if (!file.isFile()) {
                left.decrementAndGet();
                continue;
            }
            UploadUtils.uploadFile(new UploadOssConfig.Builder()
                    .setBucketType("LOG")
                    .setFilePath(file.getAbsolutePath())
                    .setKey(System.currentTimeMillis() + "_" + file.getName())
                    .setOssCallback(new BookOssCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            BookLogger.i(TAG, "log uploaded: " + url);
                            finishOne(left, failed);
                        }

                        @Override
                        public void onFailed(String failCode) {
                            BookLogger.e(TAG, "log upload failed: " + failCode);
                            failed.incrementAndGet();
                            finishOne(left, failed);
                        }
                    })
                    .build());
        }
    }

    private static void finishOne(AtomicInteger left, AtomicInteger failed) {
        if (left.decrementAndGet() <= 0) {
            MMKVUtil.putBoolean(KV_ID, KEY_PENDING, failed.get() > 0);
        }
    }
}
