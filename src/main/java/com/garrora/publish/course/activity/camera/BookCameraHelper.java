package com.garrora.publish.course.activity.camera;

import android.app.Activity;
import android.content.Intent;

import com.garrora.publish.common.web.utils.MediaOpenHelper;

/** Opens the system album for up to maxCount images; the result arrives with request code 10014. */
public class BookCameraHelper {

    public void openAlbum(Activity activity, int maxCount) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, MediaOpenHelper.REQUEST_CODE_ALBUM);
    }
}
