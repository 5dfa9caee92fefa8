// Stand-in for libpag org.libpag.PAGFile: a loaded .pag file; without libpag.so its frames are not decoded, so it plays as a 1-second placeholder.
package org.libpag;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class PAGFile extends PAGComposition {
    private static final long PLACEHOLDER_DURATION_US = 1_000_000L;

    private final String path;
    private final byte[] bytes;
    private final Map<Integer, PAGText> texts = new HashMap<>();

    private PAGFile(String path, byte[] bytes) {
        // Width and height stay 0 here, unlike libpag, which reads them from the decoded file.
        super(0, 0, PLACEHOLDER_DURATION_US);
        this.path = path;
        this.bytes = bytes;
    }

    public interface LoadListener {
        void onLoad(PAGFile result);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream in = manager.open(fileName)) {
            return Load(readAll(in), "assets://" + fileName);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(String path) {
        if (path == null) return null;
        try (InputStream in = new FileInputStream(path)) {
            return Load(readAll(in), path);
        } catch (IOException e) {
            return null;
        }
    }

    public static PAGFile Load(byte[] bytes) {
        return Load(bytes, "");
    }

    private static PAGFile Load(byte[] bytes, String path) {
        if (bytes == null || bytes.length == 0) return null;
        return new PAGFile(path, bytes);
    }

    /** Loads a local path or an http(s) address off the main thread; the listener gets null on failure. */
    public static void LoadAsync(final String path, final LoadListener listener) {
        new Thread(() -> {
            PAGFile file = null;
            if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(path).openConnection();
                    try (InputStream in = c.getInputStream()) {
                        file = Load(readAll(in), path);
                    } finally {
                        c.disconnect();
                    }
                } catch (IOException ignored) {
                }
            } else {
                file = Load(path);
            }
            final PAGFile result = file;
            if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onLoad(result));
        }, "PAGFile-LoadAsync").start();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public String path() {
        return path;
    }

    public int numTexts() {
        // Counts only texts set through replaceText; in libpag it is the number of the file's
        // editable text layers.
        return texts.size();
    }

    public PAGText getTextData(int index) {
        // Null unless replaceText set this index; libpag returns the file's own text data.
        return texts.get(index);
    }

    public void replaceText(int editableTextIndex, PAGText textData) {
        if (textData == null) texts.remove(editableTextIndex);
        else texts.put(editableTextIndex, textData);
    }

    /** The embedded audio track; the stand-in cannot read one out of the file, so none. */
    public ByteBuffer audioBytes() {
        return null;
    }

    public byte[] bytes() {
        return bytes;
    }
}
