package com.solnetro.base.data.api.group;

import com.elvalio.itelmobiledialer.chat.group.sync.GroupDetailsResponse;

/** Hears the answer of GroupDetailsApi.get: either an error or the group's details. */
public interface GroupDetailsFetchListener {

    void onDone(Exception error, GroupDetailsResponse response);
}
