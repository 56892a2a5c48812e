/*
 * Renders a poll chat message by parsing the message content as poll JSON, tallying the votes for
 * each option and turning the counts into whole-number percentages. It marks which option the
 * current user voted for, sorts the options by descending percentage and gives the items to a new
 * adapter for the nested list. A JSONException is printed, and the row then keeps whatever the
 * superclass bind set.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solnetro.base.data.api.json.JsonMessageParser;
import com.solnetro.base.data.api.json.JsonPollMessage;
import com.solnetro.base.data.api.json.JsonPollVoteMessage;
import com.solnetro.base.data.db.entities.message.Message;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.solnetro.base.im.R;
import com.solnetro.base.im.pollMessage.PollBubbleOptionAdapter;
import com.solnetro.base.im.pollMessage.PollBubbleOptionItem;
import com.solnetro.base.other.helper_chat.ChatProperties;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class PollMessageViewHolder extends TextMessageViewHolder {
    TextView title;
    RecyclerView list;
    TextView voteCnt;

    public PollMessageViewHolder(View v) {
        super(v);
        title = v.findViewById(R.id.pollTile);
        list = v.findViewById(R.id.list);
        voteCnt= v.findViewById(R.id.voteCnt);
        // The title size is 12 sp plus 3 sp per chat text-size step, so a setting of 2 gives 18
        // sp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12+(ChatProperties.getTextSize()*3));
    }

    @Override
    public void bindView(Message message, boolean longPressActive, boolean fileIconClickActive, boolean showTime) {
        super.bindView(message, longPressActive, fileIconClickActive, showTime);
        try {
            // If the parser returns null, the title and list keep the values from any earlier bind
            // of this recycled holder.
            JsonPollMessage pollMessage = (JsonPollMessage) JsonMessageParser.parse(message.content);
            if (pollMessage == null) {
                return;
            }
            title.setText(pollMessage.getPollTitle());
            int pollOptions= pollMessage.getOptions().size();
            int[] votes=new int[pollOptions];
            for(int i=0;i<pollOptions;++i){
                votes[i]=0;
            }
            Iterator<JsonPollVoteMessage> iterator=pollMessage.getVotes().iterator();
            int ownIndex=-1;
            while (iterator.hasNext()){
                JsonPollVoteMessage j=iterator.next();
                // A vote whose index falls outside the options is skipped. This keeps it out of
                // the array and out of the total.
                if(j.getVoteIndex()<0 || j.getVoteIndex()>=pollOptions){
                    continue;
                }
                votes[j.getVoteIndex()]+=1;
                // If the user has several valid votes, all of them are counted, but ownIndex keeps
                // the last one the iterator returns.
                if(j.getSender().equals(PreferenceDataManager.getUserName())){
                    ownIndex=j.getVoteIndex();
                }
            }
            // The total counts only in-range votes, so the percentages are relative to valid
            // votes.
            int voteCount=0;
            for (int a:votes){
                voteCount+=a;
            }
            // Options can be voted on only while the user has no counted vote. The user's own
            // option is marked both cast and undoable.
            boolean noSelection=ownIndex==-1;
            List<PollBubbleOptionItem> optionItems = new ArrayList<>();
            for (int i=0;i<pollMessage.getOptions().size();++i){
                String item=(String) pollMessage.getOptions().get(i);
                // Integer division truncates, so three options with one vote each show 33 each,
                // which adds up to 99. A zero total gives 0 instead of dividing by zero.
                int cnt=(voteCount==0)?0:votes[i]*100/(voteCount);
                PollBubbleOptionItem optionItem= PollBubbleOptionItem.newBuilder()
                        .setIsCastable(noSelection)
                        .setIsCasted(i==ownIndex)
                        .setIsUndoAble(i==ownIndex)
                        .setOcid(message.ocid)
                        .setOptionName(item)
                        .setVoteIndex(i)
                        .setVotePct(cnt).build();
                optionItems.add(optionItem);
            }
            // List.sort is stable, so options with equal percentages keep their original order.
            optionItems.sort(PollMessageViewHolder::compareVotePct);
            PollBubbleOptionAdapter pollBubbleOptionAdapter = new PollBubbleOptionAdapter(optionItems);
            list.setAdapter(pollBubbleOptionAdapter);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static int compareVotePct(PollBubbleOptionItem a,PollBubbleOptionItem b){
        return comparePollOptions(a,b);
    }
    // Sorts options by descending vote percentage
    private static int comparePollOptions(PollBubbleOptionItem a, PollBubbleOptionItem b) {
        // Percentages lie between 0 and 100, so the difference cannot overflow.
        return b.getVotePct()-a.getVotePct();
    }


}
