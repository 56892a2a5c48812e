/*
 * Adapts a Kotlin one-argument function to java.util.function.Predicate, with the int selector
 * choosing how the test runs. Selector 0 delegates to Util.applyFilter with the function and
 * element. Every other value calls the function directly and unboxes its result as a Boolean.
 */
package com.solnetro.base.apputil;

import java.util.function.Predicate;

import com.elvalio.itelmobiledialer.ui.fragment.more.MoreFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FilterPredicate implements Predicate {

    public final int selector;
    public final Function1 function;

    public FilterPredicate(int selector, Function1 function) {
        this.selector = selector;
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.selector) {
            case 0:
                return Util.applyFilter(this.function, obj);
            default:
                // Static read of the host class; the value itself is not used.
                MoreFragment instance = MoreFragment.instance;
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                // The function must return a Boolean: another type throws ClassCastException, and
                // null throws NullPointerException on unboxing.
                return ((Boolean) this.function.invoke(obj)).booleanValue();
        }
    }
}
