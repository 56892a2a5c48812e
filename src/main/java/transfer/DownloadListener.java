package transfer;

import com.elvalio.api.fileApi.FileApiError;

/**
 * Follows one file download of the file API: its progress, the path of the finished file, or the
 * error that ended it.
 */
public interface DownloadListener {
    void onDownloadError(FileApiError error);

    void onDownloadFinished(String filePath);

    void onDownloadProgress(int progress);
}
