/*
 * Holds an image URL and its Gson-filled "dims" width-height pair, and returns fallback values
 * when either is missing.
 */
package com.elvalio.itelmobiledialer.chat.tenor.tools.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {

    private static final long serialVersionUID = -8616498739266612929L;

    private String url;

    @SerializedName("dims")
    private int[] dimensions;

    public String getUrl() {
        return TextUtils.isEmpty(url)? "" :url;
    }

    public int getHeight() {
        return (dimensions != null && dimensions.length == 2)? dimensions[1] : -1;
    }

    public int getWidth() {
        return (dimensions != null && dimensions.length == 2)? dimensions[0] : -1;
    }

    public float getAspectRatio() {
        float ratio = (float) this.getWidth() / this.getHeight();
        // Missing dims give -1/-1 = 1.0, which passes the range check, while a zero height gives
        // infinity or NaN, which fails it and returns 1.778.
        return (ratio >= 0.01f && ratio <= 5.01f)? ratio : 1.778f;
    }

}
