package com.elvalio.revechatsdk.model.history;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import body.Body;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds a new BodyAdapter bound to the requesting Gson instance for each Body type token; other
 * types are left to Gson's other adapters.
 */
public final class BodyAdapterFactory implements TypeAdapterFactory {
    @Override
    public final <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        Intrinsics.checkNotNullParameter(type, "type");
        if (type.getRawType() != Body.class) {
            return null;
        }
        @SuppressWarnings("unchecked")
        TypeAdapter<T> adapter = (TypeAdapter<T>) new BodyAdapter(gson);
        return adapter;
    }
}
