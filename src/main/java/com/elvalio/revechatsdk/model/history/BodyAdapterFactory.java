package com.elvalio.revechatsdk.model.history;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a new BodyAdapter bound to the requesting Gson instance on every call, whatever type
 * token is passed.
 */
public final class BodyAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(type, "type");
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (TypeAdapter<T>) new BodyAdapter(gson);
        return adapter;
    }
}
