/*
 * Shows a bottom-anchored share sheet for a CommonShareBean and turns each button tap into an
 * action: copying the bean's URL to the clipboard, or sending a webpage message through the WX SDK
 * to the chat or timeline scene. The constructor only stores the context and bean; nothing appears
 * until initDialog() builds, shows and wires the dialog. Each WX or copy tap reports a tracking
 * event built from the bean's shareTrack() JSON, acts, then dismisses. makeWXEntry builds the
 * message and attaches a thumbnail, either from the bean's image URL (loaded asynchronously) or
 * from the launcher icon.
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
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.CommonShareBean;
import com.garrora.publish.common.track.CommonTrackUtil;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareDialog {

    private Context context;
    private CommonShareBean wxShareBean;
    /**
     * Null until initDialog() runs; dismissDialog() checks for that, so it can be called at any
     * time.
     */
    private BaseDialog dialog;
    /**
     * Reassigned on every send in makeWXEntry; only the latest instance is kept.
     */
    private IWXAPI api;

    public ShareDialog(Context context, CommonShareBean wxShareBean) {
        this.context = context;
        this.wxShareBean = wxShareBean;
    }

    /**
     * Builds a new dialog on each call, so a second call shows a second dialog and the field keeps
     * only the newer one. The window is pinned to the bottom at full width, with height following
     * the layout. The title falls back to the fixed text when the bean's dialog title is null or
     * empty.
     */
    public void initDialog() {
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.common_share_dialog, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView copy = view.findViewById(R.id.copy);
        TextView title = view.findViewById(R.id.title);
        if (TextUtils.isEmpty(wxShareBean.getDialogTitle())) {
            title.setText("分享");
        } else {
            title.setText(wxShareBean.getDialogTitle());
        }
        TextView shareWX = view.findViewById(R.id.wx_share);
        TextView shareGroup = view.findViewById(R.id.wx_share_group);
        // This button sends to the timeline scene and is tracked with button_name "friend"; the WX
        // button below sends to the chat session and is tracked as "wexin". Tracking runs before
        // the install check, so it is recorded even when the toast is shown and the dialog stays
        // open.
        shareGroup.setOnClickListener(v -> {
            shareTrackFriendSen();
            if (isWXAppInstalledAndSupported(context)) {
                makeWXEntry(context, SendMessageToWX.Req.WXSceneTimeline);
                dialog.dismiss();
            } else {
                ToastUtils.show("微信未安装");
            }
        });
        copy.setOnClickListener(v -> {
            ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip has no label and carries only the URL; here tracking follows the copy,
            // unlike the WX buttons, which track first.
            ClipData cd = ClipData.newPlainText(null, wxShareBean.getUrl());
            mClipboardManager.setPrimaryClip(cd);
            ToastUtils.show("已复制到剪切板");
            shareTrackCopy();
            dialog.dismiss();
        });
        shareWX.setOnClickListener(v -> {
            shareTrackFriend();
            if (isWXAppInstalledAndSupported(context)) {
                makeWXEntry(context, SendMessageToWX.Req.WXSceneSession);
                dialog.dismiss();
            } else {
                ToastUtils.show("微信未安装");
            }
        });
        TextView cancel = view.findViewById(R.id.cancel);
        // Uses cancel() rather than dismiss(), so any cancel listener set on the dialog also
        // fires.
        cancel.setOnClickListener(v -> dialog.cancel());
        shareTrackShow();
    }

    /**
     * 判断微信是否安装
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        // Creates a separate API instance with no app id, only to register and query install
        // state; it is not stored in api.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, null);
        wxapi.registerApp("WX_APP_ID_PLACEHOLDER");
        return wxapi.isWXAppInstalled();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * Scene is WXSceneSession or WXSceneTimeline, as passed by the click handlers. The message and
     * request are final so the Glide callback can fill them in later; the transaction id is the
     * current time in milliseconds. With no image URL, the launcher icon is encoded as PNG and the
     * request is sent at once.
     */
    private void makeWXEntry(final Context context, final int scene) {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = wxShareBean.getUrl();

        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = wxShareBean.getTitle();
        msg.description = wxShareBean.getDesc();

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());

        String imgUrl = wxShareBean.getImg();
        if (TextUtils.isEmpty(imgUrl)) {
            Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch);
            msg.thumbData = BitmapUtils.bitmap2Bytes(thumb, Bitmap.CompressFormat.PNG, 80);//压缩比例：0-100
            req.message = msg;
            req.scene = scene;

            //填写第三方申请下来app id
            api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
            api.sendReq(req);
        } else {
            // Loading is asynchronous: the caller dismisses the dialog right after this returns,
            // and the request is sent only when the bitmap arrives. If loading fails, the launcher
            // icon is used as the thumbnail and the request is still sent.
            Glide.with(context).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    msg.thumbData = BitmapUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.PNG, 80);//压缩比例：0-100
                    req.message = msg;
                    req.scene = scene;

                    //填写第三方申请下来app id
                    api = WXAPIFactory.createWXAPI(context, "WX_APP_ID_PLACEHOLDER", true);
                    api.sendReq(req);
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    onResourceReady(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launch), null);
                }
            });
        }

    }

    /**
     * Each tracking method adds page, event type and module keys to the JSONObject from
     * shareTrack() and passes it to CommonTrackUtil with a fixed event name. Nothing is tracked
     * when the bean or its data is null; on a JSONException the trace is printed and the event is
     * dropped.
     */
    private void shareTrackShow() {
        if (wxShareBean != null && wxShareBean.getData() != null) {
            try {
                JSONObject jsonObject = wxShareBean.shareTrack();
                jsonObject.put("page_name", "bookdetail");
                jsonObject.put("event_type", "show");
                jsonObject.put("module_name", "sharefloat");
                CommonTrackUtil.trackShare("show_bookdetail_sharefloat_blank", jsonObject);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void shareTrackFriend() {
        if (wxShareBean != null && wxShareBean.getData() != null) {
            try {
                JSONObject jsonObject = wxShareBean.shareTrack();
                jsonObject.put("page_name", "bookdetail");
                jsonObject.put("button_name", "wexin");
                jsonObject.put("event_type", "click");
                jsonObject.put("module_name", "sharefloat");
                CommonTrackUtil.trackShare("click_bookdetail_sharefloat_wexin", jsonObject);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        }
    }


    private void shareTrackFriendSen() {
        if (wxShareBean != null && wxShareBean.getData() != null) {
            try {
                JSONObject jsonObject = wxShareBean.shareTrack();
                jsonObject.put("page_name", "bookdetail");
                jsonObject.put("button_name", "friend");
                jsonObject.put("event_type", "click");
                jsonObject.put("module_name", "sharefloat");
                CommonTrackUtil.trackShare("click_bookdetail_sharefloat_friend", jsonObject);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        }
    }

    private void shareTrackCopy() {
        if (wxShareBean != null && wxShareBean.getData() != null) {
            try {
                JSONObject jsonObject = wxShareBean.shareTrack();
                jsonObject.put("page_name", "bookdetail");
                jsonObject.put("button_name", "copy");
                jsonObject.put("event_type", "click");
                jsonObject.put("module_name", "sharefloat");
                CommonTrackUtil.trackShare("click_bookdetail_sharefloat_copy", jsonObject);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
