package call;

/** A video call's screen; also the screen of a screen sharing that the agent asked for. */
public class VideoCallFragment extends CallFragment {
}
