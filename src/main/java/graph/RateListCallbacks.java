package graph;

/**
 * One point of a drawn curve, in view pixels.
 */
public final class RateListCallbacks {
    public final double x;
    public final double y;

    public RateListCallbacks(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
