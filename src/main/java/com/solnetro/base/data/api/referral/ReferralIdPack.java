package com.solnetro.base.data.api.referral;

import org.json.JSONObject;

/**
 * One way of sharing the user's referral: the media it is meant for (by id, e.g. "4" for one
 * social network, "6" for SMS), the billing URL the server counts the referral by, and the link
 * that is shared.
 */
public final class ReferralIdPack {
    private final String mediaId;
    private final String billingReferURL;
    private final String branchReferURL;

    public ReferralIdPack(String mediaId, String billingReferURL, String branchReferURL) {
        this.mediaId = mediaId;
        this.billingReferURL = billingReferURL;
        this.branchReferURL = branchReferURL;
    }

    /** The pack as the referral report lists it: mediaId, billingReferURL, branchReferURL. */
    public static ReferralIdPack fromJson(JSONObject json) {
        return new ReferralIdPack(json.optString("mediaId", ""), json.optString("billingReferURL", null),
                json.optString("branchReferURL", null));
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getBillingReferURL() {
        return billingReferURL;
    }

    public String getBranchReferURL() {
        return branchReferURL;
    }
}
