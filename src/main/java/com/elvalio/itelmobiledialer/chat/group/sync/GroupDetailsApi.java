/*
 * Fetches a group's details from the server and hands the parsed result to a caller-supplied
 * listener. get builds a "groupInfo" request from the group id and the stored user name, then
 * posts it through FeatureFlags with a callback and the path from getRoute. On success the
 * callback parses the JSON body into GroupDetailsResponse. The listener gets either (null,
 * response) or (exception, null).
 */
package com.elvalio.itelmobiledialer.chat.group.sync;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nurutalk.app.R;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;

import java.lang.reflect.Type;

import network.FeatureFlags;

import callbacks.SupportDepartment;

public class GroupDetailsApi {
    private static final String userName = PreferenceDataManager.getUserName();
    /**
     * Volatile, so a thread that reads a non-null instance sees it fully constructed.
     */
    private static volatile GroupDetailsApi instance;

    public static GroupDetailsApi getInstance() {
        if (instance == null) {
            synchronized (GroupDetailsApi.class) {
                // Re-checked under the lock so two threads that both passed the outer check create
                // only one instance.
                if (instance == null) {
                    instance = new GroupDetailsApi();
                }
            }
        }
        return instance;
    }

    public void get(String groupId, GroupDetailsFetchListener listener) {
        GroupDetailsFetchRequest request = GroupDetailsFetchRequest.newBuilder()
                .withGroupID(groupId)
                .withUserName(PreferenceDataManager.getUserName())
                .withType("groupInfo")
                .build();

        FeatureFlags.getInstance().postRequest(new SupportDepartment() {
            @Override
            public void onSuccess(String response) {
                try {
                    Type type = new TypeToken<GroupDetailsResponse>() {
                    }.getType();
                    // Any parse failure is caught below and passed to the listener as an error
                    // instead of being thrown.
                    GroupDetailsResponse groupDetailsResponse = new Gson().fromJson(response, type);
                    listener.onDone(null, groupDetailsResponse);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onDone(e, null);
                }
            }

            @Override
            public void onFailed(Exception e, String s) {

            }

            @Override
            public void onFailed(String errorMsg) {
                // A null message is replaced with a string resource, so the listener still gets an
                // exception with text.
                if (errorMsg == null) {
                    listener.onDone(new Exception(Supplier.getString(R.string.noResponseFromServer)), null);
                } else {
                    listener.onDone(new Exception(errorMsg), null);
                }
            }
        }, request, getRoute());
    }

    private String getRoute() {
        return "/api/v2/groupInfo.jsp";
    }
}
