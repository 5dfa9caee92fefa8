/*
 * The activity checks the camera permission when it is created. It starts the CameraX preview at
 * once, or after the grant, and closes with a toast when permission is refused. Saved shots and
 * gallery picks both go through addPhoto into one list, which updates the bottom bar. Complete
 * returns the list as the result, while back closes without one. The shared camera is released in
 * onDestroy.
 */
package com.garrora.ssw.lib.search.take

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.camera.CameraXView
import com.garrora.publish.common.camera.CameraXViewListener
import com.garrora.ssw.lib.R
import com.garrora.ssw.lib.search.take.listener.ITakeViewCallBack
import com.garrora.ssw.lib.search.views.TakeBottomView
import com.garrora.ssw.lib.search.views.TakeTopView
import com.garrora.tiku.utils.ToastUtils

/**
 * The photo-search camera page ("ssw://client/cameraPage"): preview, light, album, shots. Each shot
 * or picked picture is collected; "complete" returns the pictures (extra "photo_uris").
 */
class TakePhotoActivity : FragmentActivity(), ITakeViewCallBack, CameraXViewListener {

    private lateinit var previewView: PreviewView
    private lateinit var bottomView: TakeBottomView
    /**
     * Uri strings in the order they were added; picking the same picture twice adds it twice.
     */
    private val photos = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ssw_activity_take_photo)
        previewView = findViewById(R.id.ssw_preview)
        bottomView = findViewById(R.id.ssw_take_bottom)
        val topView = findViewById<TakeTopView>(R.id.ssw_take_top)
        topView.setCallBack(this)
        topView.showRecordView(false, "")
        bottomView.setCallBack(this)
        bottomView.showAlbum(true)
        // With the permission already granted the preview starts now. Otherwise startCamera waits
        // for onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    private fun startCamera() {
        CameraXView.getInstance().startUpCamera(this, previewView)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) {
            // An empty grantResults, as when the request is cancelled, counts as a refusal and
            // closes the page.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCamera()
            } else {
                ToastUtils.showShort("需要相机权限才能拍照")
                finish()
            }
        }
    }

    override fun clickTakePhoto() {
        CameraXView.getInstance().takePhoto(true, this)
    }

    override fun onTakePictureSaved(savedUri: Uri?) {
        // A null saved uri adds nothing.
        savedUri?.let { addPhoto(it.toString()) }
    }

    override fun onTakePictureError(exception: ImageCaptureException?) {
        ToastUtils.showShort("拍照失败，请重试")
    }

    private fun addPhoto(uri: String) {
        photos.add(uri)
        // Each picture turns the album entry off and shows the newest uri with the running count,
        // e.g. 3 after the third picture.
        bottomView.showAlbum(false)
        bottomView.showMultiImageView(uri, photos.size)
    }

    override fun clickAlbum() {
        // The gallery picker returns one chosen image under REQUEST_ALBUM.
        startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), REQUEST_ALBUM)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or a result with no data uri, adds nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == Activity.RESULT_OK) {
            data?.data?.let { addPhoto(it.toString()) }
        }
    }

    override fun turnLight(open: Boolean) {
        CameraXView.getInstance().openFlashlight(open, null)
    }

    override fun clickComplete() {
        // With no pictures the page stays open and shows a toast.
        if (photos.isEmpty()) {
            ToastUtils.showShort("请先拍照")
            return
        }
        // The list goes back as a string ArrayList under EXTRA_PHOTOS; SSWRouter opens this page
        // with REQUEST_CAMERA_PAGE.
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_PHOTOS, photos))
        finish()
    }

    override fun clickRecord() {
    }

    /**
     * No setResult is called here, so the opener receives RESULT_CANCELED.
     */
    override fun clickBack() {
        finish()
    }

    override fun onDestroy() {
        // The camera instance is shared, so it is released before the activity is torn down.
        CameraXView.getInstance().onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PHOTOS = "photo_uris"
        /**
         * These request codes are used only inside this activity and are separate from the
         * router's code.
         */
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_ALBUM = 2
    }
}
