/*
 * Builds and shows a full-screen dialog with transparent system bars for a card task in one
 * initDialog call. The dialog has a Lottie card animation fed with a cover bitmap that Glide
 * loads, a notice text, and close, jump and share buttons. A further button appears when the
 * task's popup detail has both a button title and a jump URL. Showing the dialog logs a show
 * event, and each button logs a click with its own index before it acts. Sharing needs
 * setShareData beforehand and the ShowShareDialog callback passed to initDialog.
 */
package com.garrora.publish.common.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.CardDetailBean;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.common.utils.LottieSafeLoader;

public class CommonAioNoStarDialog {
    /**
     * Created anew by each initDialog call; disMissDialog and the button handlers use whatever
     * this field holds.
     */
    private BaseDialog dialog;
    private Context context;
    /**
     * Set only through setShareData; while null, the share button logs its click but neither
     * shares nor dismisses.
     */
    private ShareBean shareBean;
    /**
     * Subclass hook; returning null, as here, keeps the theme's window background.
     */
    protected Drawable getBackgroundDrawable() {
        return null;
    }

    private void showLottie(Bitmap bitmap, LottieAnimationView starAnimLottieLayout) {
        starAnimLottieLayout.updateBitmap("image_1",bitmap);
        starAnimLottieLayout.playAnimation();

    }

    /**
     * Supplies the animation's images on demand: three fixed drawables are decoded and scaled to
     * fixed sizes, card.png gets the downloaded cover, and any other name yields null.
     */
    private void showLottie2(Bitmap coverResource, LottieAnimationView starAnimLottieLayout) {

        starAnimLottieLayout.setImageAssetDelegate(asset -> {
            if (asset.getFileName().equals("card_back.png")){
                Bitmap bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_back);
                bit = BitmapUtils.zoomBitmap(bit, 624, 888);
                return bit;
            }else if (asset.getFileName().equals("light.png")){
                Bitmap bit = BitmapFactory.decodeResource(context.getResources(), R.drawable.light);
                bit = BitmapUtils.zoomBitmap(bit, 563, 360);
                return bit;
            }else if(asset.getFileName().equals("shadow.png")){
                Bitmap bitt = BitmapFactory.decodeResource(context.getResources(), R.drawable.shadow);
                bitt = BitmapUtils.zoomBitmap(bitt, 510, 94);
                return bitt;
            }else if(asset.getFileName().equals("card.png")){
                // The cover arrives from Glide already resized by the override in initDialog.
                return coverResource;
            }else{
                return null;
            }
        });
        starAnimLottieLayout.playAnimation();
    }

    public void disMissDialog(){
        if (dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * taskInfoBean, its popup_detail and its card_detail are used without null checks, so all must
     * be present. title becomes the notice text, and source goes to every tracking call, the jump
     * URL and the share bean.
     */
    public void initDialog(TaskInfoBean taskInfoBean, String title, String source, ShowShareDialog mShowShareDialog){
        dialog = new BaseDialog(context, R.style.DialogTheme);
        View view;
        CardDetailBean cardDetailBean = taskInfoBean.card_detail;
        // Both popup fields must be non-empty to use the _3btn layout; otherwise the plain layout
        // is inflated and this extra button does not exist.
        if (!TextUtils.isEmpty(taskInfoBean.popup_detail.popup_button_title) && !TextUtils.isEmpty(taskInfoBean.popup_detail.popup_button_jump_url)) {
            view = View.inflate(context, R.layout.common_aio_no_star_dialog_3btn, null);
            TextView noStarRightBtnNew = view.findViewById(R.id.noStarRightBtnNew);
            noStarRightBtnNew.setText(taskInfoBean.popup_detail.popup_button_title);
            noStarRightBtnNew.setOnClickListener(view1 -> {
                //跳转
                CommonAioTrackUtil.starDialogClickTrack(source,cardDetailBean.card_name,"pop_up_button","3",cardDetailBean.card_type,cardDetailBean.column_unionid);
                JumpManager.Companion.getInstance().jumpDefault(taskInfoBean.popup_detail.popup_button_jump_url);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
            });
        } else {
            view = View.inflate(context, R.layout.common_aio_no_star_dialog, null);
        }
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The full-screen layout flags and the transparent bar colours let the content draw behind
        // the status and navigation bars.
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        // Clearing the decor padding lets the content reach the window edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        //获得窗口的布局参数
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Replaces the background only when a subclass returns a drawable.
        if (getBackgroundDrawable() != null) {
            dialogWindow.setBackgroundDrawable(getBackgroundDrawable());
        }
        //设置宽高
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // Short-edges mode, from API 28, lets the content extend into a display cutout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        // API 19 and later get translucent status and navigation flags; older versions use plain
        // full-screen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        //应用属性
        dialogWindow.setAttributes(lp);
        dialog.show();
        // Logged right after show, with the card's star count as text.
        CommonAioTrackUtil.starDialogShowTrack(source,cardDetailBean.card_name,"star_win_pop_up",String.valueOf(cardDetailBean.user_card_star),cardDetailBean.card_type,cardDetailBean.column_unionid);

        LottieAnimationView starAnimLottieLayout = view.findViewById(R.id.noStarLottieView);
        // Registered before setAnimation, so it is in place for that load.
        LottieSafeLoader.INSTANCE.setSafeFailureListener(starAnimLottieLayout);
        starAnimLottieLayout.setAnimation("aio_no_star.json");
        RequestOptions options = new RequestOptions();
        options.override(624,885);
        // The animation starts only once the cover loads; onLoadFailed is empty, so on failure it
        // never plays.
        if (context != null) {
            Glide.with(context)
                    .asBitmap()
                    .load(cardDetailBean.star_img_url)
                    .apply(options)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                        }

                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Errors while building or playing the animation are printed and
                            // swallowed, and the dialog stays open.
                            try {
                                //播放lottie
                                showLottie2(resource,starAnimLottieLayout);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        TextView txtNotice = view.findViewById(R.id.noStarNoticeText);
        txtNotice.setText(title);
        TextView leftBtn = view.findViewById(R.id.noStarLeftBtn);
        TextView rightBtn = view.findViewById(R.id.noStarRightBtn);
        ImageView closeIcon = view.findViewById(R.id.noStarCloseIcon);
        closeIcon.setOnClickListener(view1 -> {
            //关闭弹框
            CommonAioTrackUtil.starDialogClickTrack(source,cardDetailBean.card_name,"pop_up_button","0",cardDetailBean.card_type,cardDetailBean.column_unionid);
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        leftBtn.setOnClickListener(view1 -> {
            //跳转
            CommonAioTrackUtil.starDialogClickTrack(source,cardDetailBean.card_name,"pop_up_button","1",cardDetailBean.card_type,cardDetailBean.column_unionid);
            // Passes source, under the name source_location, with the card's jump URL to
            // UrlConfig.urlAddValue and opens the result in the web view route.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", UrlConfig.urlAddValue("source_location", source ,cardDetailBean.jump_url)).navigation();
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
        rightBtn.setOnClickListener(view1 -> {
            //分享
            CommonAioTrackUtil.starDialogClickTrack(source,cardDetailBean.card_name,"pop_up_button","2",cardDetailBean.card_type,cardDetailBean.column_unionid);
            // Needs both the share data and the callback. channelName is overwritten on the
            // caller's own bean before it is shared.
            if (shareBean != null && mShowShareDialog != null) {
                shareBean.channelName = source;
                mShowShareDialog.showShare(shareBean);
                dialog.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    /**
     * The bean is read at click time, so this may come before or after initDialog, but it must
     * come before the share tap.
     */
    public void setShareData(ShareBean shareBean){
        this.shareBean = shareBean;
    }

    /**
     * Only stores the context; nothing is built until initDialog.
     */
    public CommonAioNoStarDialog(Context context) {
        this.context = context;
    }

    /**
     * Implemented by the caller to show the share UI; it receives the bean after channelName has
     * been set to source.
     */
    public interface ShowShareDialog{
        void showShare(ShareBean bean);
    }
}
