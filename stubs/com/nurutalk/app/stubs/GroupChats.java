/*
 * STAND-IN: the group side of the app's IM server, which can't be had.
 *
 * Written from what the app sends and reads: a group is created by the "create-group" service
 * request that E2eCallbackHolder.create sends while IM goes over SIP (the JSON of
 * WSCreateGroupRequest: groupCreator, members, groupName, e2e); each member, the creator included,
 * is told by a "group-created" notice carrying the JSON of WSGroupCreationMessage, which the
 * app's ImTaskRunnable (case 11) stores. MessageRelay fans a message to a group out to its members,
 * and applies the group updates (Message-Status IM_GROUP_UPDATE_ADD / _REMOVE / _NAME) here.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GroupChats {

    /** A group the server keeps: its id, name, creator and members (numbers). */
    public static final class Group {
        public final String id;
        public String name;
        public final String creator;
        public final List<String> members = new ArrayList<>();
        public final int e2e;
        public final long created = System.currentTimeMillis();

        Group(String id, String name, String creator, int e2e) {
            this.id = id;
            this.name = name;
            this.creator = creator;
            this.e2e = e2e;
        }
    }

    private final Map<String, Group> groups = new HashMap<>();
    private long lastId;

    /** Makes the group that from asked for with a create-group request (json); from is its first member. */
    public synchronized Group create(String from, String json) {
        JsonObject request = JsonParser.parseString(json).getAsJsonObject();
        lastId = Math.max(lastId + 1, System.currentTimeMillis());
        Group group = new Group(String.valueOf(lastId), request.get("groupName").getAsString(), from,
                request.has("e2e") ? request.get("e2e").getAsInt() : 0);
        group.members.add(from);
        for (com.google.gson.JsonElement member : request.getAsJsonArray("members")) {
            if (!group.members.contains(member.getAsString())) {
                group.members.add(member.getAsString());
            }
        }
        groups.put(group.id, group);
        System.out.println("[groups] " + from + " created " + group.id + " \"" + group.name + "\" with " + group.members);
        return group;
    }

    public synchronized Group get(String id) {
        return id == null ? null : groups.get(id);
    }

    /** The group-created notice of group (the JSON the app reads as WSGroupCreationMessage). */
    public synchronized String createdNotice(Group group) {
        JsonObject body = new JsonObject();
        body.addProperty("groupName", group.name);
        body.addProperty("groupImage", "");
        body.add("members", array(group.members));
        body.add("admins", array(List.of(group.creator)));
        body.addProperty("groupCreator", group.creator);
        body.addProperty("groupType", 0);
        body.addProperty("e2e", group.e2e);
        JsonObject notice = new JsonObject();
        notice.addProperty("fromUser", group.creator);
        notice.addProperty("groupId", Long.parseLong(group.id));
        notice.addProperty("timeStamp", group.created);
        notice.add("body", body);
        return notice.toString();
    }

    /**
     * Applies an update that a member sent (status IM_GROUP_UPDATE_ADD, _REMOVE or _NAME; value the
     * numbers joined by ';', or the name); a removal that names no one is the sender leaving.
     */
    public synchronized void update(Group group, String from, String status, String value) {
        List<String> numbers = value.trim().isEmpty() ? List.of(from) : Arrays.asList(value.trim().split(";"));
        switch (status) {
            case "IM_GROUP_UPDATE_ADD":
                for (String number : numbers) {
                    if (!number.isEmpty() && !group.members.contains(number)) {
                        group.members.add(number);
                    }
                }
                break;
            case "IM_GROUP_UPDATE_REMOVE":
                group.members.removeAll(numbers);
                break;
            case "IM_GROUP_UPDATE_NAME":
                group.name = value;
                break;
            default:
                return;
        }
        System.out.println("[groups] " + from + " " + status + " " + value + " in " + group.id + ": " + group.members);
    }

    private static JsonArray array(List<String> values) {
        JsonArray array = new JsonArray();
        values.forEach(array::add);
        return array;
    }
}
