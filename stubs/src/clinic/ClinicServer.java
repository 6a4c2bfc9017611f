/*
 * Stand-in for the clinic's server (www.hospital.example), which can't be had here. It answers the
 * app's calls under /API/master_controller/ from the data in stubs/clinic.json, keeps users,
 * access tokens, appointments and references in memory, and serves stubs/files under /uploads/.
 * The app keeps the server's own https host: startForApp() points the JVM's HTTPS proxy at this
 * server's tunnel and has the JVM trust the certificate that it makes for that host.
 */
package clinic;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ClinicServer {

    private static final String API = "/API/master_controller/";
    private static final String FILES = "/uploads/";
    private static final Path HOME = Paths.get("stubs");
    private static ClinicServer running;

    private final JsonObject data;
    private final JsonArray users;
    private final Set<String> tokens = new HashSet<>();
    private final JsonArray appointments = new JsonArray();
    private final JsonArray references = new JsonArray();
    private final HttpServer server;

    public ClinicServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(HOME.resolve("clinic.json"))) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        users = data.getAsJsonArray("users");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** A table of the server's data, for a test to change what the server answers. */
    public JsonArray table(String name) {
        return data.getAsJsonArray(name);
    }

    /** Runs the stand-in alone: {@code java clinic.ClinicServer 8080}, from the project's folder. */
    public static void main(String[] args) throws IOException {
        ClinicServer clinic = new ClinicServer(Integer.parseInt(args[0]));
        System.out.println("Stand-in clinic server on 127.0.0.1:" + clinic.port());
    }

    /**
     * Starts the stand-in once, on free ports, and sends the app's HTTPS traffic to it: the JVM's
     * HTTPS proxy is a tunnel to its HTTPS server, whose certificate the JVM is told to trust.
     */
    public static synchronized ClinicServer startForApp() throws IOException {
        if (running == null) {
            running = new ClinicServer(0);
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(running.startHttps()));
        }
        return running;
    }

    /** Starts the HTTPS server with a new certificate for the clinic's host, and its tunnel. */
    private int startHttps() throws IOException {
        Path keys = Files.createTempDirectory("clinic").resolve("clinic.p12");
        String password = "stand-in";
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "clinic", "-keyalg", "RSA", "-validity", "3650",
                    "-dname", "CN=www.hospital.example", "-ext", "SAN=dns:www.hospital.example,dns:hospital.example",
                    "-keystore", keys.toString(), "-storetype", "PKCS12", "-storepass", password)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                store.load(in, password.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(store, password.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            https.createContext("/", this::handle);
            https.start();
            System.setProperty("javax.net.ssl.trustStore", keys.toString());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", password);
            ServerSocket proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
            daemon(() -> tunnel(proxy, https.getAddress().getPort()));
            return proxy.getLocalPort();
        } catch (InterruptedException | GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Takes each caller of the HTTPS proxy on a thread of its own, for as long as the proxy is open. */
    private static void tunnel(ServerSocket proxy, int httpsPort) {
        while (true) {
            try {
                Socket caller = proxy.accept();
                daemon(() -> connect(caller, httpsPort));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers the caller's CONNECT as a proxy does, and joins the caller to the HTTPS server. */
    private static void connect(Socket caller, int httpsPort) {
        try {
            InputStream in = caller.getInputStream();
            for (int matched = 0; matched < 4; ) {
                int b = in.read();
                if (b < 0) {
                    caller.close();
                    return;
                }
                matched = b == "\r\n\r\n".charAt(matched) ? matched + 1 : b == '\r' ? 1 : 0;
            }
            Socket server = new Socket("127.0.0.1", httpsPort);
            caller.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> pipe(server, caller));
            pipe(caller, server);
        } catch (IOException ignored) {
            // the caller has gone
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // the other side has closed
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith(FILES)) {
            Path file = HOME.resolve("files").resolve(path.substring(FILES.length())).normalize();
            boolean found = file.startsWith(HOME.resolve("files")) && Files.isRegularFile(file);
            send(exchange, found ? 200 : 404, found ? Files.readAllBytes(file) : new byte[0],
                    file.toString().endsWith(".pdf") ? "application/pdf" : "image/png");
            return;
        }
        JsonObject reply = path.startsWith(API) ? answer(path.substring(API.length()), params(exchange), exchange) : null;
        if (reply == null) {
            send(exchange, 404, new byte[0], "text/plain");
        } else {
            send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    private JsonObject answer(String call, Map<String, String> p, HttpExchange exchange) {
        switch (call) {
            case "specialization":
            case "department":
            case "purpose":
            case "category":
            case "sub_category":
            case "patient_education":
            case "about_us":
            case "contact_us":
                return list(data.getAsJsonArray(call));
            case "doctor": {
                String specialization = p.getOrDefault("specialization_id", "0");
                String id = p.getOrDefault("id", "0");
                JsonArray doctors = new JsonArray();
                for (JsonObject doctor : rows("doctor")) {
                    if ((specialization.equals("0") || specialization.equals(text(doctor, "specialization_id")))
                            && (id.equals("0") || id.equals(text(doctor, "id")))) {
                        doctors.add(doctor);
                    }
                }
                return list(doctors);
            }
            case "dep_doctor": {
                String department = exchange.getRequestHeaders().getFirst("department_id");
                JsonArray doctors = new JsonArray();
                for (JsonObject doctor : rows("doctor")) {
                    if (text(doctor, "department_id").equals(department)) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(doctor, "id"));
                        row.addProperty("name", text(doctor, "name"));
                        doctors.add(row);
                    }
                }
                return list(doctors);
            }
            case "schedule":
                return list(where("schedule", "doctor_id", p.get("id")));
            case "faq":
                return list(where("faq", "specialization_id", p.get("specialization_id")));
            case "solution": {
                List<String> chosen = Arrays.asList(p.getOrDefault("sub_category_id", "").split(","));
                JsonArray solutions = new JsonArray();
                for (JsonObject solution : rows("solution")) {
                    if (text(solution, "category_id").equals(p.get("category_id"))
                            && chosen.contains(text(solution, "sub_category_id"))) {
                        solutions.add(solution);
                    }
                }
                return list(solutions);
            }
            case "calculator": {
                int week = Integer.parseInt(p.getOrDefault("week", "0"));
                for (JsonObject entry : rows("calculator")) {
                    if (Integer.parseInt(text(entry, "start_week")) <= week && week <= Integer.parseInt(text(entry, "end_week"))) {
                        JsonArray found = new JsonArray();
                        found.add(entry);
                        return list(found);
                    }
                }
                return reply(false, "No data for week " + week);
            }
            case "register":
                return register(p);
            case "login": {
                JsonObject user = user(p.get("email"));
                if (user == null || !text(user, "password").equals(p.get("password"))) {
                    return reply("failed", "Wrong email or password");
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject reply = reply("success", "Logged in");
                reply.addProperty("access_token", token);
                return reply;
            }
            case "forgot_password":
                return forgotPassword(p);
            case "appointment": {
                if (where("doctor", "id", p.get("doctor_id")).size() == 0) {
                    return reply(false, "Unknown doctor");
                }
                if (where("purpose", "id", p.get("purpose_id")).size() == 0) {
                    return reply(false, "Unknown purpose");
                }
                appointments.add(new Gson().toJsonTree(p));
                return reply(true, "Appointment booked for " + p.get("appointment_date"));
            }
            case "reference": {
                if (!tokens.contains(p.get("access_token"))) {
                    return reply(false, "Please log in again");
                }
                references.add(new Gson().toJsonTree(p));
                return reply(true, "Patient referred");
            }
            default:
                return null;
        }
    }

    private JsonObject register(Map<String, String> p) {
        for (String key : new String[]{"name", "email_id", "password", "mobile_no"}) {
            if (p.getOrDefault(key, "").isEmpty()) {
                return reply(false, key + " is required");
            }
        }
        if (user(p.get("email_id")) != null) {
            return reply(false, "This email is already registered");
        }
        users.add(new Gson().toJsonTree(p));
        return reply(true, "Registered, please log in");
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        JsonObject user = user(p.get("email_id"));
        if (user == null) {
            return reply("0", "This email is not registered");
        }
        String password = p.get("password");
        if (password == null) {
            JsonObject reply = reply("1", "Enter your new password");
            reply.addProperty("email_id", text(user, "email_id"));
            return reply;
        }
        if (password.isEmpty() || !password.equals(p.get("cpassword"))) {
            return reply("0", "The passwords do not match");
        }
        user.addProperty("password", password);
        return reply("1", "Password changed, please log in");
    }

    private JsonObject user(String email) {
        JsonArray found = where("users", "email_id", email);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : data.getAsJsonArray(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    private JsonArray where(String table, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonObject row : rows(table)) {
            if (text(row, key).equals(value)) {
                found.add(row);
            }
        }
        return found;
    }

    private static String text(JsonObject row, String key) {
        return row.has(key) ? row.get(key).getAsString() : "";
    }

    private static JsonObject list(JsonArray rows) {
        JsonObject reply = reply(true, rows.size() + " found");
        reply.add("data", rows);
        return reply;
    }

    /** The message goes under both keys that the app's callers read. */
    private static JsonObject reply(Object status, String message) {
        JsonObject reply = new JsonObject();
        reply.add("status", new Gson().toJsonTree(status));
        reply.addProperty("message", message);
        reply.addProperty("msg", message);
        return reply;
    }

    /** The query's parameters and a form body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : (exchange.getRequestURI().getRawQuery() + "&" + body).split("&")) {
            int equals = part.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(part.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(part.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
