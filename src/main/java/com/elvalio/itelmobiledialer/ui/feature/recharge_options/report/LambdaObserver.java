package com.elvalio.itelmobiledialer.ui.feature.recharge_options.report;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/** A LiveData observer that hands each new value to a Kotlin function. */
public final class LambdaObserver implements Observer<Object> {

    private final Function1<Object, ?> function;

    public LambdaObserver(Function1<Object, ?> function) {
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        function.invoke(value);
    }
}
