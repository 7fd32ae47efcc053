/*
 * Opens the PictureSelector camera or gallery from an Activity or an androidx Fragment and hands
 * the captured or picked media back to the caller. chooseMode goes straight to openCamera or
 * openGallery and picks the kind of media. The camera methods return through an
 * OnResultCallbackListener, or through an ActivityResultLauncher when a camera intercept listener
 * is set. Both gallery methods apply one fixed configuration and return through a launcher.
 */
package com.zenmeno.cicp.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.fenlaza.common.pictureselector.GlideEngine
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCameraInterceptListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.style.PictureSelectorStyle

object PictureSelectorUtil {

    @JvmStatic
    fun cameraRecord(
        launcher: OnResultCallbackListener<LocalMedia>,
        activity: Activity,
        chooseMode: Int
    ) {
        // The listener receives the captured media once the camera screen finishes; no image
        // engine or style is set on this path.
        PictureSelector.create(activity)
            .openCamera(chooseMode)
            .forResult(launcher)
    }


    @JvmStatic
    fun cameraRecordF(
        launcher: OnResultCallbackListener<LocalMedia>,
        activity: Fragment,
        chooseMode: Int
    ) {
        PictureSelector.create(activity)
            .openCamera(chooseMode)
            .forResult(launcher)
    }

    @JvmStatic
    fun cameraRecordF(
        listener: OnCameraInterceptListener,
        activity: Activity,
        chooseMode: Int,
        launcher: ActivityResultLauncher<Intent>
    ) {
        // The intercept listener is given the camera launch, and the outcome arrives through the
        // launcher, which must already be registered with the activity.
        PictureSelector.create(activity)
            .openCamera(chooseMode)
            .setCameraInterceptListener(listener)
            .forResultActivity(launcher)
    }

    @JvmStatic
    fun selectPhoto(
        launcher: ActivityResultLauncher<Intent>,
        activity: Activity,
        chooseMode: Int,
        maxSelect: Int = 1
    ) {
        PictureSelector.create(activity)
            .openGallery(chooseMode)
            .setImageEngine(GlideEngine.createGlideEngine() as ImageEngine)
            .setSelectorUIStyle(PictureSelectorStyle())
            .isPageStrategy(true)
            .setRecyclerAnimationMode(-1)
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(maxSelect)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            // 1 = single selection, 2 = multiple selection
            .setSelectionMode(if (maxSelect == 1) 1 else 2)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .setCameraImageFormat(".jpeg")
            .setCameraVideoFormat(".mp4")
            .isGif(false)
            .forResult(launcher)
    }

    @JvmStatic
    fun selectPhotoF(
        launcher: ActivityResultLauncher<Intent>,
        activity: Fragment,
        chooseMode: Int,
        maxSelect: Int = 1
    ) {
        // Uses the same configuration as selectPhoto but starts from the Fragment, so a change to
        // either should be made in both.
        PictureSelector.create(activity)
            .openGallery(chooseMode)
            .setImageEngine(GlideEngine.createGlideEngine() as ImageEngine)
            .setSelectorUIStyle(PictureSelectorStyle())
            .isPageStrategy(true)
            .setRecyclerAnimationMode(-1)
            .isMaxSelectEnabledMask(true)
            .setMaxSelectNum(maxSelect)
            .setMinSelectNum(1)
            .setImageSpanCount(4)
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            // 1 = single selection, 2 = multiple selection
            .setSelectionMode(if (maxSelect == 1) 1 else 2)
            .isPreviewImage(true)
            .isDisplayCamera(false)
            .setCameraImageFormat(".jpeg")
            .setCameraVideoFormat(".mp4")
            .isGif(false)
            .forResult(launcher)
    }

}
