package com.solnetro.base.data.mime;

/** Questions about a message's content kind. */
public final class MimeTypeUtil {

    private MimeTypeUtil() {
    }

    /** Whether the content is plain text (sent as it is, not as a file or a structured message). */
    public static boolean isPlainText(MimeType mimeType) {
        return mimeType == MimeType.Text;
    }

    /** The same for a kind given by its name; an unknown or null name is not plain text. */
    public static boolean isPlainText(String mimeType) {
        return isPlainText(parse(mimeType));
    }

    /** Whether the content is a file (image, video, audio or document) that travels separately. */
    public static boolean isFileMimeType(MimeType mimeType) {
        return mimeType == MimeType.Image || mimeType == MimeType.Video
                || mimeType == MimeType.Audio || mimeType == MimeType.Document;
    }

    /** The same for a kind given by its name; an unknown or null name is not a file. */
    public static boolean isFileMimeType(String mimeType) {
        return isFileMimeType(parse(mimeType));
    }

    private static MimeType parse(String name) {
        if (name == null) {
            return null;
        }
        for (MimeType type : MimeType.values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
