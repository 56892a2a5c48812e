package config;

/** The support chat's log tag. */
public final class Constants {
    public static final String TAG = "ReveChatSDK";

    private Constants() {
    }
}
