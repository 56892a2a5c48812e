package com.solnetro.base.data.helper;

import android.content.Context;

import com.solnetro.base.apputil.arch.AppContext;
import com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper.FileUploadDownloadHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;
import transfer.TransferCallback;
import transfer.TransferListener;

/** The app's directories for pictures and media that chats upload and download. */
public final class ProfilePicUploadDownloadHelper {

    /** Where the attachments of broadcast messages are downloaded from; provisioning sets it. */
    public static volatile String mBroadcastFileDownloadUri = "";
    /** Where profile pictures, uploaded files and the country lists are; provisioning sets them. */
    public static volatile String mPictureServerUri = "";
    public static volatile String mUploadDownloadFIleUploadUri = "";
    public static volatile String mCountryUri = "";
    public static volatile String mCountryUriNew = "";

    private static final OkHttpClient HTTP = new OkHttpClient();

    private final Context context;

    private ProfilePicUploadDownloadHelper() {
        this(AppContext.getAccess().getContext());
    }

    /** A helper for downloads; the context's cache directory holds a download until it is complete. */
    public ProfilePicUploadDownloadHelper(Context context) {
        this.context = context;
    }

    /**
     * Downloads the attachment fileName of a broadcast message (its key and secret name the
     * broadcast) from uri into file. When it is in place the listener is told; when it fails the
     * callback marks the message callId failed. isGroup is the flag downloadFile takes in the same
     * place, for the log.
     */
    public void broadcastFileDownload(String uri, String key, String secret, String fileName, File file,
                                      String callId, boolean isGroup, TransferCallback callback,
                                      TransferListener listener) {
        if (uri == null || uri.isEmpty()) {
            Timber.w("broadcastFileDownload: no download address for %s", callId);
            callback.onMessageFailed(callId);
            return;
        }
        Request request = new Request.Builder()
                .url(uri)
                .post(new FormBody.Builder()
                        .add("key", key == null ? "" : key)
                        .add("secret", secret == null ? "" : secret)
                        .add("fileName", fileName == null ? "" : fileName)
                        .build())
                .build();
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Response response = HTTP.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Timber.w("broadcastFileDownload: %s answered %d for %s", uri, response.code(), callId);
                callback.onMessageFailed(callId);
                return;
            }
            File partial = File.createTempFile("broadcast", ".part", context.getCacheDir());
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException | RuntimeException e) {
                partial.delete();
                throw e;
            }
            if (!partial.renameTo(file)) {
                partial.delete();
                throw new IOException("could not move the download to " + file);
            }
            Timber.d("broadcastFileDownload: %s for %s (group %s) done", fileName, callId, isGroup);
            listener.onFileTransferred(callId, file.getAbsolutePath());
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "broadcastFileDownload failed for %s", callId);
            callback.onMessageFailed(callId);
        }
    }

    /** The directory for files that received file messages carry; the IM history uses it too. */
    public static File getReceivedMediaDirectory() {
        return FileUploadDownloadHelper.getReceivedMediaDirectory(AppContext.getAccess().getContext());
    }

    /** A file of that name in the app's cache directory "send", for content shared from another app before it is sent. */
    public static File getTempSendFile(String fileName) {
        File directory = new File(AppContext.getAccess().getContext().getCacheDir(), "send");
        directory.mkdirs();
        return new File(directory, fileName);
    }

    /** The local chat backup file of that name, in the app's files directory; it may not exist yet. */
    public static File getBackupFile(String fileName) {
        return new File(AppContext.getAccess().getContext().getFilesDir(), fileName);
    }

    /**
     * The profile picture file of number, or of the user when number is null, in the app's
     * "ProfilePictures" directory. Neither the file nor the directory need exist yet.
     */
    public static File getProfilePictureFile(String number) {
        File directory = new File(AppContext.getAccess().getContext().getFilesDir(), "ProfilePictures");
        return new File(directory, number == null ? "own_profile_picture.jpg" : number + ".jpg");
    }

    /** As getProfilePictureFile(number), in the files directory of context. */
    public static File getProfilePictureFile(Context context, String number) {
        File directory = new File(context.getFilesDir(), "ProfilePictures");
        return new File(directory, number == null ? "own_profile_picture.jpg" : number + ".jpg");
    }

    /**
     * The image file at path, decoded at the largest power-of-two reduction that still covers
     * reqWidth x reqHeight (a size of 0, as of a view not yet laid out, decodes at full size); null
     * when the file cannot be decoded.
     */
    public static android.graphics.Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0) {
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return android.graphics.BitmapFactory.decodeFile(path, options);
    }

    /**
     * The photo of the front page of the national ID card of number, or of the user when number is
     * null, in the app's files directory. The file need not exist yet.
     */
    public static File getNIDFrontPictureFile(android.content.Context context, String number) {
        return new File(context.getFilesDir(), number == null ? "nid_front.jpg" : number + "_nid_front.jpg");
    }

    /** The photo of the back page of the national ID card, as getNIDFrontPictureFile. */
    public static File getNIDBackPictureFile(android.content.Context context, String number) {
        return new File(context.getFilesDir(), number == null ? "nid_back.jpg" : number + "_nid_back.jpg");
    }

    /** Whether the profile picture of number (the user's own when null) is on the device. */
    public static boolean checkIfProfilePictureIsAvailable(android.content.Context context, String number) {
        File file = getProfilePictureFile(number);
        return file.exists() && file.length() > 0;
    }

    /** The local file of the voicemail fileName, in the app's "VoiceMails" directory (created when missing). */
    public static File getVoiceMailDirectory(String fileName) {
        File directory = new File(AppContext.getAccess().getContext().getFilesDir(), "VoiceMails");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return new File(directory, fileName);
    }

    /** The directory of the group pictures, in the app's files directory; created when missing. */
    public static File getGroupImageFolderDirectory() {
        File directory = new File(AppContext.getAccess().getContext().getFilesDir(), "GroupImages");
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /** Whether a picture was stored at file (a file with content). */
    public static boolean checkIfImageAvailable(File file) {
        return file.isFile() && file.length() > 0;
    }
}
