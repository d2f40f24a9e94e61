// Stand-in for the app's API server: answers each action with a JSON file from a data folder.
package apiserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;

/**
 * Plain HTTP server on 127.0.0.1. The request path is the action: {@code /login} is answered with
 * {@code <data>/login.json}, {@code /api/newsList} with {@code <data>/api/newsList.json}; a path naming a
 * data file with its extension ({@code /files/upgrade.apk}) gets that file's bytes. An action
 * without a file gets HTTP 404 and an error in the app's Result form
 * ({@code {"status":"error","reason":"..."}}). Each request's method, action and parameters are
 * printed.
 *
 * <pre>
 * java -cp ... apiserver.ApiStandIn [port] [dataDir]     (port 0 = any free port)
 * </pre>
 * The app reaches it when the system property {@code health.api.base} is {@link #getBaseUrl()}.
 */
public class ApiStandIn {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final HttpServer server;
    private final File dataDir;
    private final PrintStream log;

    private ApiStandIn(HttpServer server, File dataDir, PrintStream log) {
        this.server = server;
        this.dataDir = dataDir;
        this.log = log;
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 picks a free port) answering from dataDir. */
    public static ApiStandIn start(int port, File dataDir) throws IOException {
        return start(port, dataDir, System.out);
    }

    public static ApiStandIn start(int port, File dataDir, PrintStream log) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final ApiStandIn standIn = new ApiStandIn(server, dataDir.getCanonicalFile(), log);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                standIn.answer(exchange);
            }
        });
        server.start();
        return standIn;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Base address for the app's {@code health.api.base} setting, ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String action = exchange.getRequestURI().getPath();
        while (action.startsWith("/")) {
            action = action.substring(1);
        }
        String params = readParams(exchange);
        log.println("[api] " + exchange.getRequestMethod() + " " + action + (params.isEmpty() ? "" : " " + params));

        File file = new File(dataDir, action + ".json").getCanonicalFile();
        File raw = new File(dataDir, action).getCanonicalFile();
        byte[] body;
        int status;
        String type = "application/json;charset=utf-8";
        if (!action.isEmpty() && file.getPath().startsWith(dataDir.getPath() + File.separator) && file.isFile()) {
            // {{base}} in the data stands for this server's address (links to files served here)
            body = new String(Files.readAllBytes(file.toPath()), UTF8).replace("{{base}}", getBaseUrl()).getBytes(UTF8);
            status = 200;
        } else if (!action.isEmpty() && raw.getPath().startsWith(dataDir.getPath() + File.separator) && raw.isFile()) {
            // a data file named with its extension (e.g. files/upgrade.apk) is sent as it is
            body = Files.readAllBytes(raw.toPath());
            status = 200;
            type = "application/octet-stream";
        } else {
            body = ("{\"status\":\"error\",\"reason\":\"没有此接口的数据：" + action.replace("\"", "") + "\"}").getBytes(UTF8);
            status = 404;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Query string plus a url-encoded body, decoded; other bodies are shown by type and size. */
    private static String readParams(HttpExchange exchange) throws IOException {
        StringBuilder sb = new StringBuilder();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            sb.append(URLDecoder.decode(query, "UTF-8"));
        }
        byte[] body = readAll(exchange.getRequestBody());
        if (body.length > 0) {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (sb.length() > 0) {
                sb.append('&');
            }
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                sb.append(URLDecoder.decode(new String(body, UTF8), "UTF-8"));
            } else {
                sb.append("<").append(type).append(", ").append(body.length).append(" bytes>");
            }
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        ApiStandIn standIn = start(port, data);
        System.out.println("API stand-in at " + standIn.getBaseUrl() + " answering from " + data.getCanonicalPath());
        System.out.println("Point the app at it with -D" + "health.api.base=" + standIn.getBaseUrl());
    }
}
