// Stand-in for the store backend's review endpoint: a JDK HTTP server on 127.0.0.1 and a free port. It
// keeps the ratings given to it per product id and answers GET /reviews/<id> with their count and
// average, 404 for a product it has no ratings for and 401 without the right auth token.
package app.store.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReviewServer {
    private final HttpServer server;
    private final String authToken;
    private final Map<String, List<Integer>> ratings = new ConcurrentHashMap<>();

    public ReviewServer(String authToken) throws IOException {
        this.authToken = authToken;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/reviews/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void addRating(String productId, int stars) {
        ratings.computeIfAbsent(productId, id -> new CopyOnWriteArrayList<>()).add(stars);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        List<Integer> given = ratings.get(exchange.getRequestURI().getPath().substring("/reviews/".length()));
        if (!("Bearer " + authToken).equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
            exchange.sendResponseHeaders(401, -1);
        } else if (given == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            double average = given.stream().mapToInt(Integer::intValue).average().getAsDouble();
            byte[] body = ("{\"reviewCount\":" + given.size() + ",\"averageRating\":" + average + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }
}
