// Stand-in for the servers the app talks to: its own api, care and accounts backends, Google Places,
// the S3 bucket and SurveyGizmo. One small HTTP server on 127.0.0.1; each Retrofit interface the app
// builds is answered by one Service class in this package, from the requests and the in-memory state.
package com.garbevo.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Start with {@link #start(BackendState)} (a free port) and point the app at {@link #url()} through the
 * system property {@code garbevo.backend.url}. A request carrying an Authorization header that is not a
 * token this server issued is answered 401, whatever its path.
 */
public final class BackendServer {

    /** The services, one per Retrofit interface; a part that needs another one adds it here. */
    static List<Service> services() {
        return Arrays.asList(
                new AuthBackend(), new AccountsBackend(), new ProfilesBackend(), new ReadingsBackend(),
                new DiagnosisBackend(), new MedicationBackend(), new MasterEventsBackend(),
                new CalibrationParamsBackend(), new SerializationBackend(), new PromoBackend(),
                new SponsorBackend(), new PlacesBackend(), new GooglePlacesBackend(), new CareCenterBackend(),
                new TriageBackend(), new AetnaBackend(), new GroupsBackend(), new GroupMessagesBackend(),
                new FirmwareBackend(), new S3LoaderBackend(), new SurveygizmoBackend());
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final BackendState state;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(BackendState state, int port) throws IOException {
        this.state = state;
        for (Service service : services()) {
            service.routes(new Routes(service));
        }
        // literal routes before those with parameters, so "/group/join" is not read as a group id
        routes.sort(Comparator.comparingInt(r -> r.names.size()));
        // Only the loopback address is bound, so unlike the servers it answers for, this one can
        // be reached from this machine alone.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static BackendServer start(BackendState state) throws IOException {
        return new BackendServer(state, 0);
    }

    /** Starts on the given port, e.g. again on the port of a server that was stopped. */
    public static BackendServer start(BackendState state, int port) throws IOException {
        return new BackendServer(state, port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app, e.g. http://127.0.0.1:40123 */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public BackendState state() {
        return state;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Runs the stand-in until the process ends: {@code BackendServer [DIR]}, where DIR holds what the run
     * provides (see {@link BackendState#load(File)}). Prints the address to use as garbevo.backend.url.
     */
    public static void main(String[] args) throws IOException {
        BackendState state = args.length > 0 ? BackendState.load(new File(args[0])) : new BackendState();
        BackendServer server = start(state);
        System.out.println("garbevo.backend.url=" + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Call call = null;
        try {
            call = new Call(exchange, readAll(exchange.getRequestBody()));
            state.log(call);
            String auth = call.header("Authorization");
            if (auth != null && state.accountForToken(auth) == null) {
                reply = Reply.error(401, "invalid_token");
            } else {
                // one request at a time, so a handler sees and changes the records alone
                synchronized (state) {
                    reply = dispatch(call);
                }
            }
        } catch (Reply.Failure failure) {
            reply = failure.reply;
        } catch (RuntimeException e) {
            reply = Reply.error(400, String.valueOf(e.getMessage()));
        }
        byte[] body = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Reply dispatch(Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(call.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(call.method)) {
                continue;
            }
            for (int i = 0; i < route.names.size(); i++) {
                call.params.put(route.names.get(i), decode(m.group(i + 1)));
            }
            Object result = route.handler.handle(call, state);
            return result instanceof Reply ? (Reply) result : Reply.json(200, result);
        }
        return Reply.error(pathKnown ? 405 : 404, "no route for " + call.method + " " + call.path);
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One Retrofit interface the app uses, answered by the routes it declares. */
    interface Service {
        void routes(Routes routes);
    }

    interface Handler {
        /** Returns a {@link Reply}, or an object sent as a 200 JSON body. */
        Object handle(Call call, BackendState state);
    }

    /** What a service declares: a method and a path with {name} parts, and its handler. */
    final class Routes {
        private final Service service;

        Routes(Service service) {
            this.service = service;
        }

        void get(String path, Handler handler) {
            add("GET", path, handler);
        }

        void post(String path, Handler handler) {
            add("POST", path, handler);
        }

        void put(String path, Handler handler) {
            add("PUT", path, handler);
        }

        void patch(String path, Handler handler) {
            add("PATCH", path, handler);
        }

        void delete(String path, Handler handler) {
            add("DELETE", path, handler);
        }

        private void add(String method, String path, Handler handler) {
            routes.add(new Route(method, path, handler));
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString());
        }
    }

    /** A request as the services see it. */
    static final class Call {
        final String method;
        final String path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, List<String>> query = new LinkedHashMap<>();
        final Map<String, List<String>> headers = new LinkedHashMap<>();
        final byte[] body;

        Call(HttpExchange exchange, byte[] body) {
            this.method = exchange.getRequestMethod();
            this.path = exchange.getRequestURI().getRawPath();
            this.body = body;
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                }
            }
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(), values));
        }

        String param(String name) {
            return params.get(name);
        }

        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String header(String name) {
            List<String> values = headers.get(name.toLowerCase());
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The JSON body as an object; a missing or non-object body is a bad form (400). */
        com.google.gson.JsonObject json() {
            try {
                com.google.gson.JsonElement element = com.google.gson.JsonParser.parseString(bodyText());
                if (element.isJsonObject()) {
                    return element.getAsJsonObject();
                }
            } catch (RuntimeException ignored) {
            }
            throw Reply.fail(400, "a JSON object body is required");
        }
    }

    /** A status and a body. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        static Reply json(int status, Object body) {
            return new Reply(status, GSON.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        static Reply bytes(byte[] body, String contentType) {
            return new Reply(200, body, contentType);
        }

        static Reply empty(int status) {
            return new Reply(status, new byte[0], "text/plain");
        }

        static Reply error(int status, String error) {
            com.google.gson.JsonObject body = new com.google.gson.JsonObject();
            body.addProperty("error", error);
            return json(status, body);
        }

        /** Thrown by a handler to answer with an error at once. */
        static Failure fail(int status, String error) {
            return new Failure(error(status, error));
        }

        static final class Failure extends RuntimeException {
            final Reply reply;

            Failure(Reply reply) {
                super(null, null, false, false);
                this.reply = reply;
            }
        }
    }
}
