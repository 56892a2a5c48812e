/*
 * The log-in packet's fields are filled by separate populate calls, each reading one source: the
 * current ChatVisitorSession for the visitor id and extras, Build for the device and API level,
 * the default Locale and TimeZone, and MessageFactory constants for the client. The setters cover
 * the values the caller supplies, and each field keeps its default until its call runs.
 */
package packet;

import android.os.Build;

import com.elvalio.revechatsdk.message.factory.MessageFactory;
import com.google.android.play.core.appupdate.ChatVisitorSession;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Log-in (type 16), sent when the socket opens: the visitor's ids and secret, the visitor id of an
 * earlier log-in (so a reconnect keeps the same visitor), the device, locale and client.
 */
public class LoginMessage extends Message {
    public String agentId;
    public String token;
    public String secret;
    public String visitorId;
    public String device;
    public String osVersion;
    public String locale;
    public String timeZone;
    public int sdkVersion;
    public String os;
    public String host;
    public String url;
    public String referral;
    public Object extras;

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void populateAuth() {
        visitorId = (String) ChatVisitorSession.current.visitorId;
    }

    public void populateDevice() {
        device = Build.MANUFACTURER + " " + Build.MODEL;
        osVersion = Build.VERSION.RELEASE;
    }

    public void populateLocale() {
        locale = Locale.getDefault().toString();
        // A zone id such as "Asia/Dhaka"; locale reads like "en_US".
        timeZone = TimeZone.getDefault().getID();
    }

    public void populateAppInfo() {
        // The device's platform API level, not an app version.
        sdkVersion = Build.VERSION.SDK_INT;
    }

    public void populateClient() {
        os = MessageFactory.OS;
        host = MessageFactory.HOST;
        url = MessageFactory.URL;
        referral = MessageFactory.REFERRAL;
    }

    public void populateExtras() {
        extras = ChatVisitorSession.current.extras;
    }
}
