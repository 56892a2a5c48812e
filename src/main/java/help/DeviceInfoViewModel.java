package help;

import app.settings.AppSettings;

import android.os.Build;

import androidx.lifecycle.o0_2;

import com.elvalio.itelmobiledialer.base.BaseViewModel;

import freemarker.core.y3_2;

import kotlin.text.Regex;

/**
 * Builds a device label from the manufacturer and model, with each whitespace character turned
 * into one underscore. For example, "Maker X" becomes "Maker_X".
 */
public final class DeviceInfoViewModel extends BaseViewModel {
    public final String deviceName;
    public final o0_2 enabled;

    {
        String manufacturer = Build.MANUFACTURER;
        ld.b_2.g(manufacturer, "MANUFACTURER");
        String sanitizedManufacturer = new Regex("\\s").replace(manufacturer, "_");
        String model = Build.MODEL;
        ld.b_2.g(model, "MODEL");
        deviceName = y3_2.f(sanitizedManufacturer, "/", new Regex("\\s").replace(model, "_"));
        enabled = new o0_2((Boolean) AppSettings.helpEnabled);
    }
}
