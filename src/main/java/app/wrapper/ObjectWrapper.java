/*
 * Wraps a single object in the public field wrapped and serves many unrelated callback, listener
 * and provider interfaces through it: each method casts wrapped to the type it needs (Bundle,
 * ActionMenuView, DialerService, ReportBuilder, MutableOptionsBundle, ExtendedFloatingActionButton
 * and others) and then reads from it or forwards to it. One instance therefore fills one role, and
 * a method whose cast does not match the wrapped object throws ClassCastException. The Bundle
 * methods form a chain: getParam resolves a key, and getJsonArray, getInteger, getBoolean and
 * getLocalizedMessage build on it. Other members use static state from PreferenceDataManager,
 * FeatureFlags, AppFlags2 and DialerService rather than wrapped, and the static helpers need no
 * instance at all.
 */
package app.wrapper;

import account.UserCredentials;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.app.a0_2;
import androidx.appcompat.app.d1_2;
import androidx.appcompat.app.q0_2;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.camera.camera2.internal.m0_2;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.OptionsBundle;
import androidx.appcompat.widget.MenuViewFields;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.f1_2;

import app.dashboard.ReferralDialogTask;
import app.util3.AppUtils;

import app.settings.FeatureFlags;
import app.settings.AppFlags2;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.behavior.SwipeDismissFields;
import com.google.android.material.floatingactionbutton.ExtendedFabSizes;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.play.core.splitinstall.internal.s_2;
import com.google.android.play.core.splitinstall.internal.zzbx;
import com.google.gson.Gson;
import com.huawei.hms.support.api.entity.location.updates.RequestLocationUpdatesResponse;
import com.huawei.location.RequestUpdatesExTaskCall;
import com.huawei.location.lite.common.report.ReportBuilder;
import com.huawei.location.router.RouterResponse;
import com.huawei.location.router.entity.StatusInfo;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.callback.DataCallback;
import com.solnetro.base.apputil.Util;
import com.solnetro.base.data.api.referral.ReferralAPIListener;
import com.solnetro.base.data.db.Executor;
import com.solnetro.base.data.preference.PreferenceDataManager;
import com.elvalio.api.fileApi.ApiClient;
import com.elvalio.api.fileApi.ApiConfig;
import com.elvalio.api.fileApi.FileApiConfigFlags;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.types.IMHistoryFetcherType;

import config.AppConfig;

import f1.z_2;

import freemarker.core.y3_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.WeakHashMap;

import javax.inject.Provider;

import javax.net.ssl.SSLException;

import lb.h_2;

import org.json.JSONArray;
import org.json.JSONException;

import app.policy.ConnectionPolicy;

import timber.log.Timber;

import u3.t_2;
import u3.u_2;

import v7.f_2;

import z6.g_2;

/**
 * The interfaces listed here do not share one wrapped type, so which methods are usable depends
 * entirely on what the constructor received.
 */
public final class ObjectWrapper implements OnApplyWindowInsetsListener, Toolbar.OnMenuItemClickListener, MenuBuilder.Callback, u_2, Factory, BaseGmsClient.BaseOnConnectionFailedListener, DataCallback, z_2, g_2, f_2, s_2, Continuation, SuccessContinuation, h_2, oc.b_2, ne.a, ne.c_2, f1_2, rj.f_2, ReferralAPIListener, w7.g_2 {
    /**
     * Set by the constructors and public, so callers can replace it; the no-argument constructor
     * leaves it null, and every method that casts it would then throw NullPointerException.
     */
    public Object wrapped;

    public ObjectWrapper(Object obj) {
        this.wrapped = obj;
    }

    /**
     * The int argument is ignored, so this behaves exactly like the one-argument constructor.
     */
    public ObjectWrapper(Object wrapped, int i) {
        this.wrapped = wrapped;
    }

    public ObjectWrapper(int i) {
        // 9 gives an ArrayDeque, 25 gives a HashMap of initial capacity 4, and any other value
        // gives an empty MutableOptionsBundle.
        if (i != 9) {
            if (i != 25) {
                // This is the type buildCaptureConfig casts wrapped to, so an instance made with
                // any value other than 9 or 25 can feed it.
                wrapped = MutableOptionsBundle.create();
                return;
            }
            wrapped = new HashMap<>(4);
            return;
        }
        wrapped = new ArrayDeque<>();
    }

    /**
     * Leaves wrapped null until a caller assigns the field.
     */
    public ObjectWrapper() {

    }

    @Override
    public Object a() {
        // Returns the wrapped object unchanged and uncast.
        return this.wrapped;
    }

    public static ObjectWrapper createCollectionInfo(int i, int i2, int i3) {
        // The arguments map to the row count, column count and selection mode of the platform
        // CollectionInfo, with hierarchical fixed to false; for example (3, 1, 0) describes a flat
        // list of three rows in one column.
        return new ObjectWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(i, i2, false, i3));
    }

    public static ObjectWrapper createRegistered(Config config) {
        // The value 4 takes the MutableOptionsBundle branch of the int constructor; m0_2 is
        // registered with config before the wrapper is returned.
        ObjectWrapper objectWrapper = new ObjectWrapper(4);
        // findOptions visits each option of config whose id begins with this prefix, so only
        // camera2 capture-request options are passed along while the new bundle is filled.
        config.findOptions("camera2.captureRequest.option.", new m0_2(2, objectWrapper, config));
        return objectWrapper;
    }


    @Override
    public int getHeight() {
        // Height and width both return the collapsed size of the wrapped button, so the collapsed
        // shape is square.
        return ExtendedFabSizes.collapsedSize((ExtendedFloatingActionButton) this.wrapped);
    }

    @Override
    public int getWidth() {
        return ExtendedFabSizes.collapsedSize((ExtendedFloatingActionButton) this.wrapped);
    }

    @Override
    public ViewGroup.LayoutParams o() {
        // Builds layout params from the two methods above, for example 56 by 56 when the collapsed
        // size is 56.
        return new ViewGroup.LayoutParams(getWidth(), getHeight());
    }

    public static final int addAssetPath(AssetManager assetManager, File file) {
        // The result is unboxed to int, so a null result from the call throws NullPointerException
        // here, before the log line runs.
        int result = (Integer) com.google.android.play.core.splitinstall.internal.u_2.g(assetManager, "addAssetPath", Integer.class, String.class, file.getPath());
        y3_2.r("addAssetPath completed with ", result, "SplitCompat");
        return result;
    }

    /**
     * The checks run in order: prefix, then comma, then a ";base64" ending on the part before that
     * first comma. For "data:image/png;base64,QUJD" the metadata is "data:image/png;base64" and
     * only "QUJD" is decoded. A null argument throws NullPointerException, and malformed base64
     * makes Base64.decode throw IllegalArgumentException.
     */
    public static ByteArrayInputStream decodeImageDataUrl(String dataUrl) {
        if (!dataUrl.startsWith("data:image")) {
            throw new IllegalArgumentException("Not a valid image data URL.");
        }

        // Only the first comma splits metadata from payload; any later commas stay in the payload.
        int commaIndex = dataUrl.indexOf(',');
        if (commaIndex == -1) {
            throw new IllegalArgumentException("Missing comma in data URL.");
        }

        String metadata = dataUrl.substring(0, commaIndex);
        if (!metadata.endsWith(";base64")) {
            throw new IllegalArgumentException("Not a base64 image data URL.");
        }
        String cleanedDataUrl = dataUrl.substring(commaIndex + 1);
        // Decode the base64 data
        byte[] decodedData = Base64.decode(cleanedDataUrl, Base64.DEFAULT);
        return new ByteArrayInputStream(decodedData);
    }


    /**
     * Missing, empty and malformed values all give null, so a caller cannot tell a bad value from
     * an absent one; the warning names the key without its "gcm.n." prefix.
     */
    public JSONArray getJsonArray(String str) {
        String param = getParam(str);
        if (!TextUtils.isEmpty(param)) {
            try {
                return new JSONArray(param);
            } catch (JSONException e) {
                Log.w("NotificationParams", "Malformed JSON for key " + stripGcmPrefix(str) + ": " + param + ", falling back to default");
                return null;
            }
        }
        return null;
    }

    // Looks the key up as given, falling back to the "gcm.notification." form of a "gcm.n." key.
    public String getParam(String str) {
        Bundle bundle = (Bundle) this.wrapped;
        // The alternate key is tried only when the exact key is missing and starts with "gcm.n.";
        // a key that is present always wins over its alternate.
        if (!bundle.containsKey(str) && str.startsWith("gcm.n.")) {
            String alternateKey;
            if (!str.startsWith("gcm.n.")) {
                alternateKey = str;
            } else {
                // For example "gcm.n.title" becomes "gcm.notification.title", so a bundle holding
                // only the long form still answers getParam("gcm.n.title").
                alternateKey = str.replace("gcm.n.", "gcm.notification.");
            }
            if (((Bundle) this.wrapped).containsKey(alternateKey)) {
                str = alternateKey;
            }
        }
        // Gives null when neither key exists, and also when the stored value is not a String,
        // because Bundle.getString does not convert other types.
        return bundle.getString(str);
    }

    /**
     * True only when "gcm.n.e" or "gcm.notification.e" holds exactly "1"; unlike getBoolean,
     * "true" does not count here.
     */
    public static boolean isEmergency(Bundle bundle) {
        boolean z = true;
        if (!"1".equals(bundle.getString("gcm.n.e"))) {
            if (!"1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")))) {
                z = false;
            }
        }
        return z;
    }

    public static String stripGcmPrefix(String str) {
        if (str.startsWith("gcm.n.")) {
            // Six is the length of "gcm.n.", so "gcm.n.title" becomes "title", while a
            // "gcm.notification." key comes back unchanged.
            return str.substring(6);
        }
        return str;
    }

    public void initDialerVariant() {
        DialerService.DialerVariant dialerVariant = AppConfig.dialerVariant;
    }

    /**
     * Worked example with phoneNumberLogin off, user name "1001", empty auth name and empty stored
     * phone: callerId is "1001", authUserName falls back to "1001", and phoneNumber falls back to
     * callerId, giving "1001".
     */
    public UserCredentials buildUserInfo() {
        UserCredentials credentials = new UserCredentials();
        credentials.pin = PreferenceDataManager.getUserName();
        credentials.password = PreferenceDataManager.getUserPassword();
        // An empty stored auth name is skipped and later replaced by the pin.
        if (!TextUtils.isEmpty(PreferenceDataManager.getAuthUserName())) {
            credentials.authUserName = PreferenceDataManager.getAuthUserName();
        }
        // With phone-number login the caller id is the stored phone number and phoneNumber keeps
        // its default from the constructor; otherwise the caller id is the user name and
        // phoneNumber the stored phone.
        if (FeatureFlags.phoneNumberLogin) {
            credentials.callerId = PreferenceDataManager.getUserPhoneNo();
        } else {
            credentials.callerId = PreferenceDataManager.getUserName();
            credentials.phoneNumber = PreferenceDataManager.getUserPhoneNo();
        }
        // Copy, then fill empty fields from the user name / caller id
        UserCredentials result = new UserCredentials();
        // The chained assignment copies the auth name and also keeps it in a local that the empty
        // check below reads.
        String authUserName = result.authUserName = credentials.authUserName;
        result.pin = credentials.pin;
        result.password = credentials.password;
        result.extra = credentials.extra;
        result.callerId = credentials.callerId;
        result.phoneNumber = credentials.phoneNumber;
        // The order matters. phoneNumber falls back to callerId after callerId has fallen back to
        // the pin, so an empty callerId and phoneNumber both end up as the pin.
        if (TextUtils.isEmpty(authUserName)) {
            result.authUserName = result.pin;
        }
        if (TextUtils.isEmpty(result.callerId)) {
            result.callerId = result.pin;
        }
        if (TextUtils.isEmpty(result.phoneNumber)) {
            result.phoneNumber = result.callerId;
        }
        return result;
    }

    /**
     * Returns false on a mandatory update, true when GPS location restriction is off, and
     * otherwise whatever ConnectionPolicy.shouldShowImReply() gives.
     */
    public boolean canProceed() {
        Timber.d("isMandatoryUpdateEnable: " + AppUtils.isMandatoryUpdate());
        if (AppUtils.isMandatoryUpdate()) {
            Timber.e("Mandatory Update Found........ Returnning");
            Object[] args = new Object[1];
            // On a mandatory update the API config gets an empty URL and the mandatory flag, and
            // is pushed to both FileApiConfigFlags and ApiClient before the web socket is closed.
            ApiConfig config = new ApiConfig(0);
            config.url = "";
            config.mandatoryUpdate = true;
            ApiConfig updatedConfig = new ApiConfig(config, 0);
            FileApiConfigFlags.update(updatedConfig);
            ApiClient.applyConfig(updatedConfig);
            args[0] = updatedConfig.url;
            Timber.d("getUrl: %s", args);
            // The socket manager is static and may be null; in that case the disconnect is skipped
            // and false is still returned.
            if (DialerService.webSocketManager != null) {
                DialerService.webSocketManager.disconnectWebSocket(true);
            }
            return false;
        }
        IMHistoryFetcherType historyFetcherType = AppFlags2.imHistoryFetcherType;
        if (!FeatureFlags.gpsLocationRestriction) {
            return true;
        }
        // shouldShowImReply is called twice, so the logged value and the returned value come from
        // separate calls.
        Timber.e("GPSLocationRestriction shouldShowImReply: " + ConnectionPolicy.shouldShowImReply());
        return ConnectionPolicy.shouldShowImReply();
    }

    /** The toolbar's item clicks go to the window callback of the action bar this wraps. */
    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        return ((d1_2) this.wrapped).b.onMenuItemSelected(0, menuItem);
    }

    /**
     * Returns false when MenuViewFields.A gives null for the wrapped menu view. Otherwise it casts
     * that same result to a0_2, passes its b field, as a Toolbar, and the item to
     * MenuViewFields.M, and returns true if that succeeds. Failing that, the toolbar's listener
     * from MenuViewFields.P gets the item, and its answer decides the result.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        ActionMenuView menuView = (ActionMenuView) this.wrapped;
        ActionMenuView.OnMenuItemClickListener itemClickListener = MenuViewFields.A(menuView);
        if (itemClickListener == null) {
            return false;
        }
        a0_2 toolbarListener = (a0_2) MenuViewFields.A(menuView);
        if (MenuViewFields.M((Toolbar) toolbarListener.b, menuItem)) {
            return true;
        }
        Toolbar.OnMenuItemClickListener menuItemClickListener = MenuViewFields.P((Toolbar) toolbarListener.b);
        if (menuItemClickListener != null) {
            // The cast requires the toolbar's listener to be an ObjectWrapper around a d1_2; any
            // other listener type throws ClassCastException.
            if (((d1_2) ((ObjectWrapper) menuItemClickListener).wrapped).b.onMenuItemSelected(0, menuItem)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        // The callback is forwarded only when one is set; with none, mode changes are dropped
        // silently.
        MenuBuilder.Callback callback = MenuViewFields.v((ActionMenuView) this.wrapped);
        if (callback != null) {
            callback.onMenuModeChange(menu);
        }
    }

    @Override
    public t_2 m(u3.z_2 loaderFactory) {
        // The loader factory argument is not used; wrapped must be a Context.
        return new u3.q_2((Context) this.wrapped, 1);
    }

    @Override
    public Object get() {
        // The clock comes from the wrapped Provider on every call, so each get() builds a new
        // SchedulerConfig.
        Clock clock = (Clock) ((Provider) this.wrapped).get();
        SchedulerConfig.Builder configBuilder = SchedulerConfig.builder();
        Priority priority = Priority.DEFAULT;
        SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
        Set emptySet = Collections.emptySet();
        if (emptySet != null) {
            defaultBuilder.setFlags(emptySet);
            // DEFAULT gets a delta of 30000 ms (30 s) and a maximum delay of 86400000 ms (24 h);
            // HIGHEST uses a delta of 1000 ms, and VERY_LOW uses 24 h for both and adds DEVICE_IDLE.
            defaultBuilder.setDelta(30000L);
            defaultBuilder.setMaxAllowedDelay(86400000L);
            SchedulerConfig.ConfigValue defaultValue = defaultBuilder.build();
            configBuilder.addConfig(priority, defaultValue);
            Priority priority2 = Priority.HIGHEST;
            SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
            Set emptySet2 = Collections.emptySet();
            if (emptySet2 != null) {
                highestBuilder.setFlags(emptySet2);
                highestBuilder.setDelta(1000L);
                highestBuilder.setMaxAllowedDelay(86400000L);
                SchedulerConfig.ConfigValue highestValue = highestBuilder.build();
                configBuilder.addConfig(priority2, highestValue);
                Priority priority3 = Priority.VERY_LOW;
                SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
                Set emptySet3 = Collections.emptySet();
                if (emptySet3 != null) {
                    veryLowBuilder.setFlags(emptySet3);
                    veryLowBuilder.setDelta(86400000L);
                    veryLowBuilder.setMaxAllowedDelay(86400000L);
                    SchedulerConfig.Flag[] flags = new SchedulerConfig.Flag[1];
                    flags[0] = SchedulerConfig.Flag.DEVICE_IDLE;
                    // VERY_LOW's flags are set twice: the empty set from above is replaced by a
                    // set holding only DEVICE_IDLE, and the set is unmodifiable.
                    Set unmodifiableSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(flags)));
                    if (unmodifiableSet != null) {
                        veryLowBuilder.setFlags(unmodifiableSet);
                        SchedulerConfig.ConfigValue veryLowValue = veryLowBuilder.build();
                        configBuilder.addConfig(priority3, veryLowValue);
                        configBuilder.setClock(clock);
                        // build() throws NullPointerException without a clock and
                        // IllegalStateException unless every Priority constant has an entry; a
                        // new Priority value needs a new addConfig above.
                        return configBuilder.build();
                    }
                    throw new NullPointerException("Null flags");
                }
                throw new NullPointerException("Null flags");
            }
            throw new NullPointerException("Null flags");
        }
        throw new NullPointerException("Null flags");
    }

    @Override
    public Object then(Task task) {
        // A failed task logs its exception and passes "NO_RECAPTCHA" to N; a successful one passes
        // its result, which must be a String or the cast throws ClassCastException.
        yh.c_2 callWrapper = (yh.c_2) this.wrapped;
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            yh.c_2.i(exception);
            Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
            return callWrapper.N("NO_RECAPTCHA");
        }
        return callWrapper.N((String) task.getResult());
    }

    @Override
    public Task then(Object obj) {
        // The input is only cast (null or a Void passes) and never used; the returned Task is
        // already complete with Boolean.TRUE.
        Void ignored = (Void) obj;
        return Tasks.forResult(Boolean.TRUE);
    }

    /**
     * Only a Huawei device (case-insensitive) without Play Services looks at the HMS token. There
     * an HMS token longer than 32 characters wins, else a non-empty GCM token, else the HMS token
     * even if it is empty or short. For example, an empty HMS token and GCM token "abc" give
     * "abc". Every other device gets the GCM token, possibly "".
     */
    public String getRegistrationToken() {
        String str = Build.MANUFACTURER;
        Timber.w("Device MANUFACTURER: " + str);
        String hmsToken = PreferenceDataManager.quickGet("hms_registration_id", "");
        String gcmToken = PreferenceDataManager.quickGet("gcm_registration_id", "");
        if (str.equalsIgnoreCase("huawei") && !Util.isGooglePlayServicesAvailable((DialerService) this.wrapped)) {
            if (!TextUtils.isEmpty(hmsToken) && hmsToken.length() > 32) {
                return hmsToken;
            }
            if (!TextUtils.isEmpty(gcmToken)) {
                return gcmToken;
            }
            return hmsToken;
        }

        return PreferenceDataManager.quickGet("gcm_registration_id", "");

    }

    /**
     * Must follow the same branches as getRegistrationToken so the label matches the token
     * actually returned; for example an empty HMS token and empty GCM token give "HMS" here and ""
     * there.
     */
    public String getPushProvider() {
        String str = Build.MANUFACTURER;
        Timber.w("Device MANUFACTURER: " + str);
        String hmsToken = PreferenceDataManager.quickGet("hms_registration_id", "");
        String gcmToken = PreferenceDataManager.quickGet("gcm_registration_id", "");
        if (str.equalsIgnoreCase("huawei") && !Util.isGooglePlayServicesAvailable((DialerService) wrapped)) {
            if (!TextUtils.isEmpty(hmsToken) && hmsToken.length() > 32) {
                return "HMS";
            }
            if (!TextUtils.isEmpty(gcmToken)) {
                return "GMS";
            }
            return "HMS";
        }

        return "GMS";
    }

    public boolean isEnabled() {
        // Reads a static flag of DialerService and does not use wrapped.
        return DialerService.enabled;
    }



    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int top = insets.getSystemWindowInsetTop();
        Object obj = this.wrapped;
        q0_2 delegate = (q0_2) obj;
        // Only the top inset can change: when delegate.L gives a value different from the current
        // top, for example 0 instead of 24, the insets are rebuilt with that top and the original
        // left, right and bottom; equal values pass the original object through.
        int adjustedTop = delegate.L(insets, null);
        if (top != adjustedTop) {
            int left = insets.getSystemWindowInsetLeft();
            int right = insets.getSystemWindowInsetRight();
            int bottom = insets.getSystemWindowInsetBottom();
            WindowInsetsCompat.Builder insetsBuilder = new WindowInsetsCompat.Builder(insets);
            Insets newInsets = Insets.of(left, adjustedTop, right, bottom);
            insetsBuilder.setSystemWindowInsets(newInsets);
            insets = insetsBuilder.build();
        }
        // The view's own default inset handling then runs on the possibly rebuilt insets.
        return ViewCompat.onApplyWindowInsets(view, insets);
    }

    /**
     * Dismisses the view in one step, offsetting it by one full width, making it transparent and
     * notifying the dismiss listener; returns false with no change when the behavior refuses the
     * view.
     */
    @Override
    public boolean i(View view) {
        if (((SwipeDismissBehavior) this.wrapped).canSwipeDismissView(view)) {
            WeakHashMap weakHashMap = new WeakHashMap();
            boolean isRtl = false;
            if (ViewCompat.getLayoutDirection(view) == 1) {
                isRtl = true;
            }
            int swipeDirection = SwipeDismissFields.e((SwipeDismissBehavior) this.wrapped);
            // ViewCompat layout direction 1 is RTL. With swipeDirection 0 in RTL or 1 in LTR the
            // view moves left by its width; every other combination, including 2, moves it right.
            view.offsetLeftAndRight((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl) ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            SwipeDismissBehavior.OnDismissListener listener = SwipeDismissFields.b((SwipeDismissBehavior) this.wrapped);
            if (listener != null) {
                listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }


    /**
     * wrapped must be the DataSink that receives every buffer the emitter delivers.
     */
    @Override
    public void onDataAvailable(DataEmitter emitter, ByteBufferList byteBufferList) {
        ((DataSink) this.wrapped).write(byteBufferList);
        // When bytes remain after the write, the emitter is paused.
        if (byteBufferList.remaining() > 0) {
            emitter.pause();
        }
    }

    /**
     * Tries three sources in order: a literal value under str2, then a string resource named by
     * str2 + "_loc_key" in package str, formatted with arguments from str2 + "_loc_args". For
     * example, with no body but "gcm.n.body_loc_key" = "greet" and args ["x"], it returns the
     * "greet" resource formatted with "x". Keys built from a "gcm.n." str2 also get the getParam
     * fallback.
     */
    public String getLocalizedMessage(Resources resources, String str, String str2) {
        String[] formatArgs;
        String param = getParam(str2);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }
        String param2 = getParam(str2 + "_loc_key");
        if (TextUtils.isEmpty(param2)) {
            return null;
        }
        int identifier = resources.getIdentifier(param2, "string", str);
        // getIdentifier returns 0 when no resource by that name exists, so null is returned and
        // the caller keeps its default.
        if (identifier == 0) {
            Log.w("NotificationParams", stripGcmPrefix(str2 + "_loc_key") + " resource not found: " + str2 + " Default value will be used.");
            return null;
        }
        JSONArray jsonArray = getJsonArray(str2 + "_loc_args");
        if (jsonArray == null) {
            formatArgs = null;
        } else {
            int length = jsonArray.length();
            formatArgs = new String[length];
            for (int i = 0; i < length; i++) {
                formatArgs[i] = jsonArray.optString(i);
            }
        }
        // Malformed argument JSON also gives null from getJsonArray, so the resource is then read
        // unformatted as if no arguments were sent.
        if (formatArgs == null) {
            return resources.getString(identifier);
        }
        try {
            // Too few arguments for the format throws MissingFormatArgumentException and gives
            // null here; extra arguments are ignored by the formatter.
            return resources.getString(identifier, (Object[]) formatArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w("NotificationParams", "Missing format argument for " + stripGcmPrefix(str2) + ": " + Arrays.toString(formatArgs) + " Default value will be used.", e);
            return null;
        }
    }

    /**
     * "12" gives 12, while "1.5", "abc" or a value past the int range log a warning and give null,
     * the same as a missing or empty value.
     */
    public Integer getInteger(String str) {
        String param = getParam(str);
        if (!TextUtils.isEmpty(param)) {
            try {
                return Integer.parseInt(param);
            } catch (NumberFormatException e) {
                Log.w("NotificationParams", "Couldn't parse value of " + stripGcmPrefix(str) + "(" + param + ") into an int");
                return null;
            }
        }
        return null;
    }

    public boolean getBoolean(String str) {
        String param = getParam(str);
        // True for "1" or for "true" in any letter case; null, "0", "yes" and everything else give
        // false.
        return "1".equals(param) || Boolean.parseBoolean(param);
    }



    public Bundle copyFilteredBundle() {
        // Keys are removed from the copy while the original's key set is iterated, so the loop
        // never changes the set it walks and wrapped keeps all its keys.
        Bundle bundle = new Bundle((Bundle) this.wrapped);
        for (String str : ((Bundle) this.wrapped).keySet()) {
            // Only the "from" key and keys starting with "google.c.a." survive in the copy.
            if (!str.startsWith("google.c.a.") && !str.equals("from")) {
                bundle.remove(str);
            }
        }
        return bundle;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((OnConnectionFailedListener) this.wrapped).onConnectionFailed(connectionResult);
    }

    /**
     * A null or empty list only logs; otherwise the list goes through the wrapped object's a into
     * mc.a.b().c, and the field i is set to false only on this path.
     */
    @Override
    public void a(List list) {
        if (list != null && !list.isEmpty()) {
            dc.c_2.e("WifiAndCell", "cell scan success, result size is " + list.size());
            mc.a.b().c(((nc.a) this.wrapped).a(list));
            ((nc.a) this.wrapped).i = false;
        } else {
            dc.c_2.c("WifiAndCell", "cellInfoList is empty");
        }
    }

    /**
     * Sets the error code and cost time, then passes the same builder to e and f of the shared
     * report singleton, in that order.
     */
    public void reportError(String str) {
        ((ReportBuilder) this.wrapped).setErrorCode(str);
        ((ReportBuilder) this.wrapped).setCostTime();
        com.huawei.location.lite.common.report.b_2.c().e((ReportBuilder) this.wrapped);
        com.huawei.location.lite.common.report.b_2.c().f((ReportBuilder) this.wrapped);
    }

    /**
     * Same steps as reportError but with setResult, plus setCallTime, which runs only here and
     * only after the builder has been passed on.
     */
    public void reportResult(String str) {
        ((ReportBuilder) this.wrapped).setResult(str);
        ((ReportBuilder) this.wrapped).setCostTime();
        com.huawei.location.lite.common.report.b_2.c().e((ReportBuilder) this.wrapped);
        com.huawei.location.lite.common.report.b_2.c().f((ReportBuilder) this.wrapped);
        ((ReportBuilder) this.wrapped).setCallTime();
    }

    public androidx.camera.camera2.impl.Camera2ImplConfig buildCaptureConfig() {
        // wrapped must be a MutableOptionsBundle, such as one made by the int constructor or
        // createRegistered.
        return new androidx.camera.camera2.impl.Camera2ImplConfig(OptionsBundle.from((MutableOptionsBundle) this.wrapped));
    }

    @Override
    public int k() {
        // k and s return the same collapsed padding, so both sides of the collapsed button are
        // padded equally.
        return ExtendedFabSizes.collapsedPadding((ExtendedFloatingActionButton) this.wrapped);
    }

    @Override
    public int s() {
        return ExtendedFabSizes.collapsedPadding((ExtendedFloatingActionButton) this.wrapped);
    }

    @Override
    public void c() {
        // Completes the wrapped call with Gson JSON of a default-constructed response and
        // StatusInfo(0, 0, "success"); a new Gson is created on each call.
        Gson gson = new Gson();
        ((RequestUpdatesExTaskCall) this.wrapped).onComplete(new RouterResponse(gson.toJson(new RequestLocationUpdatesResponse()), new StatusInfo(0, 0, "success")));
    }

    @Override
    public void d(Exception exc) {
        // A null exception is replaced by an SSLException saying the socket closed during the
        // handshake, so u never receives null.
        if (exc != null) {
            ((yp.c_2) this.wrapped).u(exc, null);
        } else {
            ((yp.c_2) this.wrapped).u(new SSLException("socket closed during handshake"), null);
        }
    }

    @Override
    public t7.b_2 e(t7.b_2 task) {
        return (t7.b_2) zzbx.zzc(new androidx.camera.core.impl.utils.executor.b_2(task, (tc.c_2) this.wrapped, 5));
    }

    @Override
    public void g(RouterResponse routerResponse) {
        ((RequestUpdatesExTaskCall) this.wrapped).doExecute(routerResponse);
    }

    @Override
    public Object zza_4() {
        t7.r_2 value = t7.r_2.c(((a4.a) this.wrapped).b);
        // Follows the Dagger rule that a non-nullable provider must not return null: a null value
        // throws with that message.
        if (value != null) {
            return value;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    public boolean isReadyToSendSubscribe() {
        // Reads a stored preference and does not use wrapped.
        return PreferenceDataManager.getIsReadyToSendSubscribe();
    }

    @Override
    public void onSuccess() {
        Timber.i("checkReferral onSuccess");
        // The referral id is cleared before the dialog task is queued, and the sender is read
        // afterwards, so the task receives this wrapper and whatever sender is stored at that
        // moment.
        PreferenceDataManager.setReferralId("");
        String referralSender = PreferenceDataManager.getReferralSender();


        Executor.ex(new ReferralDialogTask(this, referralSender, 0));
    }

    @Override
    public void onFail() {
        // Only logs; the stored referral id is left untouched.
        Timber.i("checkReferral failed");

    }




}
