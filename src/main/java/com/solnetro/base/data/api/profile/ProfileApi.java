package com.solnetro.base.data.api.profile;

import android.text.TextUtils;
import android.util.Base64;

import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.FileApiError;
import com.solnetro.base.data.helper.ProfilePicUploadDownloadHelper;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import callback.ApiCallback;
import timber.log.Timber;
import transfer.DownloadListener;

/**
 * The user's profile on the server: fetching it into the preferences, sending changed fields, and
 * moving the profile picture up and down. Answers are JSON objects whose statusCode is 0 on
 * success.
 */
public final class ProfileApi {

    private ProfileApi() {
    }

    public static ProfileApiUpdateBuilder getBuilder() {
        return new ProfileApiUpdateBuilder();
    }

    /** Fetches the profile and stores each field the answer holds in the preferences. */
    public static void syncUserProfileInfo(ProfileInfoSyncListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "getProfileInfo");
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("statusCode", -1) != 0) {
                        listener.onDone(new IOException(json.optString("message", response)));
                        return;
                    }
                    storeProfile(json);
                    listener.onDone(null);
                } catch (JSONException e) {
                    listener.onDone(e);
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onDone(new IOException(error));
            }
        });
    }

    private static void storeProfile(JSONObject json) {
        if (json.has("fullName")) {
            String fullName = json.optString("fullName");
            PreferenceDataManager.setFullName(fullName);
            // The first word is the first name and the rest the last name, unless the server
            // sends them apart.
            int space = fullName.trim().indexOf(' ');
            String first = space < 0 ? fullName.trim() : fullName.trim().substring(0, space);
            String last = space < 0 ? "" : fullName.trim().substring(space + 1).trim();
            PreferenceDataManager.setFirstName(json.optString("firstName", first));
            PreferenceDataManager.setLastName(json.optString("lastName", last));
        }
        if (json.has("email")) {
            PreferenceDataManager.setEmail(json.optString("email"));
        }
        if (json.has("contactNumber")) {
            PreferenceDataManager.setContactNumber(json.optString("contactNumber"));
        }
        if (json.has("nationality")) {
            PreferenceDataManager.setNationality(json.optString("nationality"));
        }
        if (json.has("state")) {
            PreferenceDataManager.setState(json.optString("state"));
        }
        if (json.has("address")) {
            PreferenceDataManager.setAddress(json.optString("address"));
        }
        if (json.has("dateOfBirth")) {
            PreferenceDataManager.setUserDOB(json.optLong("dateOfBirth"));
        }
        if (json.has("gender")) {
            PreferenceDataManager.setGender(json.optString("gender"));
        }
        if (json.has("nid")) {
            PreferenceDataManager.setNid(json.optString("nid"));
        }
        if (json.has("clientSignupStatus")) {
            PreferenceDataManager.setClientSignupStatus(json.optInt("clientSignupStatus"));
        }
    }

    /**
     * Sends the given profile fields: the full name, the email, the picture URL, the date of birth
     * (milliseconds since the epoch, as text) and the national id. A null field is not sent, so the
     * server keeps it as it is; the callback gets the server's answer as it came.
     */
    public static void updateUserProfileInfo(String fullName, String email, String pictureUrl, String dateOfBirth, String nid, ApiCallback callback) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "updateProfileInfo");
        putIfSet(data, "fullName", fullName);
        putIfSet(data, "email", email);
        putIfSet(data, "profilePictureUrl", pictureUrl);
        putIfSet(data, "dateOfBirth", dateOfBirth);
        putIfSet(data, "nid", nid);
        ApiClient.getInstance().requestAsync(getRoute(), data, null, callback);
    }

    private static void putIfSet(HashMap<String, String> data, String key, String value) {
        if (value != null) {
            data.put(key, value);
        }
    }

    /** Sends the fields set on the builder; the callback gets the server's answer as it came. */
    public static void updateWithBuilder(ProfileApiUpdateBuilder builder, ApiCallback callback) {
        HashMap<String, String> data = new HashMap<>(builder.fields);
        data.put("requestType", "updateProfileInfo");
        ApiClient.getInstance().requestAsync(getRoute(), data, null, callback);
    }

    /** Uploads the selfie of the national id check at filePath. */
    public static void uploadSelfiePicture(String filePath, ProfilePictureUploadListener listener) {
        uploadPicture("uploadSelfiePicture", filePath, listener, null);
    }

    /** Uploads the picture at filePath; on success it becomes the user's stored profile picture. */
    public static void uploadProfilePicture(String filePath, ProfilePictureUploadListener listener) {
        uploadPicture("uploadProfilePicture", filePath, listener, () -> {
            File own = ProfilePicUploadDownloadHelper.getProfilePictureFile(null);
            copy(new File(filePath), own);
            PreferenceDataManager.setProfilePicturePath(own.getAbsolutePath());
        });
    }

    /** Uploads the picture of the front of the user's national id card at filePath. */
    public static void uploadNidPicture(String filePath, ProfilePictureUploadListener listener) {
        uploadPicture("uploadNidPicture", filePath, listener, null);
    }

    /** Uploads the picture of the back of the user's national id card at filePath. */
    public static void uploadNidBackPicture(String filePath, ProfilePictureUploadListener listener) {
        uploadPicture("uploadNidBackPicture", filePath, listener, null);
    }

    /** What a successful upload does before the listener is told. */
    private interface AfterUpload {
        void run() throws IOException;
    }

    private static void uploadPicture(String requestType, String filePath, ProfilePictureUploadListener listener, AfterUpload afterUpload) {
        final String encoded;
        try {
            encoded = Base64.encodeToString(Files.readAllBytes(new File(filePath).toPath()), Base64.NO_WRAP);
        } catch (IOException | RuntimeException e) {
            listener.onFailure(e);
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", requestType);
        data.put("picture", encoded);
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("statusCode", -1) != 0) {
                        listener.onFailure(new IOException(json.optString("message", response)));
                        return;
                    }
                    if (afterUpload != null) {
                        afterUpload.run();
                    }
                    listener.onProfilePictureUploaded();
                } catch (JSONException | IOException e) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onFailure(new IOException(error));
            }
        });
    }

    /**
     * Downloads the profile picture of number, or the user's own with null, into its local file.
     */
    public static void downloadProfilePicture(String number, DownloadListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "getProfilePicture");
        if (!TextUtils.isEmpty(number)) {
            data.put("number", number);
        }
        download(data, ProfilePicUploadDownloadHelper.getProfilePictureFile(number), listener);
    }

    /** Downloads the picture of the user's national id into target. */
    public static void downloadNidPicture(File target, DownloadListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", "getNidPicture");
        download(data, target, listener);
    }

    /** Downloads the picture of the front of number's national id card (the user's own with null) into the app's files. */
    public static void downloadNidPicture(android.content.Context context, String number, DownloadListener listener) {
        downloadNid("getNidPicture", new File(context.getFilesDir(), "nid_front.jpg"), number, listener);
    }

    /** Downloads the picture of the back of number's national id card (the user's own with null) into the app's files. */
    public static void downloadNidBackPicture(android.content.Context context, String number, DownloadListener listener) {
        downloadNid("getNidBackPicture", new File(context.getFilesDir(), "nid_back.jpg"), number, listener);
    }

    private static void downloadNid(String requestType, File target, String number, DownloadListener listener) {
        HashMap<String, String> data = new HashMap<>();
        data.put("requestType", requestType);
        if (!TextUtils.isEmpty(number)) {
            data.put("number", number);
        }
        download(data, target, listener);
    }

    private static void download(HashMap<String, String> data, File file, DownloadListener listener) {
        ApiClient.getInstance().requestAsync(getRoute(), data, null, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String picture = json.optString("picture", "");
                    if (json.optInt("statusCode", -1) != 0 || picture.isEmpty()) {
                        listener.onDownloadError(new FileApiError(json.optString("message", "no picture")));
                        return;
                    }
                    File parent = file.getParentFile();
                    if (parent != null) {
                        parent.mkdirs();
                    }
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        out.write(Base64.decode(picture, Base64.DEFAULT));
                    }
                    listener.onDownloadProgress(100);
                    listener.onDownloadFinished(file.getAbsolutePath());
                } catch (JSONException | IOException | IllegalArgumentException e) {
                    Timber.w(e, "profile picture download failed");
                    listener.onDownloadError(new FileApiError(String.valueOf(e.getMessage())));
                }
            }

            @Override
            public void onFailed(String error) {
                listener.onDownloadError(new FileApiError(error));
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        if (from.getAbsolutePath().equals(to.getAbsolutePath())) {
            return;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    private static String getRoute() {
        return "/api/v2/profileHandler.jsp";
    }
}
