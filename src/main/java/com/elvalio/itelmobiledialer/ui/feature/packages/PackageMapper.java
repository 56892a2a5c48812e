package com.elvalio.itelmobiledialer.ui.feature.packages;

import java.util.function.Function;

/**
 * Adapts kotlin.jvm.functions.Function1 to java.util.function.Function. The result is cast to String, so the transform
 * must return a String or null.
 */
public final class PackageMapper implements Function {

    public final kotlin.jvm.functions.Function1 transform;

    public PackageMapper(kotlin.jvm.functions.Function1 transform) {
        this.transform = transform;
    }

    @Override
    public final Object apply(Object p0) {
        return (String) this.transform.invoke(p0);
    }
}
