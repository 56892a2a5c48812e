/*
 * Carries the settings of one file API request as public mutable fields, read back through a few
 * getters, and renders them as multi-line debug text in toString. Only getEncryptedFile derives a
 * value: a sibling path of the download target with an extra suffix. The maps are raw and
 * unchecked, so toString expects String values in headers and form data.
 */
package com.elvalio.api.fileApi;

import com.elvalio.api.fileApi.types.RequestType;

import java.io.File;
import java.util.Map;
import java.util.Set;

import encryption.EncryptionInfo;

/**
 * Callers fill the fields directly, with no constructor or validation, so any of them may be null
 * when a getter runs.
 */
public final class ApiRequest {
    public RequestType requestType;
    /** Where the request goes (FileTransferManager's request.url). */
    public String url;
    public androidx.camera.core.impl.utils.r_2 responseHandler;
    public Map headers;
    public Map formData;
    public Map uploadingFiles;
    public String jsonBody;
    public File destFile;
    public String ktFileName;
    public EncryptionInfo encryptionInfo;
    public boolean isCached;
    public boolean isFileTransfer;

    public final File getDestFile() {
        return this.destFile;
    }

    /**
     * Appends the suffix to the full path, so a destFile of /data/a.jpg gives
     * /data/a.jpg.encrypted in the same folder; if destFile is null, this throws
     * NullPointerException.
     */
    public final File getEncryptedFile() {
        return new File(destFile.getAbsolutePath() + ".encrypted");
    }

    public final EncryptionInfo getEncryptionInfo() {
        return this.encryptionInfo;
    }

    public final Map getFormData() {
        return this.formData;
    }

    public final Map getHeaders() {
        return this.headers;
    }

    public final androidx.camera.core.impl.utils.r_2 getResponseHandler() {
        return this.responseHandler;
    }

    public final String getKtFileName() {
        return this.ktFileName;
    }

    @Override
    public final String toString() {
        // A section is appended only for a member that is non-null, so a bare request prints just
        // the name, the type and two flags.
        StringBuilder requestDebugString = new StringBuilder(ktFileName + "\nrequestType=" + this.requestType + "\n");
        requestDebugString.append("ktFile: ").append(this.isCached).append("\n")
                .append("isEncryptedFileTransfer: ").append(encryptionInfo != null).append("\n");
        if (this.headers != null) {
            requestDebugString.append("******************* headers **************************\n");
            Set<String> headerKeySet = this.headers.keySet();
            for (String key : headerKeySet) {
                // Each value is cast to String, so a header value that is not a String throws
                // ClassCastException here.
                requestDebugString.append(key).append(": ").append((String) this.headers.get(key)).append("\n");
            }
            requestDebugString.append("*********************************************************\n");
        }

        if (this.formData != null) {
            requestDebugString.append("******************* form data ******************************\n");
            Set<String> headerKeySet = this.formData.keySet();
            for (String key : headerKeySet) {
                requestDebugString.append(key).append(": ").append((String) this.formData.get(key)).append("\n");
            }
            requestDebugString.append("*********************************************************\n");
        }

        if (this.jsonBody != null) {
            requestDebugString.append("******************* Json Body ******************************\n")
                    .append("json body: ").append(this.jsonBody)
                    .append("*********************************************************\n");
        }

        if (this.uploadingFiles != null) {
            requestDebugString.append("******************** uploading files *******************************\n");
            Set<String> ketSet = uploadingFiles.keySet();
            for (String key : ketSet) {
                // There is no cast here: uploadingFiles values go through String.valueOf, so a
                // File or any other object prints through its toString.
                requestDebugString.append(key).append(": ").append(uploadingFiles.get(key)).append("\n");
            }
            requestDebugString.append("**********************************************************\n");
        }

        if (this.destFile != null) {
            requestDebugString.append("Download dest file :").append(destFile.getAbsolutePath());
        }

        return requestDebugString.toString();
    }
}
