package about;

import com.elvalio.itelmobiledialer.ui.activity.about.AboutActivity;

/** The About screen's click handler: the binding opens each link from this screen. */
public final class AboutClickHandlerImpl implements AboutClickHandler {
    public final AboutActivity activity;

    public AboutClickHandlerImpl(AboutActivity activity) {
        this.activity = activity;
    }
}
