package com.elvalio.itelmobiledialer.chat.tenor.tools.validator;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * A validator built on one regular expression. The pattern is compiled on first use, and again
 * after deserialization.
 */
public abstract class AbstractValidator<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String regex;
    private transient Pattern pattern;

    public AbstractValidator(String regex) {
        this.regex = regex;
    }

    public Pattern get() {
        if (pattern == null) {
            pattern = Pattern.compile(regex);
        }
        return pattern;
    }

    public abstract boolean validate(T value);
}
