/*
 * Reports the progress and result of an end-to-end upload of a group image as broadcasts limited
 * to this app's package. On success it also runs a follow-up task with the call id and uploaded
 * name. It then keeps a copy of the image in the group image folder under the uploaded name and
 * deletes the source file.
 */
package app.dialer.events;

import android.content.Intent;
import android.net.Uri;

import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.apputil.utils.file.FileUtil;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.websocketim.fileExchange.E2EFileUploadListener;
import com.elvalio.itelmobiledialer.util.E2eCallbackHolder;

import java.io.File;

import helpers.StringHelper;
import timber.log.Timber;

public final class GroupImageUploadListener implements E2EFileUploadListener {

	public final String callId;
	/**
	 * Local image being uploaded; it is deleted after a successful upload, so nothing may rely on
	 * it afterwards.
	 */
	public final File file;

	public GroupImageUploadListener(String callId, File file) {
		this.callId = callId;
		this.file = file;
	}

	@Override
	public final void onUploadFailed(String error, String id) {

		String alm = error;
		// Failure uses the same action and extra key as success, with the value "FAILED" in place
		// of a file name, so receivers must check the value.
		Intent intent = StringHelper.buildIntent("com.elvalio.itelmobiledialer.messageintent", "GROUP_CHAT_GROUP_IMAGE_PATH", "FAILED");
		intent.setPackage(AppContext.getAccess().getContext().getPackageName());
		AppContext.getAccess().getContext().sendBroadcast(intent);

		Timber.e("GROUP_PROFILE_PIC %s", alm);
	}

	@Override
	public final void onUploadProgress(String progress, String id) {

		Intent intent = StringHelper.buildIntent("com.elvalio.itelmobiledialer.progressintent", "PROGRESS", progress);
		intent.setPackage(AppContext.getAccess().getContext().getPackageName());
		AppContext.getAccess().getContext().sendBroadcast(intent);

		Timber.d("GROUP_PROFILE_PIC %s", progress);

	}

	@Override
	public final void onUploadSuccessful(String uploadedName, String id) {


		String fileName = uploadedName;
		Intent intent = StringHelper.buildIntent("com.elvalio.itelmobiledialer.messageintent", "GROUP_CHAT_GROUP_IMAGE_PATH", fileName);
		intent.setPackage(AppContext.getAccess().getContext().getPackageName());
		AppContext.getAccess().getContext().sendBroadcast(intent);


		E2eCallbackHolder instance = E2eCallbackHolder.getInstance();
		instance.getClass();

		Executor.ex(new androidx.fragment.app.c_2(instance, false, callId, fileName));
		// The local copy is named after the uploaded name returned by the upload, not after the
		// source file.
		final File dest = new File(ProfilePicUploadDownloadHelper.getGroupImageFolderDirectory(), fileName);

		// Keep a local copy of the uploaded image, then drop the temporary file.
		FileUtil.copyFile(AppContext.getAccess().getContext(), Uri.fromFile(file), dest);
		FileUtil.deleteFile(file.getAbsolutePath());
	}

}
