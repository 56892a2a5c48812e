/*
 * Shows chat list rows delivered by Paging in a RecyclerView, with one
 * ChatListSingleItemAlpBinding per row. DIFF decides which rows changed. onBindViewHolder binds an
 * item, bolds the search match in the chat's name, and sets a click that opens the chat through
 * Switcher. The search text is state shared by all rows: setSearchString changes it and rebinds
 * every loaded row.
 */
package com.solnetro.base.im;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elvalio.itelmobiledialer.util.ChatListItem;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallEventHook;
import com.solnetro.base.apputil.module_contractor.callEvent.AbsCallStates;
import com.solnetro.base.im.chat_window.Switcher;
import com.solnetro.base.im.databinding.ChatListSingleItemAlpBinding;

import java.util.Locale;

/**
 * The rows of a chat list, paged from the database. A row opens its chat; the part of the chat's
 * name that matches the current search is shown in bold.
 */
public class PagedChatListAdapter extends PagingDataAdapter<ChatListItem, PagedChatListAdapter.ChatViewHolder> {

    /**
     * A row's identity is its chat id plus its group flag, so a group and a one-to-one chat with
     * the same id string are separate rows. Content equality is left to ChatListItem.sameContent.
     * TextUtils.equals treats two null ids as equal.
     */
    private static final DiffUtil.ItemCallback<ChatListItem> DIFF = new DiffUtil.ItemCallback<ChatListItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ChatListItem oldItem, @NonNull ChatListItem newItem) {
            return TextUtils.equals(oldItem.chatId, newItem.chatId) && oldItem.isGroup == newItem.isGroup;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ChatListItem oldItem, @NonNull ChatListItem newItem) {
            return oldItem.sameContent(newItem);
        }
    };

    private final Activity activity;
    /** Whether this list shows SMS chats, which then open as SMS chats. */
    private final boolean isSmsList;
    private final AbsCallStates callStates;
    private final AbsCallEventHook callEventHook;
    /**
     * Never null, because setSearchString maps null to "".
     */
    private String searchString = "";

    public PagedChatListAdapter(Activity activity, boolean isSmsList, AbsCallStates callStates, AbsCallEventHook callEventHook) {
        super(DIFF);
        this.activity = activity;
        this.isSmsList = isSmsList;
        this.callStates = callStates;
        this.callEventHook = callEventHook;
    }

    public void setSearchString(String searchString) {
        String value = searchString == null ? "" : searchString;
        // Only a real change triggers a rebind; setting the same text twice does nothing. The
        // range covers all rows, so bold spans are added or removed everywhere.
        if (!value.equals(this.searchString)) {
            this.searchString = value;
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    @NonNull
    @Override
    public ChatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ChatViewHolder(ChatListSingleItemAlpBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder holder, int position) {
        // getItem returns null for a placeholder that has not loaded yet. The binding still runs
        // with null, and the click listener is removed so that a recycled row cannot open a stale
        // chat.
        ChatListItem item = getItem(position);
        holder.binding.setChatListItem(item);
        // Applies the binding now, so the text that highlightSearch sets on tvName comes after it.
        holder.binding.executePendingBindings();
        if (item == null) {
            holder.itemView.setOnClickListener(null);
            return;
        }
        highlightSearch(holder, item);
        holder.itemView.setOnClickListener(v -> openChat(item));
    }

    private void highlightSearch(ChatViewHolder holder, ChatListItem item) {
        String name = item.safe_item_chat_userName;
        // The plain name is set first, so a recycled row that matched before loses its bold span
        // when it no longer matches.
        holder.binding.tvName.setText(name);
        if (TextUtils.isEmpty(searchString) || TextUtils.isEmpty(name)) {
            return;
        }
        // The match ignores case and only the first one is bolded. Example: name "Anna Bell" with
        // search "BEL" gives start 5, so characters 5 to 8, "Bel", turn bold.
        int start = name.toLowerCase(Locale.ROOT).indexOf(searchString.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return;
        }
        SpannableString text = new SpannableString(name);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, start + searchString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.binding.tvName.setText(text);
    }

    /** Opens the chat of the row. */
    private void openChat(ChatListItem item) {
        // A chat counts as secret when the row's secret badge is VISIBLE.
        boolean isSecret = item.secretChatVisibility == View.VISIBLE;
        // isBroadcast is always false from this list. chatId is passed as is, as a group id or a
        // number according to isGroup.
        Switcher.switchToChatWindow(activity, item.chatId, item.isGroup, false, isSmsList, isSecret);
    }

    static class ChatViewHolder extends RecyclerView.ViewHolder {
        final ChatListSingleItemAlpBinding binding;

        ChatViewHolder(ChatListSingleItemAlpBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
