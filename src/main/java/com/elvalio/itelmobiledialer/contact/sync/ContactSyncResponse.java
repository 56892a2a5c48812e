package com.elvalio.itelmobiledialer.contact.sync;

import com.solnetro.base.data.db.entities.contact.DirectorySearchContact;

import java.util.List;

/** What the contact sync API answers: statusCode 0 and the contacts asked for. */
public class ContactSyncResponse {
    public int statusCode = -1;
    public String message;
    public List<DirectorySearchContact> contacts;
}
