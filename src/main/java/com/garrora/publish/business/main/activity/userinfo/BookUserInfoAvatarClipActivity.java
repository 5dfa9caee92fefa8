/*
 * Loads the image whose Uri arrives as intent data and shows it. On confirm it crops the centred
 * square, shrinks it to at most AVATAR_SIZE pixels a side, saves it as JPEG in the cache directory
 * and returns that file's Uri with RESULT_OK. A missing Uri, an unreadable stream or an
 * undecodable image shows a toast and ends the screen at once with RESULT_CANCELED. The decoded
 * bitmap field is shared between onViewCreate and clip, so clip can only be reached once loading
 * has succeeded.
 */
package com.garrora.publish.business.main.activity.userinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.framework.logger.BookLogger;
import com.garrora.publish.framework.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 头像裁剪：取图片中间的正方形，缩放后存到缓存目录，把文件 Uri 作为结果返回
 */
@Route(path = "/user/BookUserInfoAvatarClipActivity")
public class BookUserInfoAvatarClipActivity extends BaseActivity {

    /**
     * Upper bound in pixels for the saved avatar's side; smaller crops are not enlarged.
     */
    private static final int AVATAR_SIZE = 400;
    private Bitmap bitmap;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_avatar_clip;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        ImageView image = findViewById(R.id.iv_clip_image);
        Uri uri = getIntent().getData();
        // Try-with-resources accepts a null resource, so a missing Uri simply leaves bitmap null
        // for the check below.
        try (InputStream in = uri == null ? null : getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            BookLogger.e(TAG, "load image fail: " + e);
        }
        if (bitmap == null) {
            ToastUtils.show(getString(R.string.main_load_failure));
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        image.setImageBitmap(bitmap);
        findViewById(R.id.tv_clip_cancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.tv_clip_confirm).setOnClickListener(v -> clip());
    }

    private void clip() {
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // Example: a 1200x800 image gives side 800 and offsets (200, 0), and the 800x800 square is
        // then scaled to 400x400; a 300x300 image keeps its 300 side.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        Bitmap avatar = Bitmap.createScaledBitmap(square, Math.min(side, AVATAR_SIZE), Math.min(side, AVATAR_SIZE), true);
        // The file name is fixed, so each confirm overwrites the previous crop.
        File file = new File(getCacheDir(), "avatar_clip.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            avatar.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            BookLogger.e(TAG, "save avatar fail: " + e);
            ToastUtils.show(getString(R.string.common_oss_upload_fail));
            return;
        }
        Intent data = new Intent();
        data.setData(Uri.fromFile(file));
        setResult(RESULT_OK, data);
        finish();
    }
}
