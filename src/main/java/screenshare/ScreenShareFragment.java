package screenshare;

/** A screen sharing's screen in the chat. */
public class ScreenShareFragment extends call.CallFragment {
}
