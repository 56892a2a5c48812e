package com.elvalio.itelmobiledialer.contact.details;

/**
 * The screen that the contact details bindings send their clicks to; the bindings reach the
 * screen's own members through ContactDetailsActivity.
 */
public interface ContactDetailsHost {
}
