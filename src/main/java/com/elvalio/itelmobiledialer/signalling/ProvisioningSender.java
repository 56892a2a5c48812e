package com.elvalio.itelmobiledialer.signalling;

/**
 * Sends provisioning requests: ImTaskRunnable(20, sender, targets) sends them from this sender's
 * socket to each target in turn.
 */
public final class ProvisioningSender {

    /** The socket the requests are built for and sent from. */
    public final ProvisioningSocket socket;

    public ProvisioningSender(ProvisioningSocket socket) {
        this.socket = socket;
    }
}
