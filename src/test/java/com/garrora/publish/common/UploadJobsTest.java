package com.garrora.publish.common;

import static org.junit.Assert.assertArrayEquals;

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

    // SHELL-43
    @Test
    public void dartUploadPutsTheFileInTheStoreAndAnswersItsUrl() throws Exception {
        TestApp.appStarted();
        new InitHybridTask().run();
        TestApp.route("/selectBook/FlutterClassifyActivity");
        byte[] bytes = "note written in flutter".getBytes();
        Files.write(new File(TestApp.app().getCacheDir(), "note.txt").toPath(), bytes);
        Object[] answer = new Object[1];
        MethodChannel.setDartHandler("com.flutter.book.uploadCallback", (call, result) -> answer[0] = call.arguments);
        MethodChannel.invokeFromDart("com.flutter.book", "uploadFile",
                "{\"filePath\":\"note.txt\",\"type\":\"NOTE\",\"flutter_module_name\":\"bookClassify\"}", null);
        TestApp.waitFor("upload callback", () -> answer[0] != null);
        try (InputStream in = new URL(new JSONObject((String) answer[0]).getString("url")).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }
    }
}
