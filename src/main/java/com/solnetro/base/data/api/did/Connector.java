/*
 * Keeps one socket connection per process to the top-up server, opened with the host, port and
 * credentials that setCredential stores, so setCredential must run before createConnection can
 * connect. createConnection connects, writes a login line and starts a reader thread on that
 * socket. The reader parses each line, stores the latest answer of its kind in the public fields
 * and sends a broadcast with no extras, so receivers read those fields. The socket field is shared
 * between callers and the reader thread, and either closeConnection or the end of the stream
 * clears it.
 */
package com.solnetro.base.data.api.did;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solnetro.base.data.api.topup.AmountResponse;
import com.solnetro.base.data.api.topup.CountryListResponse;
import com.solnetro.base.data.api.topup.DialerTopupResponse;
import com.solnetro.base.data.api.topup.OperatorListResponse;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import timber.log.Timber;

/**
 * The connection to the mobile top-up server, one for the process. The server's address and the
 * user's credentials come from provisioning (setCredential). After connecting, the connector
 * logs in and then reads the server's answers, one JSON object per line, keeps the latest of
 * each kind and announces it with a broadcast to the app ("com.elvalio.itelmobiledialer.topup.*").
 * The progress dialog of the top-up screens is shared here.
 */
public final class Connector {

    public static final String ACTION_PREFIX = "com.elvalio.itelmobiledialer.topup.";

    /**
     * Created by getInstance from the caller's context only while it is null, so every screen
     * shares the first dialog made.
     */
    public static ProgressDialog dialog;
    public static String userID = "";
    public static String password = "";
    /**
     * Null until setCredential runs; while it is null, createConnection does nothing.
     */
    private static String serverHost;
    private static int serverPort;

    private static Connector instance;

    private final Context context;
    /**
     * Set only after the connect succeeds; cleared by closeConnection, or by the reader when its
     * stream ends.
     */
    public Socket socket;
    public CountryListResponse countryListResponse;
    public OperatorListResponse operatorListResponse;
    public AmountResponse amountResponse;
    public DialerTopupResponse dialerTopupResponse;
    /**
     * Never null: an answer whose list parses to null becomes an empty list.
     */
    public ArrayList<DialerTopupResponse> topupStatusResponse = new ArrayList<>();

    private Connector(Context context) {
        // The application context is kept because the instance lives for the process and sends
        // every broadcast with it.
        this.context = context.getApplicationContext();
    }

    /** The connector of the process; the first screen that asks also creates the shared dialog. */
    public static synchronized Connector getInstance(Context context) {
        // Only the first caller's context builds the connector; later callers' contexts are
        // ignored for it.
        if (instance == null) {
            instance = new Connector(context);
        }
        if (dialog == null) {
            dialog = new ProgressDialog(context);
        }
        return instance;
    }

    public static void setCredential(String user, String pass, String host, int port) {
        userID = user;
        password = pass;
        serverHost = host;
        serverPort = port;
    }

    public boolean isConnected() {
        Socket current = socket;
        // Read once into a local so all three checks see the same socket, even if another thread
        // clears the field meanwhile.
        return current != null && current.isConnected() && !current.isClosed();
    }

    /**
     * Connects and logs in; blocks, so it runs off the main thread. A failure leaves the
     * connector unconnected and is logged.
     */
    public synchronized void createConnection() {
        // Returns at once when already connected or when no host has been set.
        if (isConnected() || serverHost == null) {
            return;
        }
        try {
            Socket newSocket = new Socket();
            // Waits at most 10000 ms; a timeout or refusal throws into the catch below.
            newSocket.connect(new InetSocketAddress(serverHost, serverPort), 10000);
            // Stored before the login is written, so a failed write is closed by closeConnection
            // in the catch.
            socket = newSocket;
            JSONObject login = new JSONObject();
            login.put("type", "login");
            login.put("userId", userID);
            login.put("password", password);
            OutputStream out = newSocket.getOutputStream();
            // The login is a single newline-terminated line, the same framing the reader expects
            // for answers.
            out.write((login.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            // The reader gets this socket rather than the field, so it keeps to its own connection
            // if the field is replaced.
            Thread reader = new Thread(() -> readAnswers(newSocket), "topup-reader");
            reader.setDaemon(true);
            reader.start();
        } catch (Exception e) {
            Timber.e(e);
            closeConnection();
        }
    }

    /** Closes the connection; the next request connects again. */
    public synchronized void closeConnection() {
        Socket current = socket;
        // Cleared before closing so isConnected reports false at once.
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    private void readAnswers(Socket from) {
        Gson gson = new Gson();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(from.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            // Ends when the server closes the stream (null) or when reading throws after the
            // socket is closed.
            while ((line = in.readLine()) != null) {
                try {
                    onAnswer(gson, line);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        } catch (Exception e) {
            Timber.e(e);
        } finally {
            try {
                from.close();
            } catch (Exception ignored) {
            }
            // Cleared only if the field still holds this socket, so a newer connection made
            // meanwhile survives.
            if (socket == from) {
                socket = null;
            }
        }
    }

    private void onAnswer(Gson gson, String line) throws Exception {
        JSONObject answer = new JSONObject(line);
        // A missing type gives "", which falls to the default case.
        String type = answer.optString("type");
        String action;
        switch (type) {
            case "countryList":
                countryListResponse = gson.fromJson(line, CountryListResponse.class);
                action = "TOP_UP_COUNTRY_LIST";
                break;
            case "operatorList":
                operatorListResponse = gson.fromJson(line, OperatorListResponse.class);
                action = "TOP_UP_OPERATOR_LIST";
                break;
            case "amountList":
                amountResponse = gson.fromJson(line, AmountResponse.class);
                action = "TOP_UP_AMOUNT_LIST";
                break;
            case "topup":
                dialerTopupResponse = gson.fromJson(line, DialerTopupResponse.class);
                action = "TOP_UP";
                break;
            case "topupStatus":
                // getJSONArray throws when statusList is absent, so no broadcast is sent and the
                // reader logs it.
                ArrayList<DialerTopupResponse> statuses = gson.fromJson(answer.getJSONArray("statusList").toString(),
                        new TypeToken<ArrayList<DialerTopupResponse>>() {
                        }.getType());
                topupStatusResponse = statuses != null ? statuses : new ArrayList<>();
                action = "TOP_UP_CHECK_STATUS";
                break;
            case "loginFailed":
                action = "LOGIN_FAILED";
                break;
            // Any other type, e.g. "error", gives the action
            // com.elvalio.itelmobiledialer.topup.TOP_UP_REQUEST_FAILED.
            default:
                action = "TOP_UP_REQUEST_FAILED";
                break;
        }
        Intent intent = new Intent(ACTION_PREFIX + action);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
