package com.google.android.gms.internal.mlkit_vision_face;

import com.elvalio.itelmobiledialer.types.DashboardType;

import config.AppConfig;

/**
 * App code that R8 placed in an ML Kit package: picks the dashboard screen that the configuration
 * names (AppConfig.dashboardType, set through ViewConfig in BaseApplication).
 */
public final class t6_2 {

    private t6_2() {
    }

    /**
     * The dashboard Activity class for AppConfig.dashboardType. Only the types whose dashboards are
     * built are mapped; any other type fails loudly rather than opening a different brand's
     * dashboard. The class is looked up by name, as the app does for its other optional screens,
     * so the splash builds whether or not a dashboard is in the build.
     */
    public static Class<?> c() {
        DashboardType type = AppConfig.dashboardType;
        if (type == DashboardType.AGNI) {
            return dashboardClass("com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity");
        }
        // The other versions' dashboards, one per type (AZURA's screen is AjuraDashboardActivity).
        if (type == DashboardType.ANT) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.AntDashboardActivity");
        }
        if (type == DashboardType.AZURA) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.AjuraDashboardActivity");
        }
        if (type == DashboardType.BEE) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.BeeDashboardActivity");
        }
        if (type == DashboardType.CAT) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.CatDashboardActivity");
        }
        if (type == DashboardType.DOG) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.DogDashboardActivity");
        }
        if (type == DashboardType.ELEPHANT) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.ElephantDashboardActivity");
        }
        if (type == DashboardType.FOX) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.FoxDashboardActivity");
        }
        if (type == DashboardType.GIRAFFE) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.GiraffeDashboardActivity");
        }
        if (type == DashboardType.HORSE) {
            return dashboardClass("com.elvalio.itelmobiledialer.dashboard.HorseDashboardActivity");
        }
        throw new IllegalStateException("No dashboard is built for dashboard type " + type);
    }

    private static Class<?> dashboardClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("The dashboard " + className + " is not in this build", e);
        }
    }
}
