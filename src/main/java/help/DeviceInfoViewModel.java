/*
 * Holds a device label and the help screen's enabled state, both set once by the instance
 * initializer on construction.
 */
package help;

import app.settings.AppSettings;

import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

import freemarker.core.y3_2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

public final class DeviceInfoViewModel extends BaseViewModel {
    public final String deviceName;
    public final MutableLiveData enabled;

    {
        String manufacturer = Build.MANUFACTURER;
        Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
        // Every whitespace character in manufacturer and model becomes an underscore, so "Model X
        // 2" turns into "Model_X_2", before both parts and "/" go to y3_2.f.
        String sanitizedManufacturer = new Regex("\\s").replace(manufacturer, "_");
        String model = Build.MODEL;
        Intrinsics.checkNotNullExpressionValue(model, "MODEL");
        deviceName = y3_2.f(sanitizedManufacturer, "/", new Regex("\\s").replace(model, "_"));
        // Initial value is AppSettings.helpEnabled as read at construction time.
        enabled = new MutableLiveData((Boolean) AppSettings.helpEnabled);
    }
}
