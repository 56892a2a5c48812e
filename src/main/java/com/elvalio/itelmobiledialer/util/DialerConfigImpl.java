package com.elvalio.itelmobiledialer.util;

/** The DialerConfig that MessageBroadcastTask is handed for a message edit. */
public class DialerConfigImpl extends DialerConfig {
}
