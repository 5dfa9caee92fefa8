package com.garrora.publish.book.shell;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.framework.hostAbility.stage.IPBStageDialogTrigger;
import com.garrora.publish.framework.hostAbility.stage.IPBStageSdkCallingHostXs;
import com.garrora.publish.sdk.BookSdk;
import com.garrora.publish.sdk.BookSdkOption;

import java.util.ArrayList;
import java.util.List;

/** A host app of the XS channel, as it embeds the Book SDK: picks its channel, inits the SDK and registers its stages. */
public class XsHostApp extends Application implements IPBStageSdkCallingHostXs, IPBStageDialogTrigger {
    /** What the SDK asked of the host, e.g. "scheme ssw://..." or "book mk001 0". */
    static final List<String> calls = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        com.garrora.publish.framework.base.ContextManager.initContext(this);  // the SDK's statics outlive a test's app: attach this one as a new process would
        BookSdk.INSTANCE.init(this, new BookSdkOption.Builder().setEnvMode(2).setChannel(SdkChannel.XS).build());
        BookSdk.INSTANCE.registerStage(IPBStageSdkCallingHostXs.class, this);
        BookSdk.INSTANCE.registerStage(IPBStageDialogTrigger.class, this);
    }

    @Override
    public void openLoginPage(Context context) {
        calls.add("login");
    }

    @Override
    public void openScheme(Context context, String scheme) {
        calls.add("scheme " + scheme);
    }

    @Override
    public void openStudyErrorBookPage(Context context) {
        calls.add("error book");
    }

    @Override
    public void setBookId(String bookId, int type) {
        calls.add("book " + bookId + " " + type);
    }

    @Override
    public void showDialog(Activity activity) {
        calls.add("dialog");
    }
}
