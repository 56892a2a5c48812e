package com.solnetro.base.data.api.json;

/** One vote on a poll: who cast it, when, and for which option (-1: the vote is withdrawn). */
public class JsonPollVoteMessage extends JsonMessageData {
    private String sender;
    private long castingTime;
    private int voteIndex;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public long getCastingTime() {
        return castingTime;
    }

    public void setCastingTime(long castingTime) {
        this.castingTime = castingTime;
    }

    public int getVoteIndex() {
        return voteIndex;
    }

    public void setVoteIndex(int voteIndex) {
        this.voteIndex = voteIndex;
    }
}
