/*
 * Builds a bottom-sheet share dialog that posts a generated poster image to a WeChat chat or to
 * the timeline. getDialogInfo first checks that WeChat is installed, then fetches share data for
 * the bean's unionid, merges the three poster fields into the bean and calls initDialog.
 * initDialog validates the bean, shows the sheet with a spring slide-in and composes the poster
 * into postBitmap asynchronously. Both share buttons act only once postBitmap is set; makeWXEntry
 * then flattens the poster onto white and sends it through the WeChat SDK.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.lifecycle.LifecycleOwner;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rxjava.rxlife.RxLife;
import com.garrora.publish.common.R;
import com.garrora.publish.common.api.CommonApi;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.CreateQRCode;
import com.garrora.publish.common.utils.SpringAnimationUtil;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class CommonAioShareDialog extends BasePresenter {
    /**
     * App id used both when registering with the WeChat SDK and when creating the API that sends
     * shares.
     */
    private static final String                 DEFAULT_APP_ID_WX = "YOUR_WX_APP_ID";

    private Context                             context;
    /**
     * Created anew on each initDialog call; disMissDialog does nothing until then.
     */
    private BaseDialog                          dialog;

    private IWXAPI                              api;
    /**
     * Must carry non-empty star_img_url, code_content and show_msg before initDialog shows
     * anything; getDialogInfo fills these from the server response.
     */
    private ShareBean                           shareBean;
    private String                              TAG = "CommonAioShareDialog";
    private int theme;
    private ImageView shareImg;
    /**
     * Poster composed in the Glide callback; it stays null until the star image loads and mixing
     * succeeds, and while it is null both share buttons refuse to share.
     */
    private Bitmap postBitmap;
    /**
     * Location tag used in tracking events and, through addSourceLocation, for the sl query
     * parameter encoded in the QR code.
     */
    private String source;



    /**
     * The lifecycle owner goes to BasePresenter, and getDialogInfo binds its network subscription
     * to this presenter through RxLife.
     */
    public CommonAioShareDialog(LifecycleOwner o, Context context, int theme,String source) {
        super(o);
        this.context = context;
        this.theme = theme;
        this.source = source;
    }

    /**
     * Sends postBitmap as an image message, and shareType picks the WeChat scene: WXSceneSession
     * for a chat, WXSceneTimeline for the timeline. Callers check that postBitmap is non-null
     * first.
     */
    private void makeWXEntry(Context context, int shareType,ShareBean shareBean1) {
        WXMediaMessage msg = new WXMediaMessage();

        msg.title = shareBean1.title;
        msg.description = shareBean1.description;
        //SDK的使用中，请求消息结构体为SendMessageToWX.Req,回应消息结构体为SendMessageToWX.Resp
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //用于唯一标识一个请求，要保证消息的唯一性
        req.transaction = String.valueOf(System.currentTimeMillis());
        // Composites the poster over white so the shared image carries no transparency.
        Bitmap bitmap = changeColor(postBitmap);
        WXImageObject imgObj = new WXImageObject(bitmap);
        msg.mediaObject =imgObj;

        req.message = msg;
        req.scene =shareType;
        // The value sent is "img" followed by the current milliseconds, as built by
        // buildTransaction.
        req.transaction = buildTransaction("img");

        //创建微信API
        api = WXAPIFactory.createWXAPI(context, DEFAULT_APP_ID_WX, true);

        //微信API发送请求
        api.sendReq(req);
    }
    /**
     * 1、ARGB_8888类型的图片转换成白色背景的ARGB_8888图片
     * 2、这里是一个白色背景，如果想换成其他颜色在进行修改就好
     * @param bmpSrc
     * @return
     */
    public static Bitmap changeColor(Bitmap bmpSrc)
    {
        // A null source yields null instead of throwing.
        if (bmpSrc == null)
        {
            return null;
        }
        int width = bmpSrc.getWidth();
        int height = bmpSrc.getHeight();
        // Holds one packed colour per pixel, filled row by row, so it matches the row-major layout
        // createBitmap expects with a stride equal to width.
        int[] srcPixels = new int[width * height];
        int srcPixel = 0;
        int index = 0;
        int r,g,b,a ;
        for (int i = 0; i < height; i++)
        {
            for (int j = 0; j < width; j++)
            {
                // getPixel takes x then y, so j walks the columns and i walks the rows.
                srcPixel = bmpSrc.getPixel(j, i);

                a = Color.alpha(srcPixel);
                r = Color.red(srcPixel);
                g = Color.green(srcPixel);
                b = Color.blue(srcPixel);

                // Each channel is blended with white by the pixel's alpha, and the colour is then
                // written fully opaque.
                r = getMixtureWhite(r, a);
                g = getMixtureWhite(g,a);
                b = getMixtureWhite(b,a);
                srcPixels[index++] = Color.rgb(r, g, b);
            }
        }
        return Bitmap.createBitmap(srcPixels, width, height, Bitmap.Config.ARGB_8888);
    }
    /**
     * Blends one channel over white as input*a/255 + (255 - a), using integer division. For input
     * 100 and a 128: 12800/255 = 50, plus 127 gives 177. An alpha of 0 gives 255, pure white, and
     * an alpha of 255 returns the input unchanged.
     */
    private static int getMixtureWhite(int input, int a) {
        int p = 255;
        p = (input*a)/255 + 255 - a;
        if(p>255)p = 255;
        return p;
    }

    public ShareBean getShareBean() {
        return this.shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    /**
     * Returns true when the bean cannot be used: it is null, or any of star_img_url, code_content
     * or show_msg is empty. initDialog treats true as the failure case.
     */
    private boolean isUnusableShareBean(){
        if(null == shareBean || TextUtils.isEmpty(shareBean.star_img_url) || TextUtils.isEmpty(shareBean.code_content) || TextUtils.isEmpty(shareBean.show_msg)){
            return true;
        }
        return false;
    }

    public void disMissDialog(){
        if(dialog == null)return;
        dialog.dismiss();
    }

    /**
     * Must run after the share bean is set; with an unusable bean it only shows the failure toast
     * and creates no dialog.
     */
    public void initDialog() {
        if(isUnusableShareBean()){
            ToastUtils.show(context.getResources().getString(R.string.common_share_fail_notice));
            return;
        }


        dialog = new BaseDialog(context, theme);

        View view = View.inflate(context, R.layout.common_aio_share_dialog, null);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM); //dialog显示在底部
        // Touching outside does not close the sheet; it closes through the cancel button or a
        // successful share.
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        TextView wxShare = view.findViewById(R.id.wx_share);
        TextView wxShareGroup = view.findViewById(R.id.wx_share_group);
        View textCl = view.findViewById(R.id.textCl);

        // Slides the content up from one screen height plus 238dp below its resting place to a Y
        // translation of 0, so it starts fully off-screen.
        SpringAnimationUtil springAnimationUtil = new SpringAnimationUtil(textCl, DynamicAnimation.TRANSLATION_Y,ScreenUtil.getScreenHeight(context)+ScreenUtil.dip2px(238f),0, () -> {

        });
        springAnimationUtil.init();
        springAnimationUtil.startAnim();

        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setOnClickListener(v -> {
            // Runs the slide-in in reverse, moving the content back off-screen.
            SpringAnimationUtil springAnimationUtil1 = new SpringAnimationUtil(textCl, DynamicAnimation.TRANSLATION_Y,0,ScreenUtil.getScreenHeight(context)+ScreenUtil.dip2px(238f), () -> {

            });
            springAnimationUtil1.init();
            springAnimationUtil1.startAnim();
            // Cancelling after 150 ms lets part of the slide-out play before the window goes away.
            cancel.postDelayed(dialog::cancel,150);
        });
        // Timeline share, tracked with channel code "2". Until the poster is ready it shows a
        // not-ready toast and leaves the dialog open.
        wxShareGroup.setOnClickListener(v -> {
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                return;
            }
            if(postBitmap != null){
                makeWXEntry(context, SendMessageToWX.Req.WXSceneTimeline,shareBean);
                CommonAioTrackUtil.shareChannelClickTrack(shareBean.sku_name,shareBean.channelName,shareBean.sku_unid,shareBean.card_name,source,"2");
                dialog.dismiss();
            }else{
                ToastUtils.show("图片还未准备好");
            }
        });
        // Chat share; it follows the same flow as the timeline button but uses WXSceneSession and
        // channel code "1".
        wxShare.setOnClickListener(v -> {
            if (!isWXAppInstalledAndSupported(context)) {
                ToastUtils.show("微信未安装");
                return;
            }
            if(postBitmap != null){
                makeWXEntry(context, SendMessageToWX.Req.WXSceneSession,shareBean);
                CommonAioTrackUtil.shareChannelClickTrack(shareBean.sku_name,shareBean.channelName,shareBean.sku_unid,shareBean.card_name,source,"1");
                dialog.dismiss();
            }else{
                ToastUtils.show("图片还未准备好");
            }

        });

        shareImg = view.findViewById(R.id.shareImg);

        // The background is decoded before the load starts, so the Glide callback can pass it
        // straight to the poster mixer.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.common_share_img_bg);

        if(context!=null){
            // Loads the star image asynchronously; the poster and its preview are set only when
            // the image arrives. On load failure nothing is set, so postBitmap stays null and the
            // share buttons keep reporting that the image is not ready.
            Glide.with(context).asBitmap().load(shareBean.star_img_url).apply(new RequestOptions()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                // Mixes the background, a QR code of code_content tagged with sl,
                                // the star image and show_msg into one poster. Any exception shows
                                // a retry toast and leaves postBitmap unchanged.
                                postBitmap = CreateQRCode.mixBitmap(bitmap, addSourceLocation(shareBean.code_content,source), resource,shareBean.show_msg);
                                shareImg.setImageBitmap(postBitmap);
                            } catch (Exception e) {
                                ToastUtils.show("图片合成失败，请重试");
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }
                    });
        }

        // Fires the share-start tracking event as soon as the sheet is set up, whether or not the
        // poster later loads.
        CommonAioTrackUtil.startShareClickTrack(shareBean.channelName,shareBean.sku_name,shareBean.sku_unid,shareBean.card_name,source);

    }

    /**
     * Appends sl=1 when source is "pop_up_1star" and sl=0 otherwise, joining with & if the content
     * already has a "?". For example, "page?id=5" from that source becomes "page?id=5&sl=1", and
     * "page" from any other source becomes "page?sl=0". source must be non-null because equals is
     * called on it.
     */
    private String addSourceLocation(String code_content, String source) {
        String sourceString = "0";
        if(source.equals("pop_up_1star")){
            sourceString = "1";
        }
        if(code_content.contains("?")){
            code_content = code_content + "&sl=" + sourceString;
        }else{
            code_content = code_content + "?sl=" + sourceString;
        }
        return code_content;
    }

    /**
     * 名字是制造一项“交易”
     * @param type  类型
     * @return 返回用date做唯一标识
     */
    private String buildTransaction(final String type) {
        // A null type yields only the millisecond timestamp; otherwise the type is prefixed to it,
        // as with "img" in makeWXEntry.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 检测当前微信是否安装
     * @return true为安装了微信，false为未安装微信
     */
    private boolean isWXAppInstalledAndSupported(Context context) {
        // Created without an app id; the id is supplied through registerApp before the check runs.
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);

        // 将该app注册到微信
        msgApi.registerApp(DEFAULT_APP_ID_WX);

        // The result comes from isWXAppInstalled alone.
        return msgApi.isWXAppInstalled();
    }


    /**
     * Checks for WeChat, then requests share info for shareBean.unionid. loadFinish runs once on
     * every path (no WeChat, success, failure), so the caller can clear a loading state.
     */
    public void getDialogInfo(ShareBean shareBean, ShareDialogCallBack shareDialogCallBack) {
        if(!isWXAppInstalledAndSupported(context)){
            ToastUtils.show("微信未安装");
            if(shareDialogCallBack != null){
                shareDialogCallBack.loadFinish();
            }
            return;

        }
        // The response passes through BaseChTranformer, and RxLife ties the subscription to this
        // presenter's lifecycle.
        Api.serviceStudy(CommonApi.class).getShareInfo(shareBean.unionid)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<ShareBean>() {
                    @Override
                    public void onSuccess(ShareBean o) {
                        BookLogger.e(TAG, "onSuccess--o== " + o);
                        // The dialog opens only if the response has all three poster fields;
                        // otherwise nothing is shown, though loadFinish still runs. The fields are
                        // copied into the caller's bean, which keeps its other fields, such as the
                        // sku and card data used for tracking.
                        if(!TextUtils.isEmpty(o.star_img_url) && !TextUtils.isEmpty(o.code_content) && !TextUtils.isEmpty(o.show_msg)){
                            shareBean.star_img_url = o.star_img_url;
                            shareBean.code_content = o.code_content;
                            shareBean.show_msg = o.show_msg;
                            CommonAioShareDialog.this.shareBean = shareBean;
                            initDialog();
                        }
                        if(shareDialogCallBack != null){
                            shareDialogCallBack.loadFinish();
                        }

                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        BookLogger.e(TAG, "onBookFailure--bookException== " + bookException);
                        ToastUtils.show(context.getResources().getString(R.string.common_share_fail_notice));
                        if(shareDialogCallBack != null){
                            shareDialogCallBack.loadFinish();
                        }
                    }
                });
    }

    /**
     * Tells the caller that getDialogInfo has finished, whether or not a dialog was shown.
     */
    public interface ShareDialogCallBack{

        void loadFinish();
    }
}
