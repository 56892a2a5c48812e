/*
 * Runs a background job picked by the action number, and only action 12 does work. It walks the
 * folder tree under root, collecting .doc, .docx, .txt and .pdf files as DocumentItems. It then
 * swaps them into the FileChooser's list on the UI thread.
 */
package com.koushikdutta.ion;

import com.elvalio.revechatsdk.data.local.file.FileChooser;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import kq.DocumentItem;

/**
 * App code that R8 placed in Ion's package. 12: the file chooser's search of a folder tree for
 * documents (.doc, .docx, .txt, .pdf), which fills its list on the main thread.
 */
public final class j_2 implements Runnable {
    private final int action;
    private final Object owner;
    private final Object root;

    public j_2(int action, Object owner, Object root) {
        this.action = action;
        this.owner = owner;
        this.root = root;
    }

    @Override
    public void run() {
        // Any other action ends the run with nothing done.
        if (action != 12) {
            return;
        }
        FileChooser chooser = (FileChooser) owner;
        ArrayList<DocumentItem> found = new ArrayList<>();
        collect((File) root, found);
        // The list and adapter change only on the main thread, once, after the whole walk.
        chooser.runOnUiThread(() -> {
            chooser.files.clear();
            chooser.files.addAll(found);
            chooser.adapter.notifyDataSetChanged();
        });
    }

    private static void collect(File dir, ArrayList<DocumentItem> found) {
        File[] children = dir.listFiles();
        // listFiles returns null for an unreadable folder or a non-directory, so that branch adds
        // nothing.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // The lower-cased name is used only for matching, so "REPORT.PDF" is found, while
            // DocumentItem keeps the original name.
            String name = child.getName().toLowerCase(Locale.ROOT);
            if (child.isDirectory()) {
                collect(child, found);
            } else if (name.endsWith(".doc") || name.endsWith(".docx") || name.endsWith(".txt") || name.endsWith(".pdf")) {
                found.add(new DocumentItem(child.getName(), child.getAbsolutePath()));
            }
        }
    }
}
