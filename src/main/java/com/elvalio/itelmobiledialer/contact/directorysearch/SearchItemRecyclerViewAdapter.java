/*
 * Shows directory-search contacts as list rows. onCreateViewHolder inflates a row and looks up
 * each required child view by id, then wraps them in a binding that the ViewHolder unpacks.
 * onBindViewHolder fills in the name, number and photo and shows or hides the call, message and
 * add-contact icons according to the constructor flags. Icon taps pass the row's contact to the
 * listener, while a tap on the row itself opens a chat window. The context captured when views are
 * created is the one those row taps use later.
 */
package com.elvalio.itelmobiledialer.contact.directorysearch;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.nurutalk.app.R;
import com.solnetro.base.data.NameResolver;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;
import com.solnetro.base.im.chat_window.Switcher;
import com.solnetro.base.util.ImageUtil;

import app.settings.AppFlags2;
import databinding.FragmentDirectorySearchItemsBinding;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * {@link RecyclerView.Adapter} that can display a {@link DirectorySearchContact}.
 */
public final class SearchItemRecyclerViewAdapter
        extends RecyclerView.Adapter<SearchItemRecyclerViewAdapter.ViewHolder> {

    /**
     * The constructor's list is kept rather than copied, and updateValues changes it in place, so
     * the caller sees the same changes.
     */
    private final ArrayList<DirectorySearchContact> values;
    /**
     * These four flags are fixed at construction and read on every bind to choose icon visibility
     * and which number is displayed.
     */
    private final boolean isShowCallOption;
    private final boolean isShowMsgOption;
    private final boolean isShowAddContactOption;
    private final boolean isShowPhoneNumber;
    private final DirectorySearchFragment.OnItemClick listener;
    /**
     * Set in onCreateViewHolder before any row can be bound, so row click handlers find it set.
     */
    private Context context;

    public SearchItemRecyclerViewAdapter(
            ArrayList<DirectorySearchContact> values,
            boolean isShowCallOption,
            boolean isShowMsgOption,
            boolean isShowAddContactOption,
            boolean isShowPhoneNumber,
            DirectorySearchFragment.OnItemClick listener
    ) {
        this.values = values;
        this.isShowCallOption = isShowCallOption;
        this.isShowMsgOption = isShowMsgOption;
        this.isShowAddContactOption = isShowAddContactOption;
        this.isShowPhoneNumber = isShowPhoneNumber;
        this.listener = listener;
    }

    /**
     * Clears the list and then copies the new entries in, so a null argument leaves the list
     * empty. notifyDataSetChanged redraws every row because no per-item difference is computed.
     */
    public final void updateValues(List<? extends DirectorySearchContact> newValues) {
        values.clear();
        if (newValues != null) {
            values.addAll(newValues);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_directory_search_items, parent, false);
        // Each lookup records its id first, so a missing child view can be named in the error
        int missingId = R.id.ivAddToContact;
        ImageView ivAddToContact = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAddToContact);
        if (ivAddToContact != null) {
            missingId = R.id.ivAudioCall;
            ImageView ivAudioCall = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAudioCall);
            if (ivAudioCall != null) {
                missingId = R.id.ivMessage;
                ImageView ivMessage = (ImageView) ViewBindings.findChildViewById(view, R.id.ivMessage);
                if (ivMessage != null) {
                    missingId = R.id.ivPhoneContactImage;
                    ShapeableImageView ivPhoneContactImage =
                            (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.ivPhoneContactImage);
                    if (ivPhoneContactImage != null) {
                        // The root view is cast to ConstraintLayout and passed to the binding
                        // twice, as the root and as mainContent. A tap anywhere on the row
                        // therefore reaches the chat-opening handler.
                        ConstraintLayout mainContent = (ConstraintLayout) view;
                        missingId = R.id.tvContactName;
                        TextView tvContactName = (TextView) ViewBindings.findChildViewById(view, R.id.tvContactName);
                        if (tvContactName != null) {
                            missingId = R.id.tvPhoneNumber;
                            TextView tvPhoneNumber = (TextView) ViewBindings.findChildViewById(view, R.id.tvPhoneNumber);
                            if (tvPhoneNumber != null) {
                                return new ViewHolder(new FragmentDirectorySearchItemsBinding(
                                        mainContent,
                                        ivAddToContact,
                                        ivAudioCall,
                                        ivMessage,
                                        ivPhoneContactImage,
                                        mainContent,
                                        tvContactName,
                                        tvPhoneNumber
                                ));
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, so missingId names the first view that was
        // absent. For example, if ivMessage is missing, the message names ivMessage and the later
        // ids are never checked.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final DirectorySearchContact item = values.get(position);
        // TextUtils.isEmpty treats a null name and an empty name alike, and in either case the
        // processed number is used as the display name.
        holder.getName().setText(TextUtils.isEmpty(item.name) ? item.processedNumber : item.name);
        // When isShowPhoneNumber is false, an unnamed contact shows processedNumber in both text
        // views.
        holder.getNumber().setText(isShowPhoneNumber ? item.phoneNumber : item.processedNumber);
        Timber.d("item: " + item.name + ", " + item.processedNumber + ", " + item.photoUri);
        // The profile photo is looked up by processedNumber rather than phoneNumber, and the
        // contact name is handed over along with it.
        ImageUtil.setImageButTextImageOnExceptionWithHash(
                NameResolver.getProfilePhoto(item.processedNumber),
                holder.getIvPhoneContactImage(),
                item.name,
                null
        );

        if (isShowCallOption) holder.getCall().setVisibility(View.VISIBLE);
        else holder.getCall().setVisibility(View.GONE);

        if (isShowMsgOption) holder.getMessage().setVisibility(View.VISIBLE);
        else holder.getMessage().setVisibility(View.GONE);

        // The add-contact icon shows only if the option is enabled and processedNumber is not
        // already a key in subscriberPhoneNumberToLookUpKey. The explicit GONE branch matters
        // because holders are reused, and otherwise a row could keep the icon from an earlier
        // contact.
        if (isShowAddContactOption && !CommonData.subscriberPhoneNumberToLookUpKey.containsKey(item.processedNumber))
            holder.getAddToContacts().setVisibility(View.VISIBLE);
        else holder.getAddToContacts().setVisibility(View.GONE);

        // Listeners are replaced on every bind so that each one captures the current item, and a
        // reused holder never reports the contact it showed before.
        holder.getAddToContacts().setOnClickListener(v -> {
            listener.onAddToContact(item);
        });
        holder.getMessage().setOnClickListener(v -> {
            listener.onMessage(item);
        });
        holder.getCall().setOnClickListener(v -> {
            listener.onCall(item);
        });
        holder.getMainContent().setOnClickListener(v -> {
            // A tap on the row does not go through the listener. It opens the chat window for
            // processedNumber, using the context captured at view creation and the default
            // encryption flag from AppFlags2.
            Switcher.switchToChatWindow(context, item.processedNumber, false, false, false, AppFlags2.defaultEncrypted);
        });
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Keeps direct references to the bound views so that binding a row needs no further view
     * lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView name;
        private final TextView number;
        private final ImageView ivPhoneContactImage, addToContacts, call, message;
        private final ConstraintLayout mainContent;

        public ViewHolder(FragmentDirectorySearchItemsBinding binding) {
            super(binding.rootView);
            name = binding.tvContactName;
            number = binding.tvPhoneNumber;
            ivPhoneContactImage = binding.ivPhoneContactImage;
            addToContacts = binding.ivAddToContact;
            call = binding.ivAudioCall;
            message = binding.ivMessage;
            mainContent = binding.mainContent;
        }

        public final TextView getName() {
            return name;
        }

        public final TextView getNumber() {
            return number;
        }

        public final ImageView getIvPhoneContactImage() {
            return ivPhoneContactImage;
        }

        public final ImageView getAddToContacts() {
            return addToContacts;
        }

        public final ImageView getCall() {
            return call;
        }

        public final ImageView getMessage() {
            return message;
        }

        public final ConstraintLayout getMainContent() {
            return mainContent;
        }

        @Override
        public String toString() {
            // Adds the shown number text to the default description, which makes holders
            // identifiable in logs.
            return super.toString() + " '" + number.getText() + "'";
        }
    }
}
