/*
 * Application singleton holding the API client, the login state, the viewed products and the cart,
 * which is kept as a map from variant id to quantity.
 */
package com.belrito;

import android.app.Application;

import app.store.base.model.Product;
import app.store.theme.R;

import io.swagger.client.ApiClient;

import java.util.ArrayList;
import java.util.HashMap;

/** The store app; its cart is a quantity for each variant id. */
public class BelritoApplication extends Application {
    public static BelritoApplication instance;
    public ApiClient apiClient;
    public String authToken;
    public boolean isLoggedIn;
    public ArrayList<Product> viewedProducts = new ArrayList<>();
    private final HashMap<String, Integer> variantQuantities = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Other classes reach the app through this static field, which stays null until onCreate
        // runs.
        instance = this;
        apiClient = new ApiClient(getString(R.string.api_base_path));
    }

    public void setVariantQuantity(String variantId, Integer quantity) {
        // Replaces the stored quantity. Callers that want to add must read the old value first, as
        // ThemeUtil.addToCart does.
        variantQuantities.put(variantId, quantity);
    }

    public HashMap<String, Integer> getVariantQuantities() {
        // Returns the live map, not a copy.
        return variantQuantities;
    }
}
