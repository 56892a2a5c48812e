package comparators;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

/**
 * Orders items by the Comparable that selector gives for each: kind 1 ascending, kind 2
 * descending (newest first for times). Null keys come last.
 */
public final class FunctionComparator implements Comparator<Object> {

    private final Function1<Object, ? extends Comparable<?>> selector;
    private final int kind;

    public FunctionComparator(Function1<Object, ? extends Comparable<?>> selector, int kind) {
        this.selector = selector;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public int compare(Object first, Object second) {
        Comparable a = selector.invoke(first);
        Comparable b = selector.invoke(second);
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? 1 : -1);
        }
        int order = a.compareTo(b);
        return kind == 2 ? -order : order;
    }
}
