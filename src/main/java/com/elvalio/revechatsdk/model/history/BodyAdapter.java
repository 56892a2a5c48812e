/*
 * Gson adapter that accepts a Body written either as a bare JSON string, which is wrapped through
 * the Body(String) constructor, or as a JSON object that is mapped by reflection; serializing is
 * not supported.
 */
package com.elvalio.revechatsdk.model.history;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import body.Body;

import kotlin.jvm.internal.Intrinsics;

public final class BodyAdapter extends TypeAdapter<Body> {
    public final Gson gson;

    public BodyAdapter(Gson gson) {
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.gson = gson;
    }

    @Override
    public final void write(JsonWriter jsonWriter, Body body) {
        Intrinsics.checkNotNullParameter(jsonWriter, "jsonWriter");
        // Any Gson using this adapter fails with this exception whenever it serializes a Body.
        throw new RuntimeException("Not implemented");
    }

    @Override
    public final Body read(JsonReader jsonReader) throws IOException {
        Intrinsics.checkNotNullParameter(jsonReader, "jsonReader");
        // Peeking leaves the token unconsumed, so the object branch can still hand the whole
        // object to a plain Gson, which reads its fields without coming back to this adapter.
        JsonToken nextToken = jsonReader.peek();
        if (nextToken == JsonToken.STRING) {
            String val = jsonReader.nextString();
            Intrinsics.checkNotNullExpressionValue(val, "jsonReader.nextString()");
            // For example, the token "hello" becomes new Body("hello").
            return new Body(val);
        } else if (nextToken == JsonToken.BEGIN_OBJECT) {
            Body body = new Gson().fromJson(jsonReader, Body.class);
            return body;
        } else {
            // Any other token, such as a number, an array or JSON null, ends here with an
            // exception.
            throw new RuntimeException("Expected object or string, not " + jsonReader.peek());
        }
    }
}
