package com.solnetro.base.apputil.camera;

import java.util.ArrayList;
import java.util.LinkedHashSet;

/**
 * The media files picked for sending (file paths, in the order picked), which the gallery picker
 * fills and the caption screen sends; a path is held once.
 */
public final class SelectedMediaDataHolder {
    private static final LinkedHashSet<String> files = new LinkedHashSet<>();

    private SelectedMediaDataHolder() {
    }

    public static synchronized ArrayList<String> getAll() {
        return new ArrayList<>(files);
    }

    public static synchronized boolean contains(String filePath) {
        return files.contains(filePath);
    }

    public static synchronized void addAll(java.util.Collection<String> filePaths) {
        files.addAll(filePaths);
    }

    public static synchronized void clear() {
        files.clear();
    }
}
