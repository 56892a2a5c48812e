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

    /**
     * The content of a location message as it stands now: where, and whether it is a live
     * location that is still being shared.
     */
    public static String getConcurrentMessage(com.elvalio.itelmobiledialer.imbackend.wsdto.models.ConcurrentMessageBody location) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_KEY, JSON_MARKER);
        json.put("type", "Location");
        json.put("latitude", location.getLatitude());
        json.put("longitude", location.getLongitude());
        json.put("liveLocation", location.isLiveLocation());
        json.put("liveLocationRunning", location.isLiveLocationRunning());
        return json.toString();
    }

    /** A system message of a group change: what changed (systemMessageType), who did it, and to whom. */
    private static String systemMessage(int systemMessageType, String modifier, String modification) {
        try {
            JSONObject json = new JSONObject();
            json.put(JSON_KEY, JSON_MARKER);
            json.put("type", "System");
            json.put("systemMessageType", systemMessageType);
            json.put("modifier", modifier);
            json.put("modification", modification);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The system message of a group created by creator. */
    public static String getJsonSystemMessageOnGroupCreate(String creator) throws JSONException {
        return systemMessage(1, creator, "");
    }

    /** The system message of members added to a group by modifier. */
    public static String getJsonSystemMessageOnGroupMemberAdd(String modifier, java.util.List<?> members) {
        return systemMessage(2, modifier, com.solnetro.base.apputil.Util.join(";", members));
    }

    /** The system message of members removed from a group by modifier (a member who left: modifier alone). */
    public static String getJsonSystemMessageOnGroupMemberRemove(String modifier, java.util.List<?> members) {
        return systemMessage(3, modifier, com.solnetro.base.apputil.Util.join(";", members));
    }

    /** The system message of a group renamed to name by modifier. */
    public static String getJsonSystemMessageOnGroupNameChange(String modifier, String name) {
        return systemMessage(4, modifier, name);
    }

    /** The system message of a group's admins changed by modifier. */
    public static String getJsonSystemMessageOnGroupAdminChanged(String modifier) {
        return systemMessage(7, modifier, "");
    }

    /** A new poll message: the question and its options, no votes yet. */
    public static String getJsonPoll(String title, java.util.List<String> options) {
        return getJsonPoll(new JsonPollMessage(title, options, null));
    }

    /** The content of a poll message with its votes. */
    public static String getJsonPoll(JsonPollMessage poll) {
        try {
            JSONObject json = new JSONObject();
            json.put(JSON_KEY, JSON_MARKER);
            json.put("type", "Poll");
            json.put("pollTitle", poll.getPollTitle());
            json.put("options", new org.json.JSONArray(poll.getOptions()));
            org.json.JSONArray votes = new org.json.JSONArray();
            for (JsonPollVoteMessage vote : poll.getVotes()) {
                votes.put(new JSONObject(getJsonPollVote(vote)));
            }
            json.put("votes", votes);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content of a vote on a poll. */
    public static String getJsonPollVote(JsonPollVoteMessage vote) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(JSON_KEY, JSON_MARKER);
        json.put("type", "PollVote");
        json.put("sender", vote.getSender());
        json.put("castingTime", vote.getCastingTime());
        json.put("voteIndex", vote.getVoteIndex());
        return json.toString();
    }

    /** A contact shared into a chat: its name and number. */
    public static String getJsonContact(String name, String number) {
        try {
            JSONObject json = new JSONObject();
            json.put(JSON_KEY, JSON_MARKER);
            json.put("type", "Contact");
            json.put("name", name);
            json.put("number", number);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An event added to a chat: its title, text and time (ms), and its place when one was picked (location null: none). */
    public static String getJsonEvent(String title, String content, long date, com.google.android.gms.maps.model.LatLng location) {
        try {
            JSONObject json = new JSONObject();
            json.put(JSON_KEY, JSON_MARKER);
            json.put("type", "Event");
            json.put("title", title);
            json.put("content", content);
            json.put("date", date);
            if (location != null) {
                json.put("latitude", location.latitude);
                json.put("longitude", location.longitude);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
