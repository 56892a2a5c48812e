package onlinewindow;

/** The launch window shown while agents are online. */
public class OnlineLaunchWindow {
}
