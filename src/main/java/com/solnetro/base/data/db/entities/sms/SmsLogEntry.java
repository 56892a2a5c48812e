package com.solnetro.base.data.db.entities.sms;

/**
 * One SMS as the SMS log keeps it: the recipients (comma separated), when it was written, its
 * text, its delivery status (0 not delivered, 1 delivered), the request id that the signalling
 * answers carry, when it is due to go out (0: at once) and the group it was sent to, if any.
 */
public class SmsLogEntry {
    public String number;
    public long time;
    public String content;
    public short status;
    public String request_id;
    public long futureTime;
    public String groupId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final SmsLogEntry entry = new SmsLogEntry();

        public Builder number(String number) {
            entry.number = number;
            return this;
        }

        public Builder time(long time) {
            entry.time = time;
            return this;
        }

        public Builder content(String content) {
            entry.content = content;
            return this;
        }

        public Builder status(short status) {
            entry.status = status;
            return this;
        }

        public Builder request_id(String requestId) {
            entry.request_id = requestId;
            return this;
        }

        public Builder futureTime(long futureTime) {
            entry.futureTime = futureTime;
            return this;
        }

        public Builder groupId(String groupId) {
            entry.groupId = groupId;
            return this;
        }

        public SmsLogEntry build() {
            return entry;
        }
    }
}
