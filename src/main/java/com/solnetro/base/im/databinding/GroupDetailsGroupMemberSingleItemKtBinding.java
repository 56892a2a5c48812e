/*
 * Binds one row of a group's member list: the constructor finds the row's views, and setMember
 * copies an AdapterGroupMemberItem's name, number and updating visibility into them. The contact
 * picture view is only looked up here and is not filled by setMember.
 */
package com.solnetro.base.im.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nurutalk.app.R;
import com.solnetro.base.im.group.AdapterGroupMemberItem;

import app.databinding.LayoutOnlyBinding;

/**
 * Binding of a member row, group_details_group_member_single_item_kt: the bound member's name and
 * number, and the row's progress while the member is being updated.
 */
public class GroupDetailsGroupMemberSingleItemKtBinding extends LayoutOnlyBinding {
    public final View rootView;
    public final ImageView ivPhoneContactImage;
    public final TextView tvMemberName;
    public final TextView tvMemberNumber;
    public final View updatingMember;

    public GroupDetailsGroupMemberSingleItemKtBinding(View root) {
        super(root);
        rootView = root;
        ivPhoneContactImage = root.findViewById(R.id.ivPhoneContactImage);
        tvMemberName = root.findViewById(R.id.tvMemberName);
        tvMemberNumber = root.findViewById(R.id.tvMemberNumber);
        updatingMember = root.findViewById(R.id.updatingMember);
    }

    public void setMember(AdapterGroupMemberItem member) {
        tvMemberName.setText(member.name);
        tvMemberNumber.setText(member.phoneNumber);
        // The progress follows the item's own updating visibility, so changing the item and
        // calling setMember again shows or hides it.
        updatingMember.setVisibility(member.getUpdatingVisibility());
    }
}
