/*
 * One web page of the web engine inside an activity. Subclasses supply loading, navigation and
 * lifecycle, while this class keeps the url, the host's WebCallback and shared helpers. ClientHelp
 * forwards page events to whatever WebAliLog ConfigProvider holds at that moment. A page's file
 * input goes through showImgSelectDialog, which starts the camera with request code 5 or a chooser
 * with code 6. The result arrives in the subclass's onActivityResult, and this class calls
 * resetFilePathCallback itself on cancel or launch failure. onDestroy drops this page's param
 * callback from ConfigProvider.
 */
package com.garrora.service.web.engine.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.garrora.service.web.bridge.BridgeHandler;
import com.garrora.service.web.engine.ConfigProvider;
import com.garrora.service.web.engine.config.WebAliLog;
import com.garrora.service.web.engine.tool.WebLog;
import com.garrora.service.web.util.JSUtils;

import java.io.File;
import java.util.Map;

/**
 * One web page of the web engine inside an activity. Page events go to the WebCallback set by the
 * host and to the configured WebAliLog; a page's file input is answered from the camera (request
 * code 5) or a file chooser (request code 6) through onActivityResult.
 */
public abstract class BaseWebView {
    private static final String TAG = "BaseWebView";
    protected static final int REQUEST_CODE_CAMERA = 5;
    protected static final int REQUEST_CODE_CHOOSER = 6;

    protected final FragmentActivity mContext;
    protected String mUrl;
    protected WebCallback mCallback;
    /**
     * The log is looked up on every call, so a WebAliLog set or replaced later in ConfigProvider
     * still receives events.
     */
    protected final WebAliLog webClientHelp = new ClientHelp();
    /**
     * Only the first entry is used, as the chooser's MIME type.
     */
    protected String[] acceptTypes;
    /**
     * Uri the camera writes the photo to, kept for the result of request code 5.
     */
    protected Uri mImageUri;

    public interface WebCallback {
        void onPageStarted();

        void onPageFinished();

        void onPageLoadError(int errorCode, String description);

        void onProgressChanged(int progress);

        void onReceivedTitle(String url, String title);

        void onShowCustomView(View view);

        void onHideCustomView();
    }

    public BaseWebView(FragmentActivity context, String url) {
        this.mContext = context;
        this.mUrl = url;
    }

    public void setWebCallback(WebCallback callback) {
        this.mCallback = callback;
    }

    public String getUrl() {
        return mUrl;
    }

    public abstract boolean onBackPress();

    public abstract void reloadCookies();

    public abstract void setWebBackground(int id);

    public abstract Bitmap snapBitmap(int width, int height);

    public abstract void loadUrl(String url);

    public abstract void loadUrl(String url, Map<String, String> headParams);

    public abstract void loadData(String html, String mimeType, String encoding);

    public abstract void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    public abstract void stopLoading();

    public abstract void registerHandler(String handlerName, BridgeHandler handler);

    public abstract void reload();

    public abstract boolean canGoBack();

    public abstract void goBack();

    public abstract void evaluateJavascript(String funcName, ValueProxyCallback<String> values);

    public abstract FragmentActivity getContext();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void resetFilePathCallback();

    public void onDestroy() {
        // The param callback is removed under the key JSUtils.hash(this).
        ConfigProvider.getInstance().removeParamCallback(JSUtils.hash(this));
        mCallback = null;
    }

    /**
     * Lets the user answer a page's file input with a new photo or a file.
     */
    protected void showImgSelectDialog() {
        new AlertDialog.Builder(mContext)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openChooser();
                    }
                })
                .setOnCancelListener(dialog -> resetFilePathCallback())
                .show();
    }

    private void openCamera() {
        try {
            // The photo goes into a "web" folder in the external cache, named by the current time
            // in milliseconds.
            File dir = new File(mContext.getExternalCacheDir(), "web");
            dir.mkdirs();
            File file = new File(dir, System.currentTimeMillis() + ".jpg");
            // FileProvider builds a uri only for a file under a path configured for that
            // authority. Otherwise it throws, which leads to the catch below and a reset.
            mImageUri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".update.fileprovider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
            // Lets the camera app write the photo to the uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            mContext.startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } catch (Exception e) {
            WebLog.e(TAG, "open camera failed: " + e.getMessage());
            resetFilePathCallback();
        }
    }

    private void openChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        String type = acceptTypes != null && acceptTypes.length > 0 && acceptTypes[0] != null && !acceptTypes[0].isEmpty()
                ? acceptTypes[0] : "*/*";
        intent.setType(type);
        try {
            // If no activity can handle the chooser, the error is logged and the file request is
            // reset.
            mContext.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_CHOOSER);
        } catch (Exception e) {
            WebLog.e(TAG, "open chooser failed: " + e.getMessage());
            resetFilePathCallback();
        }
    }

    private static class ClientHelp implements WebAliLog {
        private WebAliLog log() {
            return ConfigProvider.getInstance().getWebAliLog();
        }

        @Override
        public void onPageStarted(String url) {
            if (log() != null) {
                log().onPageStarted(url);
            }
        }

        @Override
        public void onPageFinished(String url) {
            if (log() != null) {
                log().onPageFinished(url);
            }
        }

        @Override
        public void onReceivedHttpError(String url, int errorCode, String description) {
            if (log() != null) {
                log().onReceivedHttpError(url, errorCode, description);
            }
        }

        @Override
        public void onReceivedError(String url, int errorCode, String description) {
            if (log() != null) {
                log().onReceivedError(url, errorCode, description);
            }
        }

        @Override
        public boolean onReceivedSslError(String url, int errorCode, String description) {
            // Without a configured log this returns false, meaning the SSL error was not handled
            // here.
            return log() != null && log().onReceivedSslError(url, errorCode, description);
        }
    }
}
