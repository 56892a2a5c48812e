package com.elvalio.revechatsdk.model.history;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.Test;

import java.util.List;

import body.Body;

import static org.junit.Assert.assertEquals;

/** A Gson that has the body factory reads a history body given as text or as an object, and any other type as usual. */
public class BodyAdapterFactoryTest {

    @Test
    public void bodiesAsTextOrObjectAndOtherTypesAreRead() {
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(new BodyAdapterFactory()).create();

        assertEquals("hello", gson.fromJson("\"hello\"", Body.class).text);
        assertEquals("hello", gson.fromJson("{\"text\":\"hello\"}", Body.class).text);
        assertEquals(List.of("a", "b"), gson.fromJson("[\"a\",\"b\"]", List.class));
    }
}
