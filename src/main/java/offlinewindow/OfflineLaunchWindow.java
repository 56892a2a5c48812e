package offlinewindow;

/** The launch window shown while no agent is online. */
public class OfflineLaunchWindow {
}
