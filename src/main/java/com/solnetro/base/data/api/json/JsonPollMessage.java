package com.solnetro.base.data.api.json;

import java.util.ArrayList;
import java.util.List;

/** A poll message: its question, its options and the votes cast on it so far (one per voter). */
public class JsonPollMessage extends JsonMessageData {
    private final String pollTitle;
    private final List<String> options;
    private final List<JsonPollVoteMessage> votes;

    public JsonPollMessage(String pollTitle, List<String> options, List<JsonPollVoteMessage> votes) {
        this.pollTitle = pollTitle;
        this.options = options;
        this.votes = votes == null ? new ArrayList<>() : votes;
    }

    public String getPollTitle() {
        return pollTitle;
    }

    public List<String> getOptions() {
        return options;
    }

    public List<JsonPollVoteMessage> getVotes() {
        return votes;
    }

    /**
     * The poll content with vote in place of its sender's earlier vote; a vote index of -1 only
     * withdraws the earlier vote.
     */
    public static String withVote(String pollContent, JsonPollVoteMessage vote) throws org.json.JSONException {
        JsonPollMessage poll = (JsonPollMessage) JsonMessageParser.parse(pollContent);
        List<JsonPollVoteMessage> votes = new ArrayList<>();
        for (JsonPollVoteMessage earlier : poll.votes) {
            if (!earlier.getSender().equals(vote.getSender())) {
                votes.add(earlier);
            }
        }
        if (vote.getVoteIndex() >= 0) {
            votes.add(vote);
        }
        return JsonMessageBuilder.getJsonPoll(new JsonPollMessage(poll.pollTitle, poll.options, votes));
    }
}
