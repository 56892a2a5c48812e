package com.solnetro.base.data.api.referral;

/**
 * Told how a referral report to the server ended: onSuccess when the server took the report of
 * the referral that brought this user, onFail when the call failed.
 */
public interface ReferralAPIListener {
    void onSuccess();

    void onFail();
}
