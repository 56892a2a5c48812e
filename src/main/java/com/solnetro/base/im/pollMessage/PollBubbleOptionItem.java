/*
 * Describes one poll option as its bubble shows it, built step by step through the nested Builder.
 * Each setter writes into the single item that the builder owns and returns the builder, so calls
 * can be chained. build hands back that same instance rather than a copy, so setters called after
 * build still change it. The fields stay public and mutable after building.
 */
package com.solnetro.base.im.pollMessage;

/** One option of a poll bubble as shown: its name, its share of the votes, and what the user may do with it. */
public final class PollBubbleOptionItem {
    public String ocid;
    public String optionName;
    public int voteIndex;
    /**
     * This is a whole-number percentage; nothing here clamps it to 0–100.
     */
    public int votePct;
    public boolean isCastable;
    public boolean isCasted;
    public boolean isUndoAble;

    public int getVotePct() {
        return votePct;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * One builder yields exactly one item, so a second build call returns the same object as
         * the first.
         */
        private final PollBubbleOptionItem item = new PollBubbleOptionItem();

        public Builder setOcid(String ocid) {
            item.ocid = ocid;
            return this;
        }

        public Builder setOptionName(String optionName) {
            item.optionName = optionName;
            return this;
        }

        public Builder setVoteIndex(int voteIndex) {
            item.voteIndex = voteIndex;
            return this;
        }

        public Builder setVotePct(int votePct) {
            item.votePct = votePct;
            return this;
        }

        public Builder setIsCastable(boolean castable) {
            item.isCastable = castable;
            return this;
        }

        public Builder setIsCasted(boolean casted) {
            item.isCasted = casted;
            return this;
        }

        public Builder setIsUndoAble(boolean undoAble) {
            item.isUndoAble = undoAble;
            return this;
        }

        public PollBubbleOptionItem build() {
            return item;
        }
    }
}
