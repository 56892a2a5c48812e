/*
 * Fills the dialpad's contact suggestion list. onCreateViewHolder inflates one row layout and
 * binds its child views by hand into a DialContactItemBinding. onBindViewHolder fills a row from
 * the Contact at its position. It reads the fragment's view model search query to decide whether
 * to highlight matches. It also wires click listeners for the row and, for blocked numbers, an
 * unblock button. The contacts list is a public field that starts empty, and both the count and
 * the bind read it directly.
 */
package app.dialpad;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ViewUtils;
import app.databinding.DialContactItemBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.utils.TextHighlighterKT;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.ImageUtil;
import com.elvalio.itelmobiledialer.dialer.dialpad.DialpadFragment;

import java.util.ArrayList;
import java.util.List;

import androidx.viewbinding.ViewBindings;

public final class DialpadContactsAdapter extends RecyclerView.Adapter {

    public final DialpadFragment dialpadFragment;
    public final LifecycleOwner lifecycleOwner;
    /**
     * This is a raw List of Contact items that starts empty and is public. Whoever changes it must
     * also notify the adapter, as RecyclerView requires, for the rows to refresh.
     */
    public List contacts;

    public DialpadContactsAdapter(DialpadFragment fragment, LifecycleOwner lifecycleOwner) {
        this.dialpadFragment = fragment;
        this.lifecycleOwner = lifecycleOwner;
        this.contacts = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        List list = this.contacts;
        // Null and empty both give 0, so a null list shows no rows instead of failing here.
        return (list == null || list.isEmpty()) ? 0 : contacts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        // The adapter is read back through the holder, which receives this in onCreateViewHolder.
        // ViewUtils then supplies name, number, normalizedNumber, imagePath and hash for the
        // contact at position i. Every bind also sets a fresh mode 1 click listener on the row
        // body.
        ContactViewHolder holder2 = (ContactViewHolder) holder;
        DialpadContactsAdapter adapter = holder2.adapter;

        ViewUtils viewUtils = new ViewUtils(adapter.dialpadFragment, (Contact) adapter.contacts.get(i));
        // Highlight the matching part of name and number while a search query is entered
        if (!TextUtils.isEmpty((CharSequence) holder2.adapter.dialpadFragment.viewModel.searchQuery.getValue()) && ((String) holder2.adapter.dialpadFragment.viewModel.searchQuery.getValue()).trim().length() >= 1) {
            SpannableString highlightedText = TextHighlighterKT.getHighlightedText((String) viewUtils.name, (String) holder2.adapter.dialpadFragment.viewModel.searchQuery.getValue(), false);
            ((TextView) holder2.binding.name).setText(highlightedText);
            // Only the highlighted number gets a leading "+", and only when
            // DataUtil.shouldAddPlusBeforeNumber says so. The plain branch shows the number
            // unchanged.
            SpannableString highlightedText2 = TextHighlighterKT.getHighlightedText(DataUtil.shouldAddPlusBeforeNumber((String) viewUtils.number) ? "+" + ((String) viewUtils.number) : (String) viewUtils.number, (String) holder2.adapter.dialpadFragment.viewModel.searchQuery.getValue(), true);
            ((TextView) holder2.binding.phoneNumber).setText(highlightedText2);
        } else {
            ((TextView) holder2.binding.name).setText((String) viewUtils.name);
            ((TextView) holder2.binding.phoneNumber).setText((String) viewUtils.number);
        }
        // The picture comes from imagePath, with the contact's name and hash passed along to
        // ImageUtil in the same call.
        ImageUtil.setImageButTextImageOnExceptionWithHash((String) viewUtils.imagePath, (ShapeableImageView) holder2.binding.contactImage, (String) viewUtils.name, (String) viewUtils.hash);
        // Blocked status is matched on the normalized number, not the displayed one. Rows are
        // recycled, so the unblock button's visibility is set in both branches. When blocked, the
        // button gets a mode 0 listener and the online status indicator is hidden.
        if (CommonData.blockedNumber.contains((String) viewUtils.normalizedNumber)) {
            ((Button) holder2.binding.unblockButton).setVisibility(View.VISIBLE);
            ((Button) holder2.binding.unblockButton).setOnClickListener(new DialpadContactClickListener(holder2, viewUtils, 0));
            ((ShapeableImageView) holder2.binding.onlineStatus).setVisibility(View.GONE);
        } else {
            ((Button) holder2.binding.unblockButton).setVisibility(View.GONE);
        }
        ((RelativeLayout) holder2.binding.mainContent).setOnClickListener(new DialpadContactClickListener(holder2, viewUtils, 1));

    }
    /**
     * The row is inflated without attaching, since RecyclerView adds it itself, and then each
     * child is looked up by ID. i always holds the ID currently being looked up. When any lookup
     * returns null, the thrown NullPointerException names that resource.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.dial_pad_contacts_single_item, parent, false);
        // All ten children are required, and the nesting drops straight to the throw at the first
        // missing one.
        int i = R.id.bUnblock;
        Button unblockButton = (Button) ViewBindings.findChildViewById(inflate, R.id.bUnblock);
        if (unblockButton != null) {
            i = R.id.callButtonsHolder;
            LinearLayout callButtonsHolder = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.callButtonsHolder);
            if (callButtonsHolder != null) {
                i = R.id.contact_image_holder;
                FrameLayout contactImageHolder = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.contact_image_holder);
                if (contactImageHolder != null) {
                    i = R.id.ivPhoneContactImage;
                    ShapeableImageView contactImage = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.ivPhoneContactImage);
                    if (contactImage != null) {
                        i = R.id.mainContent;
                        RelativeLayout mainContent = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.mainContent);
                        if (mainContent != null) {
                            i = R.id.onlineStatus;
                            ShapeableImageView onlineStatus = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.onlineStatus);
                            if (onlineStatus != null) {
                                i = R.id.phoneContactHeaderHolder;
                                RelativeLayout phoneContactHeaderHolder = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.phoneContactHeaderHolder);
                                if (phoneContactHeaderHolder != null) {
                                    i = R.id.tvNameOfQuotee;
                                    TextView name = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvNameOfQuotee);
                                    if (name != null) {
                                        i = R.id.tvPhoneNumber;
                                        TextView phoneNumber = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvPhoneNumber);
                                        if (phoneNumber != null) {
                                            i = R.id.tvSectionLetter;
                                            TextView sectionLetter = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSectionLetter);
                                            if (sectionLetter != null) {
                                                // The inflated root itself must be a LinearLayout,
                                                // and it becomes binding.root.
                                                LinearLayout root = (LinearLayout) inflate;
                                                DialContactItemBinding binding = new DialContactItemBinding();
                                                binding.root = root;
                                                binding.unblockButton = unblockButton;
                                                binding.callButtonsHolder = callButtonsHolder;
                                                binding.contactImageHolder = contactImageHolder;
                                                binding.contactImage = contactImage;
                                                binding.mainContent = mainContent;
                                                binding.onlineStatus = onlineStatus;
                                                binding.phoneContactHeaderHolder = phoneContactHeaderHolder;
                                                binding.name = name;
                                                binding.phoneNumber = phoneNumber;
                                                binding.sectionLetter = sectionLetter;
                                                // The holder keeps both the adapter and the binding,
                                                // which onBindViewHolder reads back.
                                                return new ContactViewHolder(this, binding);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
