/*
 * Shows a full-screen popup for a card's star level. A Lottie animation chosen by star count
 * plays, with the card image downloaded by Glide injected as one of its assets. Each button tracks
 * a click code and then closes the popup, opens a web view with the card's jump URL, hands the
 * stored share bean to a callback that opens sharing, or follows an extra link when the task
 * supplies both its title and URL. setShareData must be called before the share button does
 * anything.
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

import androidx.annotation.Nullable;

import com.airbnb.lottie.ImageAssetDelegate;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieImageAsset;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.garrora.publish.common.R;
import com.garrora.publish.common.bean.ShareBean;
import com.garrora.publish.common.bean.TaskInfoBean;
import com.garrora.publish.common.jump.JumpManager;
import com.garrora.publish.common.network.config.UrlConfig;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.utils.BitmapUtils;
import com.garrora.publish.common.utils.LottieSafeLoader;

public class CommonAioStarDialog {
    /**
     * Created anew on each initDialog call; disMissDialog does nothing until then.
     */
    private BaseDialog                          dialog;
    private Context                             context;


    /**
     * Hook for subclasses: a non-null drawable becomes the window background, while null keeps the
     * theme's background.
     */
    protected Drawable getBackgroundDrawable() {
        return null;
    }

    /**
     * Receives the share bean when the share button is pressed, after channelName has been set to
     * the popup's source.
     */
    public interface ShowShareDialog {
        void showShare(ShareBean shareBean);
    }


    /**
     * Supplied by setShareData; while it is null the share button only tracks the click and leaves
     * the dialog open.
     */
    private ShareBean shareBean;
    /**
     * Swaps the bitmap of the asset with id image_1 and starts playback.
     */
    private void showLottie(Bitmap bitmapCard, LottieAnimationView lottie) {
        lottie.updateBitmap( "image_1", bitmapCard);
        lottie.playAnimation();
    }

    private void showLottie2(Bitmap bitmapCard, LottieAnimationView lottie) {
        // Supplies each image the animation requests by file name: three fixed resources scaled to
        // set sizes, or the downloaded card for card.png. Any other name gets null.
        lottie.setImageAssetDelegate(new ImageAssetDelegate() {
            @Override
            public Bitmap fetchBitmap(LottieImageAsset asset) {

                if(asset.getFileName().equals("card_back.png")){
                    // 624x888 is the same size the card image is requested at in initDialog.
                    return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.card_back),624,888);
                }else if(asset.getFileName().equals("light.png")){
                    return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.light),563,360);
                }else if(asset.getFileName().equals("shadow.png")){
                    return BitmapUtils.zoomBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.shadow),510,94);
                }else if(asset.getFileName().equals("card.png")){
                    return bitmapCard;
                }



                return null;
            }
        });

        // Playback starts only after the delegate is set, and that happens only once the card
        // image has loaded.
        lottie.playAnimation();
    }


    public void disMissDialog(){
        if(dialog == null)return;
        dialog.dismiss();
    }

    public CommonAioStarDialog(Context context) {
        this.context = context;
    }

    /**
     * taskInfoBean.popup_detail and its card_detail must be non-null, because the layout choice,
     * the text and every tracking call read from them.
     */
    public void initDialog(TaskInfoBean taskInfoBean, String source, ShowShareDialog showShareDialog) {
        dialog = new BaseDialog(context, R.style.DialogTheme);

        View view;
        // The three-button layout is used only when popup_button_title and popup_button_jump_url
        // are both present; its extra button tracks code "3" and jumps to that URL.
        if(TextUtils.isEmpty(taskInfoBean.popup_detail.popup_button_title) || TextUtils.isEmpty(taskInfoBean.popup_detail.popup_button_jump_url)){
            view = View.inflate(context, R.layout.common_aio_star_dialog, null);
        }else{
            view = View.inflate(context, R.layout.common_aio_star_dialog_3btn, null);
            TextView rightBtnNew = view.findViewById(R.id.rightBtnNew);
            rightBtnNew.setText(taskInfoBean.popup_detail.popup_button_title);
            rightBtnNew.setOnClickListener(v->{
                CommonAioTrackUtil.starDialogClickTrack(source,taskInfoBean.popup_detail.card_detail.card_name,"pop_up_button","3",
                        taskInfoBean.popup_detail.card_detail.card_type,taskInfoBean.popup_detail.card_detail.column_unionid);
                JumpManager.Companion.getInstance().jumpDefault(taskInfoBean.popup_detail.popup_button_jump_url);
                dialog.dismiss();
            });
        }

        dialog.setContentView(view);


        Window dialogWindow = dialog.getWindow();

        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        // Lets content draw behind the status bar so the popup covers the whole screen.
        dialogWindow.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        // Required for the transparent status and navigation bar colours set here to take effect.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if (getBackgroundDrawable() != null) {
            dialogWindow.setBackgroundDrawable(getBackgroundDrawable());
        }

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setNavigationBarColor(Color.TRANSPARENT);
        dialogWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        // On Android P and later the window extends into display cutouts on the short edges.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Versions before KitKat use plain fullscreen; later versions use translucent status and
        // navigation bars instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // The width, height and cutout mode set on lp take effect only when written back here,
        // before show.
        dialogWindow.setAttributes(lp);
        dialog.show();

        // The show event carries the star count as a string.
        CommonAioTrackUtil.starDialogShowTrack(source,taskInfoBean.popup_detail.card_detail.card_name,"star_win_pop_up",
                String.valueOf(taskInfoBean.popup_detail.card_detail.user_card_star),taskInfoBean.popup_detail.card_detail.card_type,
                taskInfoBean.popup_detail.card_detail.column_unionid);


        LottieAnimationView lottie =  view.findViewById(R.id.starLottieView);

        LottieSafeLoader.INSTANCE.setSafeFailureListener(lottie);

        // Stars 1 to 3 each pick their own animation; any other value falls back to the one-star
        // animation.
        switch (taskInfoBean.popup_detail.card_detail.user_card_star){
            case 1:
                lottie.setAnimation("aio_star_alert.json");
                break;
            case 2:
                lottie.setAnimation("aio_star_alert_2.json");
                break;
            case 3:
                lottie.setAnimation("aio_star_alert_3.json");
                break;
            default:
                lottie.setAnimation("aio_star_alert.json");
        }


        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(624,888);

        if(context!=null){
            // The animation is loaded above but plays only once this image arrives; if the load
            // fails it never plays.
            Glide.with(context).asBitmap().load(taskInfoBean.popup_detail.card_detail.star_img_url).apply(requestOptions).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            try {
                                showLottie2(resource,lottie);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                        }
                    });
        }


        TextView noticeText = view.findViewById(R.id.noticeText);
        noticeText.setText(taskInfoBean.popup_detail.title);
        TextView leftBtn = view.findViewById(R.id.leftBtn);
        TextView rightBtn = view.findViewById(R.id.rightBtn);
        ImageView closeIcon = view.findViewById(R.id.closeIcon);

        // Click codes are "0" for close, "1" for the left button, "2" for the right button and "3"
        // for the extra button.
        closeIcon.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(source,taskInfoBean.popup_detail.card_detail.card_name,"pop_up_button","0",
                    taskInfoBean.popup_detail.card_detail.card_type,taskInfoBean.popup_detail.card_detail.column_unionid);
            dialog.dismiss();
        });

        leftBtn.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(source,taskInfoBean.popup_detail.card_detail.card_name,"pop_up_button","1",
                    taskInfoBean.popup_detail.card_detail.card_type,taskInfoBean.popup_detail.card_detail.column_unionid);
            // Opens the web view on the card's jump_url with source_location set to source.
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity").withString("web_url_load_key", UrlConfig.urlAddValue("source_location",source,taskInfoBean.popup_detail.card_detail.jump_url)).navigation();
            dialog.dismiss();
        });

        rightBtn.setOnClickListener(v -> {
            CommonAioTrackUtil.starDialogClickTrack(source,taskInfoBean.popup_detail.card_detail.card_name,"pop_up_button","2",
                    taskInfoBean.popup_detail.card_detail.card_type,taskInfoBean.popup_detail.card_detail.column_unionid);
            // Without share data or a callback, the click is tracked but the dialog stays open.
            if(shareBean!=null && showShareDialog!=null){
                shareBean.channelName = source;
                showShareDialog.showShare(shareBean);
                dialog.dismiss();
            }
        });
    }





    public void setShareData(ShareBean shareBean) {
        this.shareBean = shareBean;
    }
}
