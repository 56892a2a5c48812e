/*
 * Holds the message from a location request so that granting location permission opens the
 * response dialog for it. A rejection does nothing.
 */
package com.solnetro.base.im.theWindow;

import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.im.chat_window.ChatDialogs;

import permission.PermissionListener;

class ChatWindowActivity$4$1 implements PermissionListener
{
    final ChatWindowActivity$4 this$1;
    final Message val$message;

    public ChatWindowActivity$4$1(final ChatWindowActivity$4 this$1, final Message val$message) {
        this.this$1 = this$1;
        this.val$message = val$message;
    }

    @Override
    public void onPermissionGranted() {
        // The dialog is shown on the outer activity, which is reached through the enclosing
        // listener.
        ChatDialogs.showLocationRequestResponseDialog(this$1.this$0, val$message);
    }

    @Override
    public void onPermissionRejected() {
    }
}
