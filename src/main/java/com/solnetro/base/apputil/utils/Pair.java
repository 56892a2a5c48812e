package com.solnetro.base.apputil.utils;

/** A name and its value, as the analytics calls pass an event's parameters ("username", the user). */
public final class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }
}
