package com.solnetro.base.apputil.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * The colour in which search matches are highlighted in lists (TextHighlighterKT reads it).
 */
public final class TextHighlighter {
    public static int highlightColor;

    private TextHighlighter() {
    }

    /** Takes the highlight colour from a colour resource. */
    public static void configure(Context context, int colorRes) {
        highlightColor = ContextCompat.getColor(context, colorRes);
    }
}
