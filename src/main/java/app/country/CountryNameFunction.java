/*
 * Maps each Country to its name field; non-Country input fails the cast.
 */
package app.country;

import com.solnetro.base.util.Country;

import java.util.function.Function;

public final class CountryNameFunction implements Function {
    @Override
    public final Object apply(Object e) {
        return ((Country) e).name;
    }
}
