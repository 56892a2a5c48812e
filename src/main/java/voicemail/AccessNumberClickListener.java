package voicemail;

/** The voicemail screen as its binding sees it, for the clicks of the access number row. */
public interface AccessNumberClickListener {
}
