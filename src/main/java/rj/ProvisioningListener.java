package rj;

/**
 * Told of the server's provisioning answer (SIPProvider.provisioningListeners): the base URL of
 * the billing server that it gives.
 */
public interface ProvisioningListener {
    void updateBillingUrls(String billingUrl);
}
