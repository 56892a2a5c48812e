package com.solnetro.base.data.api.json;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON content of structured chat messages. */
public final class JsonMessageBuilder {

    /** The key and value that mark a message's content as JSON rather than plain text. */
    public static final String JSON_KEY = "jsonKeyString";
    public static final String JSON_MARKER = "__yes__this_contains__json";

    private JsonMessageBuilder() {
    }

    /** The content of a file message describing the given file. */
    public static String getE2EFileMessage(JsonFileMessage file) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_KEY, JSON_MARKER);
        json.put("type", "file");
        json.put("originalFileName", file.originalFileName);
        json.put("caption", file.caption);
        json.put("encryptionKey", file.encryptionKey);
        json.put("initializeVector", file.initializeVector);
        json.put("fileStatus", file.fileStatus);
        json.put("localFilePath", file.localFilePath);
        json.put("serverFilePath", file.serverFilePath);
        json.put("length", file.length);
        return json.toString();
    }
}
