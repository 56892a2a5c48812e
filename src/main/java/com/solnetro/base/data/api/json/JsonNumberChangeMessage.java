/*
 * Gson-mapped payload holding the old and new numbers of a number change, which
 * JsonMessageContentProvider reads through the getters to build its notice.
 */
package com.solnetro.base.data.api.json;

import com.google.gson.annotations.SerializedName;

public final class JsonNumberChangeMessage extends JsonMessageData {
    
    @SerializedName("newNumber")
    private final String newNumber;
    
    @SerializedName("oldNumber")
    private final String oldNumber;

    public JsonNumberChangeMessage(
            String newNumber,
            String oldNumber
    ) {
        super();
        this.newNumber = newNumber;
        this.oldNumber = oldNumber;
    }

    public final String getNewNumber() {
        return newNumber;
    }
    
    public final String getOldNumber() {
        return oldNumber;
    }
}
