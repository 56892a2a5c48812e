/*
 * Routes a click to one of three actions chosen by kind: 0 opens a device fingerprint on an
 * ActiveDeviceListAdapter, 1 asks it to confirm a sign-out, and any other value reports the emoji
 * at position to an EmojiListAdapter's listener.
 */
package com.solnetro.base.im.ui;

import android.view.View;

import com.elvalio.emoji.emoji.Emojicon;

import emoji.EmojiListAdapter;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    public DispatchingClickListener(int position, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
    @Override
    public final void onClick(final View view) {
        // The target is cast by kind, so a kind that does not match the target's class throws
        // ClassCastException on click.
        switch (kind) {
            case 0 -> ActiveDeviceListAdapter.openFingerprint((ActiveDeviceListAdapter) target, position, view);
            case 1 -> ActiveDeviceListAdapter.confirmSignOut((ActiveDeviceListAdapter) target, position, view);
            default -> {
                EmojiListAdapter self = (EmojiListAdapter) target;
                self.listener.onEmojiconClicked((Emojicon) self.getItem(position));
            }
        }
    }
}
