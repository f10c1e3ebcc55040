/*
 * Stand-in for the data service (https://app.dataservice.example:9443): signs in the partner
 * e-mails it lists with a fresh token, and stores each JSON posted to /service/info with that token.
 */
package example;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class DataService {
    private final Set<String> partners;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Path received;
    private HttpsServer server;

    /**
     * @param partners the partner e-mails it signs in
     * @param received the folder where each posted JSON is stored, as info-N.json
     */
    public DataService(Set<String> partners, Path received) {
        this.partners = partners;
        this.received = received;
    }

    public DataService listen(int port, InputStream keyStore, char[] password) throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(keyStore, password);
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/service/signin", this::signIn);
        server.createContext("/service/info", this::info);
        server.start();
        return this;
    }

    public void close() {
        server.stop(0);
    }

    private void signIn(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        String user = "";
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("username=")) {
                user = URLDecoder.decode(parameter.substring(9), StandardCharsets.UTF_8);
            }
        }
        if (!"POST".equals(exchange.getRequestMethod()) || !partners.contains(user)) {
            send(exchange, 401, "{\"message\":\"Unknown partner\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        send(exchange, 200, "{\"message\":\"Signed in as " + user + "\",\"token\":\"" + token + "\"}");
    }

    private void info(HttpExchange exchange) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (!"POST".equals(exchange.getRequestMethod()) || authorization == null
                || !tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
            send(exchange, 401, "{\"message\":\"Invalid token\"}");
            return;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        synchronized (this) {
            Files.createDirectories(received);
            Path file;
            try (var existing = Files.list(received)) {
                file = received.resolve("info-" + (existing.count() + 1) + ".json");
            }
            Files.write(file, body);
            System.out.println("Data service received " + file);
        }
        send(exchange, 200, "{\"message\":\"Stored\"}");
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
