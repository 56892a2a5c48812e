package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import about.AboutClickHandler;

/**
 * Base of the About screen's binding (activity_about), written out by hand: the terms-of-use text,
 * the website link and the click handler, which the screen sets as its handler.
 */
public abstract class AboutBinding extends ViewDataBinding {
    public final TextView termsOfUse;
    public final TextView websiteLinkView;
    public AboutClickHandler presenter;

    protected AboutBinding(Object bindingComponent, View root, TextView termsOfUse, TextView websiteLinkView) {
        super(bindingComponent, root, 0);
        this.termsOfUse = termsOfUse;
        this.websiteLinkView = websiteLinkView;
    }

    public AboutClickHandler getPresenter() {
        return presenter;
    }

    public abstract void setPresenter(AboutClickHandler handler);

    /** The screen's name for setPresenter. */
    public void setHandler(AboutClickHandler handler) {
        setPresenter(handler);
    }
}
