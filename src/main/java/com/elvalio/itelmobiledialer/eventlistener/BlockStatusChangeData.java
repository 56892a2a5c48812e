package com.elvalio.itelmobiledialer.eventlistener;

import com.solnetro.base.apputil.dialer.EventData;

/**
 * The payload of DialerEvent.BlockStatusChangeEvent, sent when a number is blocked or unblocked.
 */
public final class BlockStatusChangeData extends EventData {
}
