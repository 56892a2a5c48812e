package com.solnetro.base.data.db.entities;

/**
 * A contact number that belongs to an app user, with the hash of that user's current profile
 * picture (from the subscribers table); ContactRepo.getSubscriberImageHash() lists them.
 */
public class ContactNumberPicture {
    public String processed_number;
    public String subscriberimagehash;

    public String getProcessed_number() {
        return processed_number;
    }

    public String getSubscriberimagehash() {
        return subscriberimagehash;
    }
}
