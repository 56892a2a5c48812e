package transfer;

import com.elvalio.api.fileApi.FileApiError;

/** Told how a file upload of the file API ended. */
public interface UploadListener {

    /** The server accepted the upload; response is its reply body. */
    void onUploadSuccess(String response);

    void onUploadError(FileApiError error);
}
