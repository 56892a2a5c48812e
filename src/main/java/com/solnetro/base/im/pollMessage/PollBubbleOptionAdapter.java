/*
 * Shows the options of a poll message as rows with the option name, a vote-state icon and a
 * vote-percentage bar, and sends a vote or an undo when the icon is tapped. onCreateViewHolder
 * inflates a data-bound row, and onBindViewHolder fills it from the PollBubbleOptionItem at that
 * position and attaches the click handler. castVote and undoVote each build a JsonPollVoteMessage
 * with the user name and the current time. They serialize it with JsonMessageBuilder and send it
 * through ChatSessionHolder under the item's ocid.
 */
package com.solnetro.base.im.pollMessage;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.api.json.JsonMessageBuilder;
import com.solnetro.base.data.api.json.JsonPollVoteMessage;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.R;
import com.solnetro.base.im.databinding.PollVoteOptionSingleItemViewBinding;
import com.solnetro.base.other.helper_chat.ChatProperties;
import com.elvalio.itelmobiledialer.util.ChatSessionHolder;

import java.util.List;

import org.json.JSONException;

public class PollBubbleOptionAdapter extends RecyclerView.Adapter<PollBubbleOptionAdapter.PollBubbleOptionViewHolder> {
    /**
     * Held as given; the row count and each position come straight from this list.
     */
    List<PollBubbleOptionItem> itemList;

    public PollBubbleOptionAdapter(List<PollBubbleOptionItem> pollBubbleOptionItem) {
        this.itemList = pollBubbleOptionItem;
    }

    /**
     * Sends the item's own voteIndex; a JSONException is only printed, and nothing is sent.
     */
    private void castVote(PollBubbleOptionItem pollBubbleOptionItem) {
        try {
            JsonPollVoteMessage jsonPollVoteMessage = new JsonPollVoteMessage();
            jsonPollVoteMessage.setSender(PreferenceDataManager.getUserName());
            jsonPollVoteMessage.setCastingTime(System.currentTimeMillis());
            jsonPollVoteMessage.setVoteIndex(pollBubbleOptionItem.voteIndex);
            String castVoteJsonString = (JsonMessageBuilder.getJsonPollVote(jsonPollVoteMessage));
            ChatSessionHolder.get().sendPollVote(castVoteJsonString, pollBubbleOptionItem.ocid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void undoVote(PollBubbleOptionItem pollBubbleOptionItem) {
        try {
            JsonPollVoteMessage jsonPollVoteMessage = new JsonPollVoteMessage();
            jsonPollVoteMessage.setSender(PreferenceDataManager.getUserName());
            jsonPollVoteMessage.setCastingTime(System.currentTimeMillis());
            // A vote index of -1 withdraws the vote
            jsonPollVoteMessage.setVoteIndex(-1);
            String undovote = (JsonMessageBuilder.getJsonPollVote(jsonPollVoteMessage));
            ChatSessionHolder.get().sendPollVote(undovote, pollBubbleOptionItem.ocid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    public void onBindViewHolder(PollBubbleOptionViewHolder holder, int position) {
        PollBubbleOptionItem pollOptionAdapterItem = itemList.get(position);
        // A null entry gets no option data; its row only has its bindings invalidated.
        if (pollOptionAdapterItem == null) {
            holder.binding.invalidateAll();
            return;
        }
        holder.binding.option.setText(pollOptionAdapterItem.optionName);
        // Size in sp grows three per text-size step; for example, a setting of 2 gives 10 + 6 = 16
        // sp.
        holder.binding.option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 + ChatProperties.getTextSize() * 3);

        // Castable and not yet cast shows an empty circle, cast shows the check whether or not it
        // is castable, and anything else shows the disabled circle.
        if (pollOptionAdapterItem.isCastable && !pollOptionAdapterItem.isCasted) {
            holder.binding.castVote.setVisibility(View.VISIBLE);
            holder.binding.castVote.setImageResource(R.drawable.ic_blank_circle);
        } else if (pollOptionAdapterItem.isCasted) {
            holder.binding.castVote.setVisibility(View.VISIBLE);
            holder.binding.castVote.setImageResource(com.nurutalk.app.R.drawable.ic_check_selected);
        } else {
            holder.binding.castVote.setVisibility(View.VISIBLE);
            holder.binding.castVote.setImageResource(R.drawable.ic_blank_circle_disable);
        }
        holder.binding.progress.setProgress(pollOptionAdapterItem.votePct);

        // Recycled holders keep the last row's listener, so it is cleared before this item's is
        // set.
        holder.binding.castVote.setOnClickListener(null);
        if (pollOptionAdapterItem.isCastable) {
            holder.binding.castVote.setOnClickListener(view -> castVote(pollOptionAdapterItem));
        }
        // Set after the cast listener, so an item that is both castable and undoable undoes on
        // tap.
        if (pollOptionAdapterItem.isUndoAble) {
            holder.binding.castVote.setOnClickListener(view -> undoVote(pollOptionAdapterItem));
        }
    }

    @Override
    public PollBubbleOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PollVoteOptionSingleItemViewBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.poll_vote_option_single_item_view,
                parent,
                false
        );
        return new PollBubbleOptionViewHolder(binding);
    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    public class PollBubbleOptionViewHolder extends RecyclerView.ViewHolder {
        PollVoteOptionSingleItemViewBinding binding;

        public PollBubbleOptionViewHolder(PollVoteOptionSingleItemViewBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }
    }
}
