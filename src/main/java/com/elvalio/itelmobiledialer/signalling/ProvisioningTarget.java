package com.elvalio.itelmobiledialer.signalling;

import java.net.InetSocketAddress;

/** A server that provisioning requests are sent to (ImTaskRunnable case 20). */
public final class ProvisioningTarget {

    /** The server's address; the requests go to its host on the ports the task picks. */
    public final InetSocketAddress address;

    public ProvisioningTarget(InetSocketAddress address) {
        this.address = address;
    }
}
