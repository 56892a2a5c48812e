package config;

/** The look of the contact list rows (AppConfig.appTheme): each has its own row layout. */
public enum AppTheme {
    Base, Army, Amber, Vertex
}
