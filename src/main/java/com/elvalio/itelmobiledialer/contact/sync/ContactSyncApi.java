package com.elvalio.itelmobiledialer.contact.sync;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.apputil.arch.AppContext;
import com.solnetro.base.data.preference.PreferenceDataManager;

import timber.log.Timber;

/**
 * The contact directory of the server: every contact (getAll, for the contact sync of a PBX
 * dialer) or those whose number matches a query (searchPin, for the directory search). Like the
 * other APIs, a request first gets a nonce and is then sent again with the password hashed with it
 * (Util.createMD5Password). The callback gets the parsed answer, or the exception.
 */
public final class ContactSyncApi {

    private static final String CONTACT_SYNC_ENDPOINT = "api/v2/contactSync.jsp";
    private static volatile ContactSyncApi instance;

    public static ContactSyncApi getInstance() {
        if (instance == null) {
            synchronized (ContactSyncApi.class) {
                if (instance == null)
                    instance = new ContactSyncApi();
            }
        }
        return instance;
    }

    /** Asks for every contact of the directory. */
    public void getAll(FutureCallback<ContactSyncResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "all");
        request(body, "", callback);
    }

    /** Asks for one page of the contacts whose number contains query. */
    public void searchPin(String query, int page, FutureCallback<ContactSyncResponse> callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", "search");
        body.addProperty("query", query);
        body.addProperty("page", page);
        request(body, "", callback);
    }

    private void request(JsonObject body, String nonce, FutureCallback<ContactSyncResponse> callback) {
        String userName = PreferenceDataManager.getUserName();
        body.addProperty("username", userName);
        body.addProperty("nonce", nonce);
        body.addProperty("password", nonce.isEmpty() ? "" : Util.createMD5Password(nonce, userName, PreferenceDataManager.getUserPassword()));
        String uri = Util.getBaseURL(AppContext.getAccess().getContext()) + CONTACT_SYNC_ENDPOINT;
        Timber.i("contactSync Request: uri: %s type: %s", uri, body.get("type"));
        Builders.Any.B builder = Ion.with(AppContext.getAccess().getContext()).load("POST", uri);
        builder.setHeader("Content-Type", "application/json");
        builder.setJsonObjectBody(body);
        builder.asJsonObject().setCallback((e, data) -> {
            if (e != null) {
                Timber.e("contactSync exception: %s", e.toString());
                callback.onCompleted(e, null);
                return;
            }
            if (nonce.isEmpty() && data.has("nonce")) {
                request(body, data.get("nonce").getAsString(), callback);
                return;
            }
            ContactSyncResponse response = new Gson().fromJson(data, ContactSyncResponse.class);
            if (response.statusCode != 0) {
                callback.onCompleted(new Exception("contact sync failed: " + response.message), response);
                return;
            }
            callback.onCompleted(null, response);
        });
    }
}
