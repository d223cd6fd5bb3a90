/*
 * Stands in for the app's backend: fund data, sign-in, portfolio and orders, the P-Money wallet,
 * proposals, simulated portfolios, fund builder plans and recommended portfolios. It listens on
 * 127.0.0.1 only and keeps its state in memory; requests change it. The app reaches it when the
 * system property fsm.server holds baseUrl() (AppContext.serverUrl keeps each base URL's path).
 *
 * Users it knows (user / password: accounts):
 *   somchai / Fund1234  : 0012345 (risk level 7, P-Money), 0012346 (risk level 4, P-Money)
 *   malee   / Malee5678 : 0023456 (risk level 8, P-Money)
 *   anan    / Anan2468  : 0034567 (risk level 3, no P-Money)
 *   wanida  / Wanida1357: 0045678 (risk level 5, no P-Money; FCN flag X: must first accept the FCN terms)
 *   prasit  / Prasit9753: 0056789 (no suitability test on record, so sign-in carries the KYC warning)
 *   kittipong / Kitti2580: 0067890 (P-Money; sign-in asks for the two-factor check, web/two-factor, and gives
 *                          the device its id for this user: the device is its "device" cookie)
 *   napat   / Napat3690 : 0078901 (sign-in carries a full-screen notice, web/notice-full)
 *   suda    / Suda4826  : 0089012 (sign-in carries a notice shown in a dialog, web/notice-dialog)
 *   chai    / Chai1593  : 0090123 (sign-in is refused with a page to act on, web/action-required)
 * The OTP for a withdrawal comes back from api/OTP in the field "otp" as well, and otpCode(ref)
 * gives it to a test (standing in for the SMS; the app itself reads ref_Code and token only).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StandInServer {

    /** Answers one request; returns an object to send as JSON, or a Reply. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A reply with its own status, type or bytes. */
    record Reply(int status, String type, byte[] body) {
        static Reply json(int status, Object o) {
            return new Reply(status, "application/json; charset=utf-8", OUT.toJson(o).getBytes(StandardCharsets.UTF_8));
        }

        static Reply text(int status, String s) {
            return new Reply(status, "text/plain; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One request: its path parameters, query, headers and body. */
    static final class Req {
        String method, path, base, body;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> query = new HashMap<>();
        HttpExchange ex;

        String p(String name) {
            return params.get(name);
        }

        String q(String name) {
            return query.get(name);
        }

        double qd(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v.replace(',', '.'));
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonElement json() {
            return body == null || body.isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(body);
        }

        JsonObject obj() {
            JsonElement e = json();
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        JsonArray arr() {
            JsonElement e = json();
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    /** Thrown for an unknown account, fund or order: answered with 404. */
    static final class Missing extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Missing(String message) {
            super(message);
        }
    }

    private record Route(String method, String[] parts, Handler h) {}

    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    /** Dates go out as ISO 8601 with an offset, which the app's default Gson reads. */
    static final Gson OUT = new GsonBuilder().serializeNulls().disableHtmlEscaping()
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (d, t, c) ->
                    new JsonPrimitive(ISO.format(d.toInstant().atZone(State.ZONE))))
            .create();
    /** Base prefixes of the app's base URLs; a request path is routed after its prefix. */
    private static final String[] PREFIXES = {"/service/gateway/", "/service/gw/", "/FundSmart/", "/FundApp/", "/fund/", "/app/", "/api/"};

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<>();
    final State state = new State();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        FundApi.register(this);
        AccountApi.register(this);
        WalletApi.register(this);
        PlanApi.register(this);
        on("GET", "img/{name}", r -> png(r.p("name")));
        on("GET", "img/{dir}/{name}", r -> png(r.p("dir") + r.p("name")));
        on("GET", "files/{dir}/{name}", r -> pdf(r.p("dir") + " " + r.p("name")));
        // The web pages: the app opens some and posts its parameters to others.
        for (String method : new String[]{"GET", "POST"}) {
            on(method, "web/{page}", r -> html(r.p("page")));
            on(method, "info/{page}", r -> html(r.p("page")));
            on(method, "api/Account/{page}", r -> html(r.p("page")));
        }
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer s = new StandInServer(port);
        s.http.start();
        return s;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The code sent (as by SMS) with the OTP whose reference the app shows. */
    public String otpCode(String ref) {
        synchronized (state) {
            return state.otps.values().stream().filter(o -> o.ref.equals(ref)).map(o -> o.code).findFirst().orElse(null);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println(s.baseUrl());
    }

    void on(String method, String pattern, Handler h) {
        routes.add(new Route(method, pattern.split("/"), h));
    }

    private void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req r = new Req();
            r.ex = ex;
            r.method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            r.base = host != null ? "http://" + host : baseUrl();
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) r.query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            Route route = null;
            for (String prefix : PREFIXES) {
                if (path.startsWith(prefix) && (route = match(r, path.substring(prefix.length()))) != null) break;
            }
            if (route == null) route = match(r, path.substring(1));
            if (route == null) {
                reply = Reply.json(404, obj("message", "No such path: " + r.method + " " + path));
            } else {
                Object out;
                synchronized (state) {
                    out = route.h.handle(r);
                }
                reply = out instanceof Reply rep ? rep : Reply.json(200, out);
            }
        } catch (Missing e) {
            reply = Reply.json(404, obj("message", e.getMessage()));
        } catch (Exception e) {
            reply = Reply.json(400, obj("message", String.valueOf(e.getMessage())));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        // A HEAD request gets the status and headers of the GET, without the body.
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head) ex.getResponseBody().write(reply.body);
        ex.close();
    }

    private Route match(Req r, String path) {
        String[] segs = path.endsWith("/") ? path.substring(0, path.length() - 1).split("/") : path.split("/");
        for (Route route : routes) {
            if (!route.method.equals(r.method.equals("HEAD") ? "GET" : r.method) || route.parts.length != segs.length) continue;
            Map<String, String> found = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.length && ok; i++) {
                String part = route.parts[i], seg = dec(segs[i]);
                if (part.startsWith("{")) found.put(part.substring(1, part.length() - 1), seg);
                else ok = part.equalsIgnoreCase(seg);
            }
            if (ok) {
                r.params.putAll(found);
                r.path = path;
                return route;
            }
        }
        return null;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** A map kept in insertion order, from alternating keys and values. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    /** Reads a date the app sent: its Gson default form, ISO 8601, dd/MM/yyyy or yyyyMMdd. */
    static LocalDate date(String s) {
        if (s == null || s.isBlank()) return null;
        try {
            return new Gson().fromJson(new JsonPrimitive(s), Date.class).toInstant().atZone(State.ZONE).toLocalDate();
        } catch (Exception ignored) {
        }
        for (String f : new String[]{"dd/MM/yyyy", "yyyy-MM-dd", "yyyyMMdd"}) {
            try {
                return new SimpleDateFormat(f).parse(s).toInstant().atZone(State.ZONE).toLocalDate();
            } catch (Exception ignored) {
            }
        }
        return null;
    }

    private static Reply png(String seed) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((seed.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A one-page PDF that shows its title. */
    static Reply pdf(String title) {
        String text = title.replaceAll("[()\\\\]", " ");
        String stream = "BT /F1 18 Tf 60 760 Td (" + text + ") Tj ET";
        String[] objs = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return new Reply(200, "application/pdf", sb.toString().getBytes(StandardCharsets.ISO_8859_1));
    }

    private static Reply html(String page) {
        String body = "<html><head><meta name=\"viewport\" content=\"width=device-width\"><title>" + page
                + "</title></head><body><h2>" + page + "</h2><p>Stand-in page.</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }
}
