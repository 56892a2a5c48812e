package call;

/** A voice call's screen. */
public class VoiceCallFragment extends CallFragment {
}
