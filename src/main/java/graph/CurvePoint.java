package graph;

/**
 * One point of a drawn curve, in view pixels.
 */
public final class CurvePoint {
    public final double x;
    public final double y;

    public CurvePoint(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
