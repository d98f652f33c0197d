// Stand-in for the app's API server, which can't be had here: JDK only, run with
// `java stubs/server/ApiServer.java [port]` (default 8080, the port of base_url).
// POST /users/actions with {"action":"register","payload":{"client":"<id>"}} answers 201 with the
// client's user id (the same for the same client) and a fresh token; every request is printed.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Map<String, String> users = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/users/actions", ApiServer::handle);
        server.start();
        System.out.println("API server stand-in on http://127.0.0.1:" + port + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String action = field(body, "action");
        String client = field(body, "client");
        int status;
        String answer;
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/users/actions")) {
            status = 404;
            answer = "{\"code\":\"not_found\"}";
        } else if (!"register".equals(action)) {
            status = 400;
            answer = "{\"code\":\"unknown_action\"}";
        } else if (client == null || client.isEmpty()) {
            status = 400;
            answer = "{\"code\":\"client_required\"}";
        } else {
            String user = users.computeIfAbsent(client, c -> "user-" + (users.size() + 1));
            status = 201;
            answer = "{\"user\":{\"user\":\"" + user + "\",\"token\":\"" + UUID.randomUUID() + "\"}}";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body
            + " -> " + status + " " + answer);
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // The string value of a JSON field, or null when the body has none.
    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : null;
    }
}
