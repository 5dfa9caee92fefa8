/*
 * Extracts each entry of a zip file into the directory holding it, then calls onSuccess; any
 * exception, including a missing file, stops extraction, is logged and calls onFailure. Entries
 * already written before a failure stay on disk.
 */
package com.garrora.publish.framework.zip;

import com.garrora.publish.framework.logger.BookLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压 zip 到其所在目录
 */
public class UnZipUtils {
    private static final String TAG = "UnZipUtils";

    public static void unZip(String zipPath, IOnUnZipListener listener) {
        File zipFile = new File(zipPath);
        File outDir = zipFile.getParentFile();
        try (ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipFile)))) {
            // A path with no parent directory makes outDir null, and the exception raised here
            // ends in onFailure.
            String outPath = outDir.getCanonicalPath();
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(outDir, entry.getName());
                // An entry whose canonical path falls outside the output directory, such as one
                // using "../", throws and ends the whole extraction.
                if (!out.getCanonicalPath().startsWith(outPath + File.separator)) {
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.exists()) {
                    // Parents are created for file entries because a zip need not list directory
                    // entries before their files.
                    parent.mkdirs();
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    // The buffer is reused for every entry; copy stops at the current entry's end,
                    // where ZipInputStream reads return -1.
                    copy(zis, os, buffer);
                }
            }
            if (listener != null) {
                listener.onSuccess();
            }
        } catch (Exception e) {
            BookLogger.e(TAG, "unZip error: " + e.getMessage());
            if (listener != null) {
                listener.onFailure();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }

    public interface IOnUnZipListener {
        void onSuccess();

        void onFailure();
    }
}
