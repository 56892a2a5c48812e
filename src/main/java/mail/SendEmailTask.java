/*
 * Sends one support mail by speaking SMTP directly over a socket. The constructor copies the
 * subject and text from the UI. run() executes send() and posts the outcome back through the
 * activity's main handler. send() opens plain or implicit-TLS sockets and upgrades with STARTTLS
 * when offered; it refuses to authenticate without TLS. The steps then run in a fixed order:
 * greeting, EHLO, optional STARTTLS with a second EHLO, AUTH LOGIN, MAIL FROM, RCPT TO, DATA,
 * QUIT. Session reads and writes lines on the current socket, and any reply code other than the
 * expected one aborts with an IOException.
 */
package mail;

import android.util.Base64;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.nurutalk.app.R;
import com.elvalio.itelmobiledialer.email.SendEmailActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import timber.log.Timber;

/**
 * Sends the support mail of SendEmailActivity over SMTP, with the sender settings (id, key, host,
 * port) that the activity read from the support extension. Port 465 speaks TLS from the start;
 * other ports switch to TLS when the server offers STARTTLS. The outcome is shown on the UI
 * thread: success closes the screen, failure shows the error dialog.
 */
public final class SendEmailTask implements Runnable {
    /**
     * Used both as the connect timeout and as the read timeout for every reply.
     */
    private static final int TIMEOUT_MS = 30000;

    public final SendEmailActivity activity;
    public final int mode;
    private final String subject;
    private final String body;

    /** Built on the UI thread, so the subject and the user's text are read from the fields here. */
    public SendEmailTask(SendEmailActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
        // Read here because views may only be touched on the UI thread; run() uses these copies.
        this.subject = textOf(R.id.subject);
        this.body = textOf(R.id.body);
    }

    private String textOf(int id) {
        View view = activity.findViewById(id);
        // A missing view or a null Editable yields an empty string.
        if (view instanceof TextInputEditText && ((TextInputEditText) view).getText() != null) {
            return ((TextInputEditText) view).getText().toString();
        }
        return "";
    }

    @Override
    public void run() {
        // Stays null on success. Any exception, including a NumberFormatException for a bad port,
        // becomes the error text.
        String error = null;
        try {
            // The user's text is followed by whatever the activity's buildEmailBody adds.
            send(body + activity.buildEmailBody());
        } catch (Exception e) {
            Timber.w(e, "sending support mail failed");
            // An exception with no message falls back to toString, which names its class.
            error = e.getMessage() == null ? e.toString() : e.getMessage();
        }
        final String failure = error;
        // The progress indicator is dismissed first in both outcomes, on the main thread.
        activity.getMainHandler().post(() -> {
            activity.dismissProgress();
            if (failure == null) {
                activity.toastLong(R.string.email_sent);
                activity.finish();
            } else {
                activity.showError(failure);
            }
        });
    }

    private void send(String text) throws IOException {
        String host = activity.getSupportHost();
        // The port is trimmed before parsing, so " 587 " becomes 587.
        int port = Integer.parseInt(activity.getSupportPort().trim());
        Socket socket;
        // On 465 the socket is TLS from the start, and verifyHost runs its handshake.
        if (port == 465) {
            socket = SSLSocketFactory.getDefault().createSocket();
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
        } else {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
        }
        socket.setSoTimeout(TIMEOUT_MS);
        try {
            if (socket instanceof SSLSocket) {
                verifyHost((SSLSocket) socket, host);
            }
            // Session is bound to the current streams. After STARTTLS a new one is built, because
            // the old reader would see encrypted bytes.
            Session session = new Session(socket);
            session.expect(220);
            // The whole multi-line EHLO reply is searched for STARTTLS, ignoring case.
            String ehlo = session.command("EHLO localhost", 250);
            if (!(socket instanceof SSLSocket) && ehlo.toUpperCase().contains("STARTTLS")) {
                session.command("STARTTLS", 220);
                // Wraps the connected socket with autoClose true, so closing the TLS socket also
                // closes the plain one. SMTP forgets the earlier EHLO after STARTTLS, hence the
                // second EHLO.
                socket = ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, host, port, true);
                verifyHost((SSLSocket) socket, host);
                session = new Session(socket);
                session.command("EHLO localhost", 250);
            }
            // Without TLS the task stops here, before the id and key are sent.
            if (!(socket instanceof SSLSocket)) {
                throw new IOException("mail server does not offer STARTTLS");
            }
            // In AUTH LOGIN the server prompts with 334 for the base64 id and then the key; 235
            // means accepted.
            session.command("AUTH LOGIN", 334);
            session.command(base64(activity.getSupportId()), 334);
            session.command(base64(activity.getSupportKey()), 235);
            session.command("MAIL FROM:<" + activity.getFromEmail() + ">", 250);
            session.command("RCPT TO:<" + activity.getToEmail() + ">", 250);
            session.command("DATA", 354);
            // The headers end with an empty line (CRLF CRLF), after which the body starts.
            StringBuilder message = new StringBuilder();
            message.append("From: ").append(activity.getFromEmail()).append("\r\n");
            message.append("To: ").append(activity.getToEmail()).append("\r\n");
            message.append("Reply-To: ").append(activity.getFromEmail()).append("\r\n");
            message.append("Subject: ").append(subject).append("\r\n");
            message.append("Content-Type: text/plain; charset=UTF-8\r\n\r\n");
            // Line ends are normalised to LF, then split with limit -1 to keep trailing empty
            // lines, and each line is rewritten with CRLF. For example, "a\r\n.b" becomes
            // "a\r\n..b\r\n".
            for (String line : text.replace("\r\n", "\n").split("\n", -1)) {
                // A line starting with a dot is doubled so the server does not take it as the end.
                message.append(line.startsWith(".") ? "." : "").append(line).append("\r\n");
            }
            // command() adds CRLF, so the data ends with the required "\r\n.\r\n".
            message.append(".");
            session.command(message.toString(), 250);
            session.command("QUIT", 221);
        } finally {
            // Closes whichever socket is current; after STARTTLS that is the TLS layer.
            socket.close();
        }
    }

    /**
     * Handshakes explicitly so the certificate name is checked against host before any SMTP data
     * is exchanged.
     */
    private static void verifyHost(SSLSocket socket, String host) throws IOException {
        socket.startHandshake();
        if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host, socket.getSession())) {
            throw new SSLPeerUnverifiedException("mail server certificate does not match " + host);
        }
    }

    /**
     * NO_WRAP keeps the encoding on a single line, as one SMTP command line requires.
     */
    private static String base64(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** One SMTP conversation: a command line out, the (possibly multi-line) reply in. */
    private static final class Session {
        private final BufferedReader in;
        private final OutputStream out;

        Session(Socket socket) throws IOException {
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            out = socket.getOutputStream();
        }

        String command(String line, int expected) throws IOException {
            out.write((line + "\r\n").getBytes(StandardCharsets.UTF_8));
            out.flush();
            return expect(expected);
        }

        /**
         * Reads reply lines while the fourth character is '-'. For example, "250-host",
         * "250-STARTTLS", "250 OK" are read as one reply, with code 250 taken from the last line.
         */
        String expect(int expected) throws IOException {
            StringBuilder reply = new StringBuilder();
            String line;
            do {
                line = in.readLine();
                // End of stream before a final reply line.
                if (line == null) {
                    throw new IOException("mail server closed the connection");
                }
                reply.append(line).append('\n');
            } while (line.length() > 3 && line.charAt(3) == '-');
            int code = Integer.parseInt(line.substring(0, 3));
            if (code != expected) {
                // The error message carries the whole reply text.
                throw new IOException("mail server: " + reply.toString().trim());
            }
            return reply.toString();
        }
    }
}
