/*
 * Receives image picker results and applies them to one of two profile screens, chosen by mode.
 * Mode 0 treats the host as an EditMyAccountAccountActivity, and any other mode treats it as a
 * ProfileInfoUpdateActivity. A host that does not match the mode makes the cast throw
 * ClassCastException. Picking stores the URI on the activity and shows it in the profile view.
 * Removing stores a URI to a saved default picture file, creating that file first when needed.
 * Cancelling only logs in mode 0 and shows a toast in the other mode.
 */
package com.elvalio.itelmobiledialer.ui.activity.more_my_account;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.image.ImagePickerListener;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.base.BaseActivity;
import com.elvalio.itelmobiledialer.ui.activity.profile_info_update.ProfileInfoUpdateActivity;

import timber.log.Timber;

public final class ImagePickerCallback implements ImagePickerListener {

    public final BaseActivity host;
    /**
     * 0 selects the edit-account screen; every other value selects the profile-update screen.
     */
    public final int mode;

    public ImagePickerCallback(BaseActivity host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void onImagePicked(Uri imageUri, int requestCode) {
        final BaseActivity current = this.host;

        switch (this.mode) {
            case 0:
                Timber.d("onImagePicked: %s", imageUri);

                EditMyAccountAccountActivity activity = (EditMyAccountAccountActivity) current;

                activity.imageUri = imageUri;

                // The person drawable is passed as the fallback image for the profile view.
                ImageUtil.setImageButDefaultOnException(
                        activity,
                        imageUri,
                        activity.binding.profilePictureLayout.profilePicture,
                        R.drawable.person);

                // Enables saving after a new picture; the stored imageUri is what
                // ProfileUpdateObserver later copies into the profile picture file and then
                // deletes.
                activity.viewModel.getSaveEnabled().setValue(true);

                break;
            default:
                try {
                    // A null URI counts as no selection and shows a short toast instead of
                    // updating the picture.
                    if (imageUri != null) {
                        ((ProfileInfoUpdateActivity) current).profilePictureUri = imageUri;

                        ImageUtil.setImageButDefaultOnException(
                                (ProfileInfoUpdateActivity) current,
                                ((ProfileInfoUpdateActivity) current).profilePictureUri,
                                ((ProfileInfoUpdateActivity) current).profilePictureView,
                                R.drawable.person);

                        ((ProfileInfoUpdateActivity) current).alert(((ProfileInfoUpdateActivity) current).getString(R.string.error_image_cropping_not_supported));
                    } else {
                        ProfileInfoUpdateActivity activity1 = (ProfileInfoUpdateActivity) current;
                        activity1.toastShort(activity1.getString(R.string.error_no_image_selected));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e("REQUEST_IMAGE_CAPTURE: %s", e.getMessage());
                    ProfileInfoUpdateActivity activity2 = (ProfileInfoUpdateActivity) current;
                    activity2.toastShort(activity2.getString(R.string.error_no_image_selected));
                }

                break;
        }
    }

    @Override
    public final void onImageRemoved(Uri uri) {
        final BaseActivity current = this.host;

        switch (this.mode) {
            case 0:
                Timber.d("onImageRemoved: %s", uri);

                // The default bitmap is decoded from the person drawable and saved only while
                // ImageUtil's static file reference is null, so later removals reuse the same
                // file; Uri.fromFile below needs that reference to be non-null after this block.
                if (ImageUtil.defalutProfilePictureFile == null) {
                    Resources resources = ((EditMyAccountAccountActivity) current).getResources();

                    Bitmap defaultProfilePicture = BitmapFactory.decodeResource(resources, R.drawable.person);

                    ImageUtil.saveBitmap(defaultProfilePicture, "ic_user_default.png");
                }

                EditMyAccountAccountActivity activity = (EditMyAccountAccountActivity) current;

                // Points the activity's imageUri at the default picture file instead of the
                // removed image.
                activity.imageUri = Uri.fromFile(ImageUtil.defalutProfilePictureFile);

                ImageUtil.setImageButDefaultOnException(
                        activity,
                        uri,
                        activity.binding.profilePictureLayout.profilePicture,
                        R.drawable.person);

                // Removing a picture also counts as a change, so saving is enabled here as well.
                activity.viewModel.getSaveEnabled().setValue(true);

                break;

            default:
                if (ImageUtil.defalutProfilePictureFile == null) {
                    Resources resources = ((ProfileInfoUpdateActivity) current).getResources();

                    Bitmap defaultProfilePicture = BitmapFactory.decodeResource(resources, R.drawable.person);

                    ImageUtil.saveBitmap(defaultProfilePicture, "ic_user_default.png");
                }

                ProfileInfoUpdateActivity profileActivity = (ProfileInfoUpdateActivity) current;

                profileActivity.profilePictureUri = Uri.fromFile(ImageUtil.defalutProfilePictureFile);

                ImageUtil.setImageButDefaultOnException(
                        profileActivity,
                        uri,
                        profileActivity.binding.profileImage,
                        R.drawable.person);

                break;
        }
    }

    @Override
    public final void pickCancelled(int requestCode) {
        // Only the profile-update screen tells the user about the cancel; mode 0 just logs the
        // request code.
        switch (this.mode) {
            case 0:
                Timber.i("pickCancelled: %s", requestCode);
                break;
            default:
                ProfileInfoUpdateActivity activity = (ProfileInfoUpdateActivity) host;
                activity.toastShort(activity.getString(R.string.error_no_image_selected));
                break;
        }
    }
}
