/*
 * Builds a bottom share sheet that sends a ShareBean link to WeChat as a web-page message, either
 * to a chat or to Moments, or copies the link to the clipboard. The caller constructs it with
 * context, theme and bean, then calls initDialog, which creates, shows and wires the dialog;
 * dismissDialog closes it later. Each share button first checks that WeChat is installed, logs a
 * choosebook analytics event carrying evalue_Id, then calls makeWXEntry to build and send the
 * request. When the bean has an image, that send waits for an asynchronous thumbnail load. The
 * isFromBtn flag lets the cancel listener tell a button close from other cancels.
 */
package com.garrora.publish.common.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.third.sensorsdata.BookTrackUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonShareDialog {
    /**
     * App id used both to register in the install check and to create the API that sends share
     * requests.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private Context context;
    private int theme;
    private ShareBean wxShareBean;
    private BaseDialog dialog;
    /**
     * When true, initDialog sets the title to 分享 (share) and hides the copy-link button.
     */
    private boolean formSelectBook;
    /**
     * Put into every analytics event as evalue_id; stays null when the three-argument constructor
     * is used.
     */
    private String evalue_Id;
    /**
     * Set by the cancel button; the cancel listener logs a tap-outside close only while it is
     * false.
     */
    private boolean isFromBtn;

    /**
     * Builds a web-page message from the bean's url, title and description, with the current time
     * in milliseconds as the transaction id, and sends it to the scene in requestType:
     * WXSceneSession or WXSceneTimeline, as initDialog passes them.
     */
    private void makeWXEntry(Context context, int requestType) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = wxShareBean.webpageUrl;
        final WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = wxShareBean.title;
        msg.description = wxShareBean.description;
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        // With an image url, the title gets the current user's nickname prepended with no
        // separator, e.g. nickname Reader and title Book give ReaderBook. The request is then sent
        // from the Glide callback once the bitmap is ready.
        if (!TextUtils.isEmpty(wxShareBean.img)) {
//            用户昵称 + 分享标题
            msg.title = BookUserManager.getInstance().getCurrentUserInfo().getNickname() + wxShareBean.title;
            Glide.with(context).asBitmap()
                    .load(wxShareBean.img)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // The thumbnail is encoded as PNG, which is lossless, so the quality
                            // value 100 has no effect.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            msg.thumbData = baos.toByteArray();
                            req.message = msg;
                            req.scene = requestType;
                            // If the image fails to load, onLoadFailed sends the request with
                            // the launcher thumbnail instead.
                            api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
                            api.sendReq(req);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            onResourceReady(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch), null);
                        }
                    });

        } else {
            // Without an image url, the launcher mipmap becomes the thumbnail, the title keeps no
            // nickname, and the request is sent at once.
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] bytes = baos.toByteArray();
            msg.thumbData = bytes;
            req.message = msg;
            req.scene = requestType;
            api = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
            api.sendReq(req);
        }
    }

    /**
     * Holds the API from the most recent send; each send replaces it with a new instance.
     */
    private IWXAPI api;

    /**
     * 初始化分享弹框
     */
    public void initDialog() {
        // The dialog is shown before its views are found and wired; the lookups work because they
        // search contentView, which is already attached.
        dialog = new BaseDialog(context, theme);
        View contentView = View.inflate(context, R.layout.common_share_dialog, null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // Bottom gravity plus full width and content height make the dialog sit as a sheet along
        // the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView copy = contentView.findViewById(R.id.copy);
        TextView title = contentView.findViewById(R.id.title);
        if (formSelectBook) {
            title.setText("分享");
            copy.setVisibility(View.GONE);
        }
        TextView wxShare = contentView.findViewById(R.id.wx_share);
        TextView wxShareGroup = contentView.findViewById(R.id.wx_share_group);
        // Moments share: if WeChat is missing it only shows a toast and tracks the click.
        // Otherwise it logs the option event, sends with WXSceneTimeline and dismisses the dialog.
        wxShareGroup.setOnClickListener(v -> {
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
//            微信朋友圈
            selectBookShareFloatClick(evalue_Id, "朋友圈");
            makeWXEntry(context, SendMessageToWX.Req.WXSceneTimeline);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Copies the bean's webpageUrl as plain text; the dialog stays open and no choosebook
        // event is logged.
        copy.setOnClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText(null, wxShareBean.webpageUrl));
            ToastUtils.show("已复制到剪切板");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Chat share, with the same install check and order of steps as the Moments button but
        // using WXSceneSession.
        wxShare.setOnClickListener(v -> {
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
//            微信好友
            selectBookShareFloatClick(evalue_Id, "微信好友");
            makeWXEntry(context, SendMessageToWX.Req.WXSceneSession);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        TextView cancel = contentView.findViewById(R.id.cancel);
        // Unlike dismiss, cancel also fires the OnCancelListener set below; that listener reads
        // isFromBtn to tell this path from a tap outside.
        cancel.setOnClickListener(v -> {
            dialog.cancel();
            isFromBtn = true;
            selectBookShareFloatClose(evalue_Id, "按钮关闭");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Any cancel not flagged by the button, such as a tap outside or the back key on a
        // cancelable dialog, is logged as 空白区点击关闭 (closed by tapping the blank area).
        dialog.setOnCancelListener(dialog1 -> {
            if (!isFromBtn) {
                selectBookShareFloatClose(evalue_Id, "空白区点击关闭");
            }
        });
    }

    /**
     * Creates a separate API instance, registers WX_APP_ID with it, and returns only the result of
     * isWXAppInstalled.
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp(WX_APP_ID);
        if (wxApi.isWXAppInstalled()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing before initDialog has created the dialog.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public CommonShareDialog(Context context, int theme, ShareBean wxShareBean) {
        this.context = context;
        this.theme = theme;
        this.wxShareBean = wxShareBean;
    }

    /**
     * Used by the choosebook flow: formSelectBook changes the title and hides the copy button, and
     * evalue_Id goes into the analytics events.
     */
    public CommonShareDialog(Context context, int theme, ShareBean wxShareBean, boolean formSelectBook, String evalue_Id) {
        this.context = context;
        this.theme = theme;
        this.wxShareBean = wxShareBean;
        this.formSelectBook = formSelectBook;
        this.evalue_Id = evalue_Id;
    }

    /**
     * 选择书籍浮层模块三方分享点击记录
     */
    public static void selectBookShareFloatClick(String field, String content_type) {
        // Logs click_choosebook_floatshare_option with fixed page, module and button fields, plus
        // the id and the chosen channel: 朋友圈 for Moments or 微信好友 for a WeChat friend. A JSON error
        // is only printed, and nothing is tracked.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "choosebook");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "floatshare");
            jsonObject.put("button_name", "option");
            jsonObject.put("event_name", "选择分享方式浮层模块");
            jsonObject.put("evalue_id", field);
            jsonObject.put("content", content_type);
            BookTrackUtil.track("click_choosebook_floatshare_option", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择书籍浮层模块三方分享关闭记录
     */
    public static void selectBookShareFloatClose(String field, String close_type) {
        // Uses the same fixed fields as the click event, but with button_name close and a
        // close_type that separates a button close from a tap-outside close.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page_name", "choosebook");
            jsonObject.put("event_type", "click");
            jsonObject.put("module_name", "floatshare");
            jsonObject.put("button_name", "close");
            jsonObject.put("event_name", "选择分享方式浮层模块");
            jsonObject.put("evalue_id", field);
            jsonObject.put("close_type", close_type);
            BookTrackUtil.track("click_choosebook_floatshare_close", jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
