/*
 * Stand-in for com.huawei.agconnect.AGConnectOptionsBuilder of Huawei AGConnect core, which Maven
 * Central does not serve: builds the options from the app's agconnect-services.json asset, as the
 * library does; without that asset every setting reads as null.
 */
package com.huawei.agconnect;

import android.content.Context;

import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectOptionsBuilder {

    public AGConnectOptions build(Context context) {
        JSONObject config = null;
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (Exception ignored) {
            // no asset: nothing is configured
        }
        final JSONObject root = config;
        return path -> {
            if (root == null) {
                return null;
            }
            Object node = root;
            for (String key : path.split("/")) {
                if (!(node instanceof JSONObject) || !((JSONObject) node).has(key)) {
                    return null;
                }
                node = ((JSONObject) node).opt(key);
            }
            return node == null ? null : String.valueOf(node);
        };
    }
}
