package com.nurutalk.app.host;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.settings.ConnectionDefaults;

import com.google.firebase.crashlytics.internal.common.ChatSdkConfig;
import com.nurutalk.app.stubs.OtherPhone;
import com.nurutalk.app.stubs.SignallingServer;
import com.nurutalk.app.stubs.SupportChatServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start under Robolectric, its host here (see README): the Application comes up,
 * the launcher (or the screen named by -Dscreen, with -Dextras=key=value,...) is opened, and each
 * activity that a screen starts is followed in turn. For each screen it prints the visible texts
 * and saves a PNG under target/screens. No assertions: it does the host's part only.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class RunApp {

    @Test
    public void run() throws Exception {
        // The stand-in signalling server (stubs/), on a free port of 127.0.0.1 that the app's
        // setting is pointed at; it prints each one-time code that it sends.
        SignallingServer signalling = SignallingServer.start(0);
        ConnectionDefaults.serverPort = signalling.getPort();
        // The NID picture reading service (NIDImageTakerActivity's setting), on the same stand-in.
        System.setProperty("nid.reader.url", "http://127.0.0.1:" + signalling.getPort());
        // The other phone (stubs/), with -Dotherphone=<number>: it answers the calls made to it, and
        // with -Dotherphone.call=true it calls the app's user as soon as the user is registered.
        String otherNumber = System.getProperty("otherphone", "");
        if (!otherNumber.isEmpty()) {
            OtherPhone other = OtherPhone.start(signalling, otherNumber);
            other.autoAnswer = true;
            // and reads and answers each message sent to it
            com.nurutalk.app.stubs.OtherPhoneMessages.of(other).autoReply = true;
            if (Boolean.getBoolean("otherphone.call")) {
                Thread caller = new Thread(() -> {
                    while (true) {
                        for (SignallingServer.Account account : signalling.accounts()) {
                            if (!account.number.equals(otherNumber) && signalling.sip().addressOf(account.number) != null) {
                                other.call(account.number, "FREE_CALL");
                                return;
                            }
                        }
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }, "other-phone-caller");
                caller.setDaemon(true);
                caller.start();
            }
        }
        // The support-chat stand-in (stubs/), which the support-chat SDK's setting is pointed at.
        ChatSdkConfig.serverUrl = SupportChatServer.start(0).url();
        // The device's address book, holding the contacts given as -Dcontacts=name=number,...
        java.util.List<String> contacts = new java.util.ArrayList<>();
        for (String pair : System.getProperty("contacts", "").split(",")) {
            if (pair.contains("=")) {
                contacts.add(pair.substring(0, pair.indexOf('=')));
                contacts.add(pair.substring(pair.indexOf('=') + 1));
            }
        }
        AddressBook.register(contacts.toArray(new String[0]));
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        String screen = System.getProperty("screen", "");
        if (screen.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            intent = new Intent().setClassName(app, screen);
        }
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        // Frames are drawn only when this host draws a screen: a screen that keeps its system
        // splash up would otherwise redraw at once, forever, in a paused looper.
        ShadowChoreographer.setPaused(true);
        File dir = new File(System.getProperty("screens.dir", "target/screens"));
        dir.mkdirs();
        int max = Integer.getInteger("steps", 8);
        for (int step = 1; intent != null && step <= max; step++) {
            String name = intent.getComponent() == null ? String.valueOf(intent) : intent.getComponent().getClassName();
            System.out.println("== screen " + step + ": " + name);
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (Exception e) {
                System.out.println("   (not an activity of this program: " + intent + ")");
                break;
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            Activity activity = controller.get();
            startServices(app);
            // two seconds, in steps that give the stand-in servers real time to answer
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            View root = activity.getWindow().getDecorView();
            printTexts(root, "   ");
            save(root, new File(dir, String.format("%02d-%s.png", step, cls.getSimpleName())));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(app).getNextStartedActivity();
            System.out.println("   next: " + (next == null || next.getComponent() == null ? next : next.getComponent().getClassName()));
            intent = next;
        }
    }

    /** Creates each service of this program that a screen started, as the device would. */
    private static void startServices(android.app.Application app) {
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            String name = service.getComponent() == null ? "" : service.getComponent().getClassName();
            try {
                Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
                System.out.println("   service: " + name);
            } catch (Exception e) {
                System.out.println("   service " + name + " failed: " + e);
            }
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) System.out.println(indent + "\"" + text + "\"");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i), indent);
        }
    }

    private static void save(View root, File file) throws Exception {
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   png: " + file);
    }
}
