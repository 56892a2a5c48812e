package com.elvalio.itelmobiledialer.ui.activity.referral;

/** The referral screen as its layout's binding sees it: the binding starts the share from it. */
public interface ReferralShareHost {
}
