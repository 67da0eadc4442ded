/*
 * Stand-in for the maker's servers (usage trace, api, feedback, update config, page scripts) and
 * for the media files a page answer points at. It is not part of the app: tests start it in-process
 * and point AppConfig's URL settings (and EventBuilder.serverUrl) at it; the README's start command
 * runs main(). It listens on 127.0.0.1 only, records every request it gets, serves GET of files from
 * a folder, and answers the paths registered with handle(). Other stand-in endpoints are added the
 * same way: one handle(...) call in registerDefaults().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** One request as received. */
    public static final class Request {
        public final String method;
        public final String path;
        /** The raw query string, or null. */
        public final String query;
        /** Header names as the client sent them (first letter upper-cased by the HTTP server). */
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query);
        }
    }

    /** An answer: status, content type and body. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final byte[] body;

        public Answer(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Answer json(int status, String json) {
            return new Answer(status, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One posted multipart form: its text fields, and each file part's file name and bytes. */
    public static final class Form {
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
    }

    /** Answers one endpoint. */
    public interface Handler {
        Answer answer(StandInServer server, Request request) throws IOException;
    }

    private final HttpServer http;
    private final File folder;
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final List<Form> forms = new ArrayList<>();

    private StandInServer(File folder, int port) throws IOException {
        this.folder = folder;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        registerDefaults();
        http.start();
    }

    /** Starts on a free port, serving files from [folder]. */
    public static StandInServer start(File folder) throws IOException {
        return new StandInServer(folder, 0);
    }

    public static StandInServer start(File folder, int port) throws IOException {
        return new StandInServer(folder, port);
    }

    /** The built-in endpoints. */
    private void registerDefaults() {
        // Usage trace: AppConfig.serverUrl = url("/trace"). Its getconfig answer sends the events to
        // /trace/events, where each post is stored (see requests()) and answered with success.
        handle("GET", "/trace", (s, r) -> Answer.json(200,
                "{\"url\":\"" + s.url("/trace/events") + "\",\"is_module_disable\":false}"));
        handle("POST", "/trace/events", (s, r) -> Answer.json(200, "{\"code\":0}"));
        // Feedback: AppConfig.feedbackUrl = url("/feedback"). The multipart form is stored (see
        // forms()); the app reads only the status. A file over 5 MB is refused as the app's own
        // check words it.
        handle("POST", "/feedback", (s, r) -> {
            Form form = form(r);
            for (byte[] file : form.files.values()) {
                if (file.length > 5_242_880) {
                    return new Answer(413, "text/plain", "File too large (>5MB)".getBytes(StandardCharsets.UTF_8));
                }
            }
            synchronized (forms) {
                forms.add(form);
            }
            return Answer.json(200, "{\"code\":0}");
        });
        // Licence api: AppConfig.apiUrl = AppConfig.apiBaseUrl = url("/api"). A login is always
        // refused, whatever it carries. A logout and an account-info call answer errorCode 0 for a
        // bearer token, 401 without one.
        handle("POST", "/api/login", (s, r) -> Answer.json(403,
                "{\"errorCode\":403,\"message\":\"The licence server refuses every login here.\"}"));
        Handler bearer = (s, r) -> {
            String auth = r.header("Authorization");
            return auth != null && auth.startsWith("Bearer ") && auth.length() > 7
                    ? Answer.json(200, "{\"errorCode\":0}") : Answer.json(401, "{\"errorCode\":401}");
        };
        handle("POST", "/api/logout", bearer);
        handle("POST", "/api/account-info", bearer);
    }

    /** Sets (or replaces) the answer of [method] [path]. */
    public void handle(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>" followed by [path]. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /** Every request received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The requests received on [path]. */
    public List<Request> requests(String path) {
        List<Request> out = new ArrayList<>();
        for (Request r : requests()) if (r.path.equals(path)) out.add(r);
        return out;
    }

    /** The multipart forms stored by the feedback endpoint, oldest first. */
    public List<Form> forms() {
        synchronized (forms) {
            return new ArrayList<>(forms);
        }
    }

    /** Splits a multipart/form-data body into its fields and files. */
    static Form form(Request r) {
        String type = r.header("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 maps each byte to one char, so file bytes come back unchanged.
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("filename=\"([^\"]*)\"");
        Form form = new Form();
        for (String part : body.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher n = name.matcher(part);
            if (head < 0 || !n.find() || n.start() > head) continue;
            byte[] content = part.substring(head + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            Matcher f = fileName.matcher(part.substring(0, head));
            if (f.find()) {
                form.fileNames.put(n.group(1), f.group(1));
                form.files.put(n.group(1), content);
            } else {
                form.fields.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(),
                ex.getRequestURI().getRawQuery(), new LinkedHashMap<>(ex.getRequestHeaders()),
                ex.getRequestBody().readAllBytes());
        synchronized (requests) {
            requests.add(req);
        }
        Answer answer;
        try {
            Handler handler = handlers.get(req.method + " " + req.path);
            answer = handler != null ? handler.answer(this, req) : file(req);
        } catch (RuntimeException | IOException e) {
            answer = new Answer(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", answer.contentType);
        ex.sendResponseHeaders(answer.status, answer.body.length == 0 ? -1 : answer.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** GET of a file under the folder; 404 for anything else. */
    private Answer file(Request req) throws IOException {
        File f = new File(folder, req.path).getCanonicalFile();
        if (req.method.equals("GET") && f.isFile() && f.getPath().startsWith(folder.getCanonicalPath())) {
            String type = Files.probeContentType(f.toPath());
            return new Answer(200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
        }
        return new Answer(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    /** Usage: StandInServer FOLDER [PORT]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(new File(args.length > 0 ? args[0] : "."),
                args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println(server.url(""));
    }
}
