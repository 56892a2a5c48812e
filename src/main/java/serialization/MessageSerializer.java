package serialization;

import com.google.gson.Gson;

/** Turns support-chat packets into the server's JSON frames and back. */
public final class MessageSerializer {
    public static final Gson gson = new Gson();

    private MessageSerializer() {
    }

    public static String toJson(Object packet) {
        return gson.toJson(packet);
    }

    public static String serialize(Object packet) {
        return toJson(packet);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
