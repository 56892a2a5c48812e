/*
 * STAND-IN: ExoPlayer 2's SimpleExoPlayerView, the video view of the advertisement player. The
 * registry serves ExoPlayer 2 only in versions that name this view PlayerView, so this one hands
 * on to the served PlayerView.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleExoPlayerView extends PlayerView {

    public SimpleExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
