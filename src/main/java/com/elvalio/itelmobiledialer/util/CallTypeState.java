package com.elvalio.itelmobiledialer.util;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

/** The call type the user last chose in a call-type chooser (audio until one is chosen). */
public final class CallTypeState {

    public static volatile CallConstants.CallTypes current = CallConstants.CallTypes.CALLTYPE_AUDIO;

    private CallTypeState() {
    }
}
