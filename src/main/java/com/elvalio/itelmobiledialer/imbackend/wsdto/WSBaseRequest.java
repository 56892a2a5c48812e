package com.elvalio.itelmobiledialer.imbackend.wsdto;

import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the requests sent over the IM web socket. A request travels between components as a
 * Serializable extra and goes on the wire as the JSON object of its fields (Gson).
 */
public class WSBaseRequest implements Serializable {

    /** The JSON message of this request: its fields under their own names. */
    public JSONObject toJson() throws JSONException {
        return new JSONObject(new Gson().toJson(this));
    }
}
