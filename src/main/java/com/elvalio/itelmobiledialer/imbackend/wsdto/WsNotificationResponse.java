package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.elvalio.itelmobiledialer.imbackend.wsdto.models.BuddyInfoBody;

import java.util.ArrayList;
import java.util.List;

/** A notification from the IM server that buddies' online info changed: one body per buddy. */
public class WsNotificationResponse {
    private List<BuddyInfoBody> updatedData = new ArrayList<>();

    public List<BuddyInfoBody> getUpdatedData() {
        return updatedData;
    }
}
