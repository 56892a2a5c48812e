/*
 * Writes the captured bitmap as a full-quality JPEG into the profile-picture file. It then returns
 * that file's Uri as the activity's OK result and closes the activity.
 */
package com.elvalio.itelmobiledialer.ui.feature.nid.selfie

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri

import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveSelfieImage(activity: SelfieCaptureActivity) {
    val file: File = ProfilePicUploadDownloadHelper.getProfilePictureFile(null)
    try {
        FileOutputStream(file).use { out ->

            activity.capturedBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, out)

            val uri: Uri = Uri.fromFile(file)

            val intent = Intent()
            intent.data = uri

            // Setting the result and finishing run on the main thread, whichever dispatcher called
            // this function. A null capturedBitmap writes nothing, yet RESULT_OK is still sent.
            withContext(Dispatchers.Main) {
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
        }
    } catch (e: IOException) {
        // On an IOException no result is set and the activity stays open.
        e.printStackTrace()
    }
}
