/*
 * Wraps ApiClient for review requests; each request runs on a new thread and is answered through a
 * RatingResponseHandler.
 */
package io.swagger.client.api;

import app.store.base.service.RatingResponseHandler;

import io.swagger.client.ApiClient;

import java.io.IOException;

public class IntegrationEndpointsApi {
    public ApiClient a;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** Asks off the main thread for the review summary of the product with the numeric id. */
    public void a(String productId, RatingResponseHandler handler) {
        // The callbacks then run on this background thread, so they must not touch views directly.
        new Thread(() -> {
            try {
                handler.onSuccess(a.get("/reviews/" + productId));
            } catch (IOException e) {
                handler.onFailure(e);
            }
        }).start();
    }
}
