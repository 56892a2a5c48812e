package com.google.android.gms.internal.mlkit_vision_face;

import com.elvalio.itelmobiledialer.types.DashboardType;

import config.AppConfig;

/**
 * App code that R8 placed in an ML Kit package: picks the dashboard screen that the configuration
 * names (AppConfig.dashboardType, set through ViewConfig in BaseApplication).
 */
public final class DashboardPicker {

    private DashboardPicker() {
    }

    /**
     * The dashboard Activity class for AppConfig.dashboardType. A type with no dashboard
     * fails loudly rather than opening a different brand's dashboard.
     */
    public static Class<?> dashboardClass() {
        DashboardType type = AppConfig.dashboardType;
        if (type == DashboardType.AGNI) {
            return com.elvalio.itelmobiledialer.ui2.dashboard.AgniDashboardActivity.class;
        }
        // The other versions' dashboards, one per type (AZURA's screen is AjuraDashboardActivity).
        if (type == DashboardType.ANT) {
            return com.elvalio.itelmobiledialer.dashboard.AntDashboardActivity.class;
        }
        if (type == DashboardType.AZURA) {
            return com.elvalio.itelmobiledialer.dashboard.AjuraDashboardActivity.class;
        }
        if (type == DashboardType.BEE) {
            return com.elvalio.itelmobiledialer.dashboard.BeeDashboardActivity.class;
        }
        if (type == DashboardType.CAT) {
            return com.elvalio.itelmobiledialer.dashboard.CatDashboardActivity.class;
        }
        if (type == DashboardType.DOG) {
            return com.elvalio.itelmobiledialer.dashboard.DogDashboardActivity.class;
        }
        if (type == DashboardType.ELEPHANT) {
            return com.elvalio.itelmobiledialer.dashboard.ElephantDashboardActivity.class;
        }
        if (type == DashboardType.FOX) {
            return com.elvalio.itelmobiledialer.dashboard.FoxDashboardActivity.class;
        }
        if (type == DashboardType.GIRAFFE) {
            return com.elvalio.itelmobiledialer.dashboard.GiraffeDashboardActivity.class;
        }
        if (type == DashboardType.HORSE) {
            return com.elvalio.itelmobiledialer.dashboard.HorseDashboardActivity.class;
        }
        throw new IllegalStateException("No dashboard is built for dashboard type " + type);
    }
}
