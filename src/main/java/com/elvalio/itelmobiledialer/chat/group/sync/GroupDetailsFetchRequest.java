/*
 * Holds the fields of a group-details request and is filled in once through its Builder. Each of
 * the five fields is marked with @Expose, which matters only to a Gson instance set to exclude
 * unmarked fields. Builder values are copied into the request when it is built, and the setters
 * can still change them afterwards.
 */
package com.elvalio.itelmobiledialer.chat.group.sync;

import com.google.gson.annotations.Expose;

public class GroupDetailsFetchRequest {

    @Expose
    private String groupID;
    @Expose
    private String nonce;
    @Expose
    private String password;
    @Expose
    private String type;
    @Expose
    private String userName;

    /**
     * Copies every builder field through the setters; any field the builder never set stays null.
     * For example, GroupDetailsApi sets only group id, user name and type, so nonce and password
     * stay null.
     */
    private GroupDetailsFetchRequest(Builder builder) {
        setGroupID(builder.groupID);
        setNonce(builder.nonce);
        setPassword(builder.password);
        setType(builder.type);
        setUserName(builder.userName);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getNonce() {
        return nonce;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * A mutable builder: each with method overwrites the earlier value and returns the same
     * builder so that calls can chain. Calling build again gives a new request holding the
     * builder's values at that moment.
     */
    public static final class Builder {
        private String groupID;
        private String nonce;
        private String password;
        private String type;
        private String userName;

        /**
         * The constructor is private, so newBuilder is the only way to get a builder.
         */
        private Builder() {
        }

        public GroupDetailsFetchRequest build() {
            return new GroupDetailsFetchRequest(this);
        }

        public Builder withGroupID(String groupID) {
            this.groupID = groupID;
            return this;
        }

        public Builder withNonce(String nonce) {
            this.nonce = nonce;
            return this;
        }

        public Builder withPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder withType(String type) {
            this.type = type;
            return this;
        }

        public Builder withUserName(String userName) {
            this.userName = userName;
            return this;
        }
    }
}
