/*
 * Lists three rounding modes callers can pick: half up, ceiling, floor.
 */
package com.solnetro.utils;

public enum RoundingMethod {
    HALF_UP,
    CEILING,
    FLOOR
}
