package com.netpower.rb_common.Feedback;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the maker's feedback server: takes POST /feedback forms and logs "contact\tcontent" lines. */
public class FeedbackServer {
    private final HttpServer server;
    private final List<String> received = new ArrayList<>();

    public FeedbackServer(int port, File log) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/feedback", exchange -> {
            int code = 405;
            if (exchange.getRequestMethod().equals("POST")) {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
                String line = (form.getOrDefault("contact", "") + "\t" + form.getOrDefault("content", "")).replace('\n', ' ');
                synchronized (received) {
                    received.add(line);
                    try (Writer out = new FileWriter(log, true)) {
                        out.write(line + "\n");
                    }
                }
                code = 200;
            }
            byte[] reply = (code == 200 ? "ok" : "POST only").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        FeedbackServer server = new FeedbackServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765,
                new File(args.length > 1 ? args[1] : "feedback.log"));
        System.out.println("Feedback server on port " + server.port());
    }
}
