package com.solnetro.base.data.api.json;

import com.solnetro.base.data.mime.MimeType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the structured chat messages that JsonMessageBuilder writes: a JSON object marked with
 * JSON_KEY = JSON_MARKER whose "type" names the kind of message (a MimeType name, in any case).
 * Plain text is not such a message.
 */
public final class JsonMessageParser {

    private static final String KEY_TYPE = "type";

    private JsonMessageParser() {
    }

    /**
     * The kind of a structured message; null for plain text or a kind with no MimeType. A file
     * message ("sendFILE:{{{name:::::caption}}}") is an image, video, audio or document by its
     * file's extension.
     */
    public static MimeType getMessageMimeType(String message) throws JSONException {
        if (message != null && message.startsWith("sendFILE:{{{")) {
            String name = message.substring(12).split(":::::")[0].replace("}}}", "");
            String type = String.valueOf(java.net.URLConnection.guessContentTypeFromName(name.toLowerCase(java.util.Locale.US)));
            return type.startsWith("image/") ? MimeType.Image : type.startsWith("video/") ? MimeType.Video
                    : type.startsWith("audio/") ? MimeType.Audio : MimeType.Document;
        }
        JSONObject json = toJson(message);
        if (json == null) {
            return null;
        }
        String type = json.optString(KEY_TYPE, "");
        for (MimeType mimeType : MimeType.values()) {
            if (mimeType.name().equalsIgnoreCase(type)) {
                return mimeType;
            }
        }
        return null;
    }

    /**
     * The message's data: a JsonSystemMessage or a JsonNumberChangeMessage, by its kind; null for
     * plain text and for other kinds.
     */
    public static JsonMessageData parse(String message) throws JSONException {
        MimeType mimeType = getMessageMimeType(message);
        JSONObject json = toJson(message);
        if (mimeType == null || json == null) {
            return null;
        }
        switch (mimeType) {
            case System:
                return new JsonSystemMessage(json.getInt("systemMessageType"),
                        json.optString("modifier", null), json.optString("modification", ""));
            case NumberChange:
                return new JsonNumberChangeMessage(json.getString("newNumber"), json.getString("oldNumber"));
            case Poll: {
                java.util.List<String> options = new java.util.ArrayList<>();
                org.json.JSONArray optionArray = json.getJSONArray("options");
                for (int i = 0; i < optionArray.length(); i++) {
                    options.add(optionArray.getString(i));
                }
                java.util.List<JsonPollVoteMessage> votes = new java.util.ArrayList<>();
                org.json.JSONArray voteArray = json.optJSONArray("votes");
                for (int i = 0; voteArray != null && i < voteArray.length(); i++) {
                    votes.add(parseVote(voteArray.getJSONObject(i)));
                }
                return new JsonPollMessage(json.getString("pollTitle"), options, votes);
            }
            default:
                return null;
        }
    }

    /** A vote as getJsonPollVote writes it. */
    public static JsonPollVoteMessage parseVote(JSONObject json) throws JSONException {
        JsonPollVoteMessage vote = new JsonPollVoteMessage();
        vote.setSender(json.getString("sender"));
        vote.setCastingTime(json.optLong("castingTime"));
        vote.setVoteIndex(json.getInt("voteIndex"));
        return vote;
    }

    /** The message as a JSON object when it carries the JSON marker, else null. */
    private static JSONObject toJson(String message) throws JSONException {
        if (message == null || !message.trim().startsWith("{")) {
            return null;
        }
        JSONObject json = new JSONObject(message);
        if (!JsonMessageBuilder.JSON_MARKER.equals(json.optString(JsonMessageBuilder.JSON_KEY, null))) {
            return null;
        }
        return json;
    }
}
