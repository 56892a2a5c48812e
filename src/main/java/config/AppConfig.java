package config;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.AccountViewType;
import com.elvalio.itelmobiledialer.types.ContactPickerType;
import com.elvalio.itelmobiledialer.types.DashboardType;
import com.elvalio.itelmobiledialer.types.GuiType;

/**
 * Build-wide look of the app. ViewConfig's builder writes the dashboard, account view and contact
 * picker at start-up; guiType, brand and productVariant are set by nothing in the app, so they
 * stay null.
 */
public final class AppConfig {
    public static GuiType guiType;
    /** The contact list rows' look; no start-up code sets it, so the rows keep the base look. */
    public static AppTheme appTheme = AppTheme.Base;
    public static Brand brand;
    public static ProductVariant productVariant;
    public static DashboardType dashboardType;
    public static AccountViewType accountViewType;
    public static ContactPickerType contactPickerType;
    /** The operator build, for behaviour that differs per operator; no start-up code sets it. */
    public static DialerService.DialerVariant dialerVariant;
    /** Whether the build's optional support features are on; no start-up code sets it. */
    public static boolean featureEnabled;
    /** The part of the chat backup folder's name that keeps this build's backups apart: the application id. */
    public static final String BACKUP_NAMESPACE = "com.nurutalk.app";
    /** The most contacts that a recipients picker takes; no configuration sets a limit. */
    public static int contactPickerLimit = Integer.MAX_VALUE;

    private AppConfig() {
    }
}
