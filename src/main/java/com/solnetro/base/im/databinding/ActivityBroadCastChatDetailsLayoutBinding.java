/*
 * Looks up the views of the broadcast list details layout once, from its inflated root, and keeps
 * them in public final fields for the details screen to read and wire up. It holds no other state
 * and has no behaviour of its own.
 */
package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nurutalk.app.R;

import app.databinding.LayoutOnlyBinding;

/** Binding of the broadcast list details layout activity_broad_cast_chat_details_layout: its views by id. */
public class ActivityBroadCastChatDetailsLayoutBinding extends LayoutOnlyBinding {
    public final TextView groupName;
    public final EditText etGroupName;
    public final View ivEditGroupName;
    public final View ivConfirmGroupName;
    public final View ivCancelGroupNameEdit;
    public final View updatingGroupName;
    public final TextView creationDate;
    public final TextView tvGroupMemberCount;
    public final View addMemberToGroup;
    public final View updatingMembersProgress;
    public final TextView tvUpdating;
    public final RecyclerView rvGroupMember;

    /**
     * Every view is found by id under the given root, so the root must already be inflated. A
     * field is null when the layout has no view with that id, and no lookup is repeated later.
     */
    public ActivityBroadCastChatDetailsLayoutBinding(View root) {
        super(root);
        groupName = root.findViewById(R.id.groupName);
        etGroupName = root.findViewById(R.id.etGroupName);
        ivEditGroupName = root.findViewById(R.id.ivEditGroupName);
        ivConfirmGroupName = root.findViewById(R.id.ivConfirmGroupName);
        ivCancelGroupNameEdit = root.findViewById(R.id.ivCancelGroupNameEdit);
        updatingGroupName = root.findViewById(R.id.updatingGroupName);
        creationDate = root.findViewById(R.id.creationDate);
        tvGroupMemberCount = root.findViewById(R.id.tvGroupMemberCount);
        addMemberToGroup = root.findViewById(R.id.addMemberToGroup);
        updatingMembersProgress = root.findViewById(R.id.updatingMembersProgress);
        tvUpdating = root.findViewById(R.id.tvUpdating);
        rvGroupMember = root.findViewById(R.id.rvGroupMember);
    }
}
