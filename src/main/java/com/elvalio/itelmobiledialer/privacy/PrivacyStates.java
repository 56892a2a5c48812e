package com.elvalio.itelmobiledialer.privacy;

/** Who may see a part of the user's account: everyone, only the user's contacts, or nobody. */
public enum PrivacyStates {
    Everyone,
    MyContacts,
    NoBody
}
