package helper;

/** Text helpers for names that become file names. */
public final class StringHelper {
    private StringHelper() {
    }

    /**
     * A file name made from name: characters that a file name can't hold (path separators and the
     * like) become "_", and extension is added when name doesn't end with it already.
     */
    public static String toFileName(String name, String extension) {
        String fileName = name.replaceAll("[\\\\/:*?\"<>|\\u0000-\\u001f]", "_");
        if (extension != null && !extension.isEmpty() && !fileName.endsWith(extension)) {
            fileName += extension;
        }
        return fileName;
    }
}
