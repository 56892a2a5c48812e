package com.solnetro.base.data.api.group;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnetro.base.apputil.arch.Supplier;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.dialer.appdata.R;

import callback.ApiCallback;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsFetchRequest;
import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;

import java.lang.reflect.Type;

/**
 * Lazily created singleton that fetches a group's details. get() builds a groupInfo request from
 * the group id and the stored user name, then passes it to ApiClient for a background request on a
 * fixed route. The result comes back through the listener's onDone(error, response), carrying
 * either an exception or the parsed response.
 */
public class GroupDetailsApi {

    /**
     * Read once when the class is initialised; get() reads the user name again for each request.
     */
    private static final String userName = PreferenceDataManager.getUserName();

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly constructed object.
     */
    private static volatile GroupDetailsApi instance;

    public static GroupDetailsApi getInstance() {
        if (instance == null) {
            synchronized (GroupDetailsApi.class) {
                if (instance == null) {
                    instance = new GroupDetailsApi();
                }
            }
        }
        return instance;
    }

    public void get(final String groupId, final GroupDetailsFetchListener listener) {
        GroupDetailsFetchRequest request = GroupDetailsFetchRequest.newBuilder().withGroupID(groupId).withUserName(PreferenceDataManager.getUserName()).withType("groupInfo").build();


        ApiClient.getInstance().requestInBackground(new ApiCallback() {

            // This failure overload does nothing, so the listener is not called on this path.
            @Override
            public void onFailed(Exception ex, String url) {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    Type type1 = new TypeToken<GroupDetailsResponse>() {
                    }.getType();
                    // A parse error is caught below and reported to the listener with a null
                    // response.
                    GroupDetailsResponse response = new Gson().fromJson(result, type1);
                    listener.onDone(null, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onDone(e, null);
                }
            }

            @Override
            public void onFailed(String reason) {
                // A null reason is replaced by the noResponseFromServer string, so the listener
                // always receives an exception with a message.
                if (reason == null) {
                    listener.onDone(new Exception(Supplier.getString(R.string.noResponseFromServer)), null);
                } else {
                    listener.onDone(new Exception(reason), null);
                }
            }
        }, request, getRoute());
    }

    private String getRoute() {
        return "/api/v2/groupInfo.jsp";
    }
}
