/*
 * Finds the seven option rows of a group member's options dialog once from the inflated root and
 * keeps them in public final fields. Callers set the rows' visibility and click handlers
 * themselves.
 */
package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.TextView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of a member's options, group_details_group_member_option_dialog: one row each. */
public class GroupDetailsGroupMemberOptionDialogBinding extends LayoutOnlyBinding {
    public final TextView info;
    public final TextView audioCall;
    public final TextView videoCall;
    public final TextView sendMessage;
    public final TextView makeGroupAdmin;
    public final TextView dismissGroupAdmin;
    public final TextView removeFromGroup;

    public GroupDetailsGroupMemberOptionDialogBinding(View root) {
        super(root);
        info = root.findViewById(R.id.info);
        audioCall = root.findViewById(R.id.audioCall);
        videoCall = root.findViewById(R.id.videoCall);
        sendMessage = root.findViewById(R.id.sendMessage);
        makeGroupAdmin = root.findViewById(R.id.makeGroupAdmin);
        dismissGroupAdmin = root.findViewById(R.id.dismissGroupAdmin);
        removeFromGroup = root.findViewById(R.id.removeFromGroup);
    }
}
