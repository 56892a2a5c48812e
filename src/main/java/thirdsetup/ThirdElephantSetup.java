package thirdsetup;

/**
 * The third of the three setup steps that ElephantDashboardActivity.onCreate constructs, after its
 * bottom navigation listener is set and before setupNavigation and setupPager. The dashboard
 * keeps no reference to it and calls nothing on it; constructing it is the whole step, and it
 * holds no state of its own.
 */
public final class ThirdElephantSetup {

    public ThirdElephantSetup() {
    }
}
