package com.solnetro.base.apputil.utils.image.imageListDialog;

/**
 * One row of an ImageListAdapter: its text, its icon (a drawable id, or -1 for none), whether it
 * leads on to a further choice (shown with an arrow where the adapter shows arrows) and the id the
 * caller gave it.
 */
public class ImageListItem {
    public final String text;
    public final int iconResId;
    public final boolean hasNext;
    public final int id;

    public ImageListItem(String text, int iconResId) {
        this(text, iconResId, false, -1);
    }

    public ImageListItem(String text, int iconResId, boolean hasNext) {
        this(text, iconResId, hasNext, -1);
    }

    public ImageListItem(String text, int iconResId, int id) {
        this(text, iconResId, false, id);
    }

    public ImageListItem(String text, int iconResId, boolean hasNext, int id) {
        this.text = text;
        this.iconResId = iconResId;
        this.hasNext = hasNext;
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return text;
    }
}
