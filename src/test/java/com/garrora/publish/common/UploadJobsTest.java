/*
 * Checks that a file named by a Flutter page is uploaded and that its URL comes back on the
 * callback channel. The test runs the hybrid init task and writes a known file into the cache
 * directory. It then calls the H5 bridge's download method before any Flutter page exists, and
 * that call has to return code 0 rather than throw. Next it opens a Flutter page, registers a
 * Dart-side handler on the callback channel and invokes uploadFile as Dart would. Finally it
 * downloads the returned URL and compares it byte for byte with what was written.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.tasks.InitHybridTask;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import io.flutter.plugin.common.MethodChannel;

/** Files a Flutter page asks the app to upload to the object store. */
@RunWith(AppTestRunner.class)
public class UploadJobsTest {

    @Test
    public void dartUploadPutsTheFileInTheStoreAndAnswersItsUrl() throws Exception {
        TestApp.appStarted();
        new InitHybridTask().run();
        byte[] bytes = "note written in flutter".getBytes();
        // The file sits in getCacheDir under the bare name note.txt; the same relative name is
        // passed below as customDownloadPath and filePath.
        Files.write(new File(TestApp.app().getCacheDir(), "note.txt").toPath(), bytes);
        // an H5 page, before any Flutter page has opened, asks for a file it already has: the report has no
        // engine to go to, and the call throws nothing
        android.app.Activity web = TestApp.launch(new android.content.Intent(TestApp.app(), com.garrora.publish.common.web.DsWebViewActivity.class)
                .putExtra("web_url_load_key", "https://h5.example/notes"));
        // Gets the object the WebView inside BookWebView registered as its "_dsbridge" JavaScript
        // interface.
        Object bridge = org.robolectric.Shadows.shadowOf((android.webkit.WebView) ((com.garrora.publish.common.views.dsweb.BookWebView)
                web.findViewById(R.id.common_web_view)).getView()).getJavascriptInterface("_dsbridge");
        // The call method is looked up on the object's own class and made accessible, so it can be
        // invoked with a method name and a JSON argument whose "data" field is itself a JSON
        // string, as page script would pass it.
        java.lang.reflect.Method js = bridge.getClass().getDeclaredMethod("call", String.class, String.class);
        js.setAccessible(true);
        String h5 = (String) js.invoke(bridge, "hybrid.downloadFile", new JSONObject().put("data", "{\"url\":\"https://h5.example/note.txt\",\"customDownloadPath\":\"note.txt\"}").toString());
        assertEquals(0, new JSONObject(h5).getInt("code"));
        TestApp.route("/selectBook/FlutterClassifyActivity");
        // A one-element array lets the lambda below store the callback's arguments.
        Object[] answer = new Object[1];
        // The handler is set before uploadFile is invoked, so a callback that arrives straight
        // away is not missed.
        MethodChannel.setDartHandler("com.flutter.book.uploadCallback", (call, result) -> answer[0] = call.arguments);
        MethodChannel.invokeFromDart("com.flutter.book", "uploadFile",
                "{\"filePath\":\"note.txt\",\"type\":\"NOTE\",\"flutter_module_name\":\"bookClassify\"}", null);
        TestApp.waitFor("upload callback", () -> answer[0] != null);
        // The URL the app answered with is opened directly, so the check covers what the store
        // actually holds rather than only the reply.
        try (InputStream in = new URL(new JSONObject((String) answer[0]).getString("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
