// Stand-in for camera-camera2's internal RedirectableLiveData of Camera2CameraInfoImpl (package-private); only the member the merged runnable i_2 uses.
package livedata;

import androidx.lifecycle.MediatorLiveData;

/** Live data that follows one source at a time; switching drops the old source for the new one. */
public final class LiveDataSourceSwitcher {
    public final MediatorLiveData<Object> mediator = new MediatorLiveData<>();
}
