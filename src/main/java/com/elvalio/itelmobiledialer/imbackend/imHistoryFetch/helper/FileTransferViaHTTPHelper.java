package com.elvalio.itelmobiledialer.imbackend.imHistoryFetch.helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server file of an incoming file message from the message's content. The content is
 * the file message "sendFILE:{{{path:::::caption}}}", the JSON that JsonMessageBuilder.getE2EFileMessage writes (its "serverFilePath") or the
 * plain form "serverPath,fileType...", whose first field is the path.
 */
public final class FileTransferViaHTTPHelper {

    private FileTransferViaHTTPHelper() {
    }

    /** The server path of the message's file, or "" when the content names none. */
    public static String getFilePathFromIncomingMessage(String content) {
        if (content == null) return "";
        String trimmed = content.trim();
        if (trimmed.startsWith("sendFILE:{{{")) {
            return trimmed.substring(12).split(":::::")[0].replace("}}}", "");
        }
        if (trimmed.startsWith("{")) {
            try {
                return new JSONObject(trimmed).optString("serverFilePath", "");
            } catch (JSONException e) {
                return "";
            }
        }
        int comma = trimmed.indexOf(',');
        return comma >= 0 ? trimmed.substring(0, comma) : trimmed;
    }

    /** The file name of the message's file: the last part of its server path. */
    public static String getFileNameFromIncomingMessage(String content) {
        String path = getFilePathFromIncomingMessage(content);
        int slash = path.lastIndexOf('/');
        return slash >= 0 ? path.substring(slash + 1) : path;
    }
}
