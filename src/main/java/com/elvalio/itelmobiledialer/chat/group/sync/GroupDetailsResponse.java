/*
 * Target type for the parsed group-info reply. Each @SerializedName ties a field to the JSON key
 * of the same name, so renaming a field keeps the mapping intact. Any key missing from the JSON
 * leaves its field null. The numbers are boxed Longs, so an absent value reads as null rather than
 * 0.
 */
package com.elvalio.itelmobiledialer.chat.group.sync;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupDetailsResponse {

    /**
     * Each list element is built as an Admin, according to that type's own field mapping.
     */
    @SerializedName("admin")
    @Expose
    private List<Admin> admin;
    @SerializedName("groupName")
    @Expose
    private String groupName;
    /**
     * Boxed, so callers must check for null before unboxing, or a reply without this key throws a
     * NullPointerException.
     */
    @SerializedName("groupType")
    @Expose
    private Long groupType;
    @SerializedName("members")
    @Expose
    private List<Member> members;
    /**
     * This field, publicKey and seed are kept exactly as the strings received, with no decoding
     * here.
     */
    @SerializedName("privateKey")
    @Expose
    private String privateKey;
    @SerializedName("publicKey")
    @Expose
    private String publicKey;
    @SerializedName("seed")
    @Expose
    private String seed;
    @SerializedName("status")
    @Expose
    private Long status;

    public List<Admin> getAdmin() {
        return admin;
    }

    public void setAdmin(List<Admin> admin) {
        this.admin = admin;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public Long getGroupType() {
        return groupType;
    }

    public void setGroupType(Long groupType) {
        this.groupType = groupType;
    }

    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSeed() {
        return seed;
    }

    public void setSeed(String seed) {
        this.seed = seed;
    }

    public Long getStatus() {
        return status;
    }

    public void setStatus(Long status) {
        this.status = status;
    }
}
