/*
 * Builds a CREATE_GROUP request; WSBaseRequest.toJson sends every field, type included, as one
 * JSON object.
 */
package com.elvalio.itelmobiledialer.imbackend.wsdto;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Asks the IM server to create a group: its creator, members, name and whether it is end-to-end encrypted (e2e 1). */
public class WSCreateGroupRequest extends WSBaseRequest {
    /**
     * Final and preset, so Gson writes "type":"CREATE_GROUP" into each request without callers
     * setting it.
     */
    private final String type = "CREATE_GROUP";
    private final String groupCreator;
    private final List<String> members;
    private final String groupName;
    private final int e2e;

    public WSCreateGroupRequest(String groupCreator, String[] members, String groupName, int e2e) {
        this.groupCreator = groupCreator;
        // The copy means later edits to the caller's array leave the request unchanged; a null
        // array becomes an empty list, which Gson writes as [] instead of dropping the key.
        this.members = members == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(members));
        this.groupName = groupName;
        this.e2e = e2e;
    }

    public String getGroupCreator() {
        return groupCreator;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getE2e() {
        return e2e;
    }
}
