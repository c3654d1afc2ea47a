package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the school's server, which can't be had here. Each call under /api/ is answered
 * with JSON built from the request it received (method, path with query, body): an object for
 * eventactivity-add, a one-element array for the others. The system property port sets its port,
 * 8080 by default.
 */
public class SchoolServer {

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", 8080);
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/api/", exchange -> {
            Map<String, String> request = new LinkedHashMap<>();
            request.put("method", exchange.getRequestMethod());
            request.put("path", exchange.getRequestURI().toString());
            request.put("body", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            System.out.println(request);
            String json = new Gson().toJson(request);
            if (!exchange.getRequestURI().getPath().equals("/api/eventactivity-add")) {
                json = "[" + json + "]";
            }
            byte[] reply = json.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.out.println("Stand-in school server on http://localhost:" + port + "/api/");
    }
}
