package callerex;

import com.google.gson.annotations.SerializedName;

public class CallerexParams {
    /**
     * Gson writes this under the JSON key "type", defaulting to "CALLEREX".
     */
    @SerializedName("type")
    private String type = "CALLEREX";
}
