package androidx.camera.camera2.internal;

import androidx.lifecycle.Observer;

import app.dashboard.DashboardActivity;

/**
 * App code that R8 placed in a CameraX package: LiveData observers of the app, picked by case
 * number. The owner is the object the observer works on.
 */
public final class b0_2 implements Observer<Object> {
    public final Object owner;
    public final int caseNo;

    public b0_2(Object owner, int caseNo) {
        this.owner = owner;
        this.caseNo = caseNo;
    }

    @Override
    public void onChanged(Object value) {
        switch (caseNo) {
            case 6:
                // The number of chat windows with unseen messages; a missing value counts as none.
                ((DashboardActivity) owner).onPageOpened(value == null ? 0 : ((Number) value).intValue());
                break;
            default:
                throw new IllegalStateException("b0_2: unknown case " + caseNo);
        }
    }
}
