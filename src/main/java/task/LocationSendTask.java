/*
 * The address lookup runs off the main thread in doInBackground, and its result comes back to
 * onPostExecute on the main thread. That result is an address line, or the coordinates when no
 * address is found. onPostExecute makes it the line's title and posts the line to the chat screen.
 */
package task;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Message;

import com.elvalio.revechatsdk.ui.activity.ReveChatActivity;
import com.google.android.gms.internal.mlkit_vision_face.ChatSdkLog;

import java.util.List;

import model.AgentChatLine;

/**
 * Puts a location that the agent sent in the chat: looks up its address as the line's title, then
 * hands the line to the chat screen.
 */
public final class LocationSendTask extends AsyncTask<Void, Void, String> {
    private final double lat;
    private final double lon;
    private final Context context;
    private final AgentChatLine notification;

    public LocationSendTask(double lat, double lon, Context context, AgentChatLine notification) {
        this.lat = lat;
        this.lon = lon;
        this.context = context;
        this.notification = notification;
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // Only the first match is asked for; a failed or empty lookup falls through to the
            // coordinates, so 23.8 and 90.4 give the title "23.8, 90.4".
            List<Address> addresses = new Geocoder(context).getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            ChatSdkLog.error("LocationSendTask: " + e.getMessage());
        }
        return lat + ", " + lon;
    }

    @Override
    protected void onPostExecute(String address) {
        notification.title = address;
        // With no chat screen handler the titled line is dropped; the message's what is 8 and its
        // obj is the line.
        if (ReveChatActivity.mainHandler != null) {
            Message.obtain(ReveChatActivity.mainHandler, 8, notification).sendToTarget();
        }
    }
}
