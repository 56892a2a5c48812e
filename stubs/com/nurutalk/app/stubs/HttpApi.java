/*
 * STAND-IN: the HTTP side of the app's server (its billing/API host), which can't be had.
 *
 * A small working replacement written from the app's own API callers and the parsers that read
 * their answers (com/solnetro/base/data/api/RCellApi, contact/sync/ContactSyncApi). It is started
 * by SignallingServer on the same port number, over TCP, on 127.0.0.1 only, and works on the same
 * accounts that the sign-up signalling makes: nothing is canned, an unknown account, a wrong
 * password or a nonce that was not issued is refused.
 *
 * Requests carry a JSON body (the app sends it with GET as well as POST). Endpoints:
 *   api/v2/rcellLogin.jsp    with username+password: log in; without: auto log-in by the device
 *                            id (imei) that signed up. Answers statusCode 0, pinNumber, the
 *                            password masked as RCellApi.decryptPassword unmasks it, and "data"
 *                            (the profile).
 *   api/v2/rcellProfile.jsp  nonce "" gets {"nonce"}; then username, nonce and
 *                            password = MD5(nonce + username + password) get {"data": profile}.
 *   api/v2/contactSync.jsp   the same nonce handshake; type "all" gets every account of the
 *                            directory, type "search" those whose number contains query, a page
 *                            of CONTACT_PAGE_SIZE at a time, as {"statusCode":0,"contacts":[...]}.
 *   api/v2/updateDeviceInfo.jsp  (LoginApi, form parameters) user alone gets {"nonce"}; then user,
 *                            nonce and password = MD5(nonce + user + password) log the device in:
 *                            statusCode 0, and the account's device becomes its imei.
 *   api/v2/addFund.jsp, api/addFundAPI.jsp  (BalanceTransferWithOTPVerificationApi, form
 *                            parameters, the nonce handshake of ApiClient.requestWithNonce: a
 *                            missing or used nonce gets statusCode 106 with a fresh one) type
 *                            "balanceTransfer": moves transferAmount from the account to the account
 *                            of pinNoToRecharge. Without otp: checked (receiver known and not the
 *                            sender, amount above 0 and within the balance), a one-time code is sent
 *                            by the SMS gateway and statusCode 199 asks for it; with otp: the code
 *                            sent for that same receiver and amount makes the transfer (statusCode
 *                            0). Any other type (the card recharge screen's payment page) is a
 *                            payment, answered unpaid. Balances start at 0 (billing answers unpaid):
 *                            only a test's own call to setBalance gives an account money.
 *   api/v2/profileHandler.jsp  the profile fields and pictures: ProfileHandler.
 *   api/v2/numberVerification.jsp, api/v2/callerIdAPI.jsp  a number change: NumberChangeHandler.
 *   api/v1/getDataFromNidImage  the NID picture reading service (its own address in the app): NidReader.
 *   api/rechargeHistory.jsp  the account's recharges and transfers: RechargeHistory.
 *   api/v2/didAPI.jsp  the account's DID numbers: DidApi.
 *   api/v2/btclBillPayment.jsp  the domain bills: BillPayApi.
 *   api/v2/voiceMailHandler.jsp, voicemail/<id>.wav  the voicemail boxes: VoiceMailBox.
 *   api/callerIDAPI.jsp      the caller ids of access number calls: AccessNumbers.
 *   api/v2/outCallPackage.jsp  the out-call packages of a country: OutCallPackages.
 *   api/v2/newsFeed.jsp, news/<id>  the news feed: NewsFeed.
 *   UploadDownloadFile.do    the files of file messages: FileTransfers.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.nurutalk.app.stubs.SignedApi.failure;
import static com.nurutalk.app.stubs.SignedApi.success;
import static com.nurutalk.app.stubs.SignedApi.text;

public final class HttpApi {

    static final int CONTACT_PAGE_SIZE = 20;
    /** The second key with which the log-in answer masks the password (RCellApi's otherKey). */
    static final String PASSWORD_MASK_KEY = "rcell";

    private final SignallingServer accounts;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /** The nonce last issued to each user name; each is good for one request. */
    private final Map<String, String> nonces = new HashMap<>();
    /** Each account's balance, by number; an account not here has none. */
    private final Map<String, BigDecimal> balances = new HashMap<>();
    /** The balance transfer awaiting its one-time code, by the sender's number. */
    private final Map<String, PendingTransfer> transfers = new HashMap<>();
    /** The profiles (ProfileHandler) and number changes (NumberChangeHandler), on the same accounts. */
    final ProfileHandler profiles;
    public final NumberChangeHandler numberChange;
    /** The payment API: voucher PINs and the unpaid payment services (PaymentApi). */
    public final PaymentApi payments;
    /** Each account's recharge history (RechargeHistory). */
    final RechargeHistory history;
    /** The voicemail boxes (VoiceMailBox), which SipServer hands the calls to unregistered accounts. */
    final VoiceMailBox voiceMail;
    public final AccessNumbers accessNumbers;
    /** The DIDs (DidApi), whose forwards SipServer follows. */
    final DidApi dids;
    /** The files of file messages (FileTransfers). */
    final FileTransfers files;

    /** A checked transfer and the code sent for it. */
    private static final class PendingTransfer {
        final String receiver;
        final BigDecimal amount;
        final String code;

        PendingTransfer(String receiver, BigDecimal amount, String code) {
            this.receiver = receiver;
            this.amount = amount;
            this.code = code;
        }
    }

    private HttpApi(SignallingServer accounts, int port) throws IOException {
        this.accounts = accounts;
        profiles = new ProfileHandler(accounts);
        numberChange = new NumberChangeHandler(accounts);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api/v2/rcellLogin.jsp", exchange -> serve(exchange, this::login));
        server.createContext("/api/v2/rcellProfile.jsp", exchange -> serve(exchange, this::profile));
        server.createContext("/api/v2/contactSync.jsp", exchange -> serve(exchange, this::contactSync));
        server.createContext("/api/v2/updateDeviceInfo.jsp", exchange -> serve(exchange, this::updateDeviceInfo));
        server.createContext("/api/getRates.jsp", new RatesApi(accounts)::rates);
        server.createContext("/api/v2/addFund.jsp", exchange -> serve(exchange, this::addFund));
        server.createContext("/api/addFundAPI.jsp", exchange -> serve(exchange, this::addFund));
        server.createContext("/api/v2/profileHandler.jsp", exchange -> serve(exchange, profiles::handle));
        server.createContext("/api/v2/numberVerification.jsp", exchange -> serve(exchange, numberChange::handle));
        server.createContext("/api/v2/callerIdAPI.jsp", exchange -> serve(exchange, numberChange::handle));
        history = new RechargeHistory(accounts);
        server.createContext("/api/rechargeHistory.jsp", exchange -> serve(exchange, history::handle));
        payments = new PaymentApi(accounts, this);
        dids = new DidApi(accounts, this);
        server.createContext("/api/v2/didAPI.jsp", exchange -> serve(exchange, dids::handle));
        BillPayApi bills = new BillPayApi(accounts);
        server.createContext("/api/v2/btclBillPayment.jsp", exchange -> serve(exchange, bills::handle));
        voiceMail = new VoiceMailBox(accounts, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        server.createContext("/api/v2/voiceMailHandler.jsp", exchange -> serve(exchange, voiceMail::handle));
        server.createContext("/voicemail/", voiceMail::file);
        server.createContext("/api/v2/paymentAPI.jsp", exchange -> serve(exchange, payments::handle));
        server.createContext("/api/v2/advertisement.jsp", exchange -> serve(exchange, AdApi::handle));
        server.createContext("/api/v2/rechargeByAPI.jsp", exchange -> serve(exchange, payments::inAppAmounts));
        accessNumbers = new AccessNumbers(accounts);
        server.createContext("/api/callerIDAPI.jsp", exchange -> serve(exchange, accessNumbers::handle));
        server.createContext("/RegistrateNewSubscriberForOut.do", new VirtualNumberRegistry(accounts)::serve);
        server.createContext("/api/v2/outCallPackage.jsp", exchange -> serve(exchange, request -> OutCallPackages.handle(accounts, request)));
        NewsFeed news = new NewsFeed(accounts, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        server.createContext("/api/v2/newsFeed.jsp", exchange -> serve(exchange, news::handle));
        server.createContext("/news/", news::page);
        files = new FileTransfers(accounts, (from, to, group, callId, text) -> accounts.messages().post(from, to, group, callId, text));
        server.createContext("/UploadDownloadFile.do", files::serve);
        server.createContext("/api/v1/getDataFromNidImage", NidReader::serve);
    }

    /** Starts the HTTP API on 127.0.0.1:port (TCP), on the accounts of the signalling stand-in. */
    static HttpApi start(SignallingServer accounts, int port) throws IOException {
        HttpApi api = new HttpApi(accounts, port);
        api.server.start();
        System.out.println("[http stand-in] listening on http://127.0.0.1:" + api.getPort() + "/");
        return api;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    void stop() {
        server.stop(0);
    }

    private interface Handler {
        JsonObject handle(JsonObject request);
    }

    private void serve(HttpExchange exchange, Handler handler) throws IOException {
        JsonObject answer;
        try (InputStream in = exchange.getRequestBody()) {
            String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject request = body.isBlank() ? new JsonObject()
                    : type != null && type.startsWith("application/x-www-form-urlencoded") ? formOf(body)
                    : JsonParser.parseString(body).getAsJsonObject();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                formOf(query).entrySet().forEach(e -> { if (!request.has(e.getKey())) request.add(e.getKey(), e.getValue()); });
            }
            synchronized (this) {
                answer = handler.handle(request);
            }
        } catch (RuntimeException e) {
            answer = failure("Bad request: " + e.getMessage());
        }
        System.out.println("[http stand-in] " + exchange.getRequestMethod() + " " + exchange.getRequestURI()
                + " -> statusCode " + (answer.has("statusCode") ? answer.get("statusCode") : "-")
                + (answer.has("message") ? " " + answer.get("message") : ""));
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject login(JsonObject request) {
        String username = text(request, "username");
        String password = text(request, "password");
        SignallingServer.Account account;
        if (username.isEmpty()) {
            account = accounts.accountOfDevice(text(request, "imei"));
            if (account == null) {
                return failure("This device has not signed up");
            }
        } else {
            if (!accounts.checkPassword(username, password)) {
                return failure("Wrong user name or password");
            }
            account = accounts.account(username);
        }
        JsonObject answer = success();
        answer.addProperty("pinNumber", account.number);
        answer.addProperty("password", Base64.getEncoder().encodeToString(
                mask(mask(account.password, PASSWORD_MASK_KEY), account.number).getBytes(StandardCharsets.UTF_8)));
        answer.add("data", profileOf(account));
        return answer;
    }

    private JsonObject profile(JsonObject request) {
        SignallingServer.Account account = authenticate(request);
        if (account == null) {
            return nonceOrFailure(request);
        }
        JsonObject answer = success();
        answer.add("data", profileOf(account));
        return answer;
    }

    private JsonObject contactSync(JsonObject request) {
        SignallingServer.Account account = authenticate(request);
        if (account == null) {
            return nonceOrFailure(request);
        }
        String type = text(request, "type");
        List<SignallingServer.Account> all = accounts.accounts();
        all.sort((a, b) -> a.number.compareTo(b.number));
        JsonArray contacts = new JsonArray();
        if (type.equals("all")) {
            for (SignallingServer.Account a : all) {
                contacts.add(contactOf(a));
            }
        } else if (type.equals("search")) {
            String query = text(request, "query").replaceAll("[^0-9]", "");
            int page = request.has("page") ? request.get("page").getAsInt() : 0;
            int index = 0;
            for (SignallingServer.Account a : all) {
                if (!query.isEmpty() && a.number.contains(query)) {
                    if (index / CONTACT_PAGE_SIZE == page) {
                        contacts.add(contactOf(a));
                    }
                    index++;
                }
            }
        } else {
            return failure("Unknown type: " + type);
        }
        JsonObject answer = success();
        answer.add("contacts", contacts);
        return answer;
    }

    private JsonObject updateDeviceInfo(JsonObject request) {
        String user = text(request, "user");
        SignallingServer.Account account = accounts.account(user);
        if (account == null) {
            return failure("Unknown account");
        }
        String nonce = text(request, "nonce");
        if (nonce.isEmpty()) {
            nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            nonces.put(user, nonce);
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 1);
            answer.addProperty("nonce", nonce);
            return answer;
        }
        if (!nonce.equals(nonces.remove(user)) || !md5(nonce + user + account.password).equals(text(request, "password"))) {
            return failure("Wrong password or nonce");
        }
        String imei = text(request, "imei");
        if (!imei.isEmpty()) {
            synchronized (accounts) {
                account.deviceId = imei;
            }
        }
        return success();
    }

    /** Sets number's balance; for a test's own call only (the billing side answers unpaid). */
    public synchronized void setBalance(String number, BigDecimal amount) {
        balances.put(number, amount);
    }

    /** number's balance, 0 when it has none. */
    public synchronized BigDecimal balanceOf(String number) {
        return balances.getOrDefault(number, BigDecimal.ZERO);
    }

    /** The balance transfer code last sent to number and not yet used, or null (a test reads it as the user reads the SMS). */
    public synchronized String transferCodeSentTo(String number) {
        PendingTransfer pending = transfers.get(number);
        return pending == null ? null : pending.code;
    }

    private JsonObject addFund(JsonObject request) {
        String user = text(request, "username").isEmpty() ? text(request, "user") : text(request, "username");
        SignallingServer.Account account = accounts.account(user);
        if (account == null) {
            return failure("Unknown account");
        }
        String nonce = text(request, "nonce");
        if (nonce.isEmpty() || !nonce.equals(nonces.remove(user))) {
            // ApiClient fetches a nonce, or retries with the one given on status 106.
            nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            nonces.put(user, nonce);
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 106);
            answer.addProperty("nonce", nonce);
            return answer;
        }
        if (!md5(nonce + user + account.password).equals(text(request, "password"))) {
            return failure("Wrong password");
        }
        if (!text(request, "type").equals("balanceTransfer")) {
            // Any other type is a card payment (the card recharge screen's page): billing, unpaid.
            return failure("Payment not completed: no " + text(request, "type") + " payment was made");
        }
        SignallingServer.Account receiver = accountOfNumber(text(request, "pinNoToRecharge"));
        if (receiver == null) {
            return failure("The receiver has no account");
        }
        if (receiver == account) {
            return failure("Balance cannot be transferred to your own account");
        }
        BigDecimal amount;
        try {
            amount = new BigDecimal(text(request, "transferAmount").trim());
        } catch (NumberFormatException e) {
            return failure("Invalid amount");
        }
        if (amount.signum() <= 0) {
            return failure("Invalid amount");
        }
        if (balanceOf(account.number).compareTo(amount) < 0) {
            return failure("Insufficient balance");
        }
        String otp = text(request, "otp");
        if (otp.isEmpty()) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            transfers.put(account.number, new PendingTransfer(receiver.number, amount, code));
            System.out.println("[SMS to " + account.number + "] Your balance transfer code is " + code);
            JsonObject answer = new JsonObject();
            answer.addProperty("statusCode", 199);
            answer.addProperty("message", "A one-time code was sent to " + account.number);
            return answer;
        }
        PendingTransfer pending = transfers.get(account.number);
        if (pending == null || !pending.receiver.equals(receiver.number) || pending.amount.compareTo(amount) != 0) {
            return failure("No code was sent for this transfer");
        }
        if (!pending.code.equals(otp.trim())) {
            return failure("Wrong code");
        }
        transfers.remove(account.number);
        balances.put(account.number, balanceOf(account.number).subtract(amount));
        balances.put(receiver.number, balanceOf(receiver.number).add(amount));
        history.record(account.number, amount.negate(), "Share-Credit", "Transferred to " + receiver.number);
        history.record(receiver.number, amount, "Share-Credit", "Received from " + account.number);
        JsonObject answer = success();
        answer.addProperty("message", amount.toPlainString() + " transferred to " + receiver.number);
        return answer;
    }

    /** The account whose number has the same digits as number (with or without "+"), or null. */
    private SignallingServer.Account accountOfNumber(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return null;
        }
        for (SignallingServer.Account a : accounts.accounts()) {
            if (a.number.replaceAll("[^0-9]", "").equals(digits)) {
                return a;
            }
        }
        return null;
    }

    /** The parameters of a form body (name=value pairs joined by "&", URL-encoded) as strings. */
    private static JsonObject formOf(String body) {
        JsonObject request = new JsonObject();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            request.addProperty(name, value);
        }
        return request;
    }

    /** The account that the request's user name, nonce and hashed password prove, or null. */
    private SignallingServer.Account authenticate(JsonObject request) {
        String username = text(request, "username");
        String nonce = text(request, "nonce");
        SignallingServer.Account account = accounts.account(username);
        if (account == null || nonce.isEmpty() || !nonce.equals(nonces.remove(username))) {
            return null;
        }
        return md5(nonce + username + account.password).equals(text(request, "password")) ? account : null;
    }

    /** A request without a nonce gets one; a request with a wrong one, or a wrong password, is refused. */
    private JsonObject nonceOrFailure(JsonObject request) {
        String username = text(request, "username");
        if (accounts.account(username) == null) {
            return failure("Unknown account");
        }
        if (!text(request, "nonce").isEmpty()) {
            return failure("Wrong password or nonce");
        }
        String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
        nonces.put(username, nonce);
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", 1);
        answer.addProperty("nonce", nonce);
        return answer;
    }

    /** The profile that ProfileData reads. */
    private static JsonObject profileOf(SignallingServer.Account account) {
        JsonObject details = new JsonObject();
        details.addProperty("msisdn", account.number);
        details.addProperty("username", account.number);
        JsonObject data = new JsonObject();
        data.add("subscriberDetails", details);
        return data;
    }

    /** A contact as DirectorySearchContact reads it. */
    private static JsonObject contactOf(SignallingServer.Account account) {
        JsonObject contact = new JsonObject();
        contact.addProperty("phoneNumber", account.number);
        contact.addProperty("processedNumber", account.number);
        contact.addProperty("isDeleted", "0");
        return contact;
    }

    /** Each character xor-ed with the key's, the key repeated (RCellApi.xorEncrypt). */
    static String mask(String input, String key) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            out.append((char) (input.charAt(i) ^ key.charAt(i % key.length())));
        }
        return out.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
