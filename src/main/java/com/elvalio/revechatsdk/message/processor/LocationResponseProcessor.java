/*
 * Logs a visitor location frame as JSON and stores it on the LocationInfo singleton, replacing any
 * location held before.
 */
package com.elvalio.revechatsdk.message.processor;

import android.util.Log;

import com.elvalio.revechatsdk.model.LocationInfo;

import messages.VisitorLocation;

import serialization.MessageSerializer;

public enum LocationResponseProcessor {
    INSTANCE;

    public void processLocationResponse(VisitorLocation location) {
        Log.d("LocationResponseProcess", "processLocationResponse: " +
                MessageSerializer.toJson(location));
        LocationInfo.INSTANCE.setLocation(location);
    }
}
