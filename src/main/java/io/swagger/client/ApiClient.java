/*
 * Makes authenticated GET requests under a base path and returns the body as UTF-8 text. d stores
 * the bearer token used on every later request.
 */
package io.swagger.client;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiClient {
    public String basePath;
    private String authToken;

    public ApiClient(String basePath) {
        this.basePath = basePath;
    }

    /** Sets the auth token. */
    public void d(String token) {
        authToken = token;
    }

    /** The body of a GET below the base path; any answer but 200 throws. */
    public String get(String path) throws IOException {
        // Paths are appended as they are: base B and path "/reviews/7001" give B/reviews/7001.
        HttpURLConnection connection = (HttpURLConnection) new URL(basePath + path).openConnection();
        connection.setRequestProperty("Authorization", "Bearer " + authToken);
        // getResponseCode sends the request. A 404 becomes an IOException reading "HTTP 404 for"
        // followed by the path.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
