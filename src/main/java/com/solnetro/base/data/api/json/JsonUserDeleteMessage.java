/*
 * Immutable Gson-mapped payload that carries a single number under the JSON key "number".
 */
package com.solnetro.base.data.api.json;

import com.google.gson.annotations.SerializedName;

public final class JsonUserDeleteMessage extends JsonMessageData {
    
    @SerializedName("number")
    private final String number;

    public JsonUserDeleteMessage(
            String number
    ) {
        super();
        this.number = number;
    }

    public final String getNumber() {
        return number;
    }
}
