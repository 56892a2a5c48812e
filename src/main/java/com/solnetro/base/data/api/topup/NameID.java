package com.solnetro.base.data.api.topup;

/** One entry of a top-up list (a country, an operator or a top-up type): its name and its id. */
public class NameID {
    private String name;
    private String id;

    public NameID() {
    }

    public NameID(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
