package callback;

import android.widget.CompoundButton;

/** A box's check listener that hands the change to its binding with the source id it was made with. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final CheckedChangeHandler handler;
    public final int sourceId;

    public CheckedChangeListener(CheckedChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        handler.onTermsCheckedChanged(sourceId, isChecked);
    }
}
