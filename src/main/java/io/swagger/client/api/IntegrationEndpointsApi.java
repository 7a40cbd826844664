package io.swagger.client.api;

import app.store.base.service.RatingResponseHandler;

import io.swagger.client.ApiClient;

public class IntegrationEndpointsApi {
    public ApiClient a;

    public IntegrationEndpointsApi(ApiClient apiClient) {
        a = apiClient;
    }

    /** Asks, off the main thread, for the review summary of the product with the numeric id. */
    public void a(String productId, RatingResponseHandler handler) {
        new Thread(() -> {
            String body;
            try {
                body = a.get("/reviews/" + productId);
            } catch (Exception e) {
                handler.onFailure(e);
                return;
            }
            handler.onSuccess(body);
        }).start();
    }
}
