/*
 * Refills the detail screen's recommendedProducts with every product from v2.C().a(Product.class)
 * except the one shown. It then refreshes the adapter and shows either the list or the empty view.
 */
package app.store.theme.action;

import android.view.View;

import app.store.base.model.Product;

import com.belrito.theme4.activity.Theme4ProductDetailActivity;

import h.d.v2;

public class RecommendedProductsLoader implements Runnable {
    private final Theme4ProductDetailActivity activity;

    public RecommendedProductsLoader(Theme4ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Cleared first so that running again does not duplicate entries.
        activity.recommendedProducts.clear();
        for (Product product : v2.C().a(Product.class)) {
            // Product.equals compares ids, so any object with the shown product's id is skipped.
            if (!product.equals(activity.product)) {
                activity.recommendedProducts.add(product);
            }
        }
        // This touches views, so it must run on the main thread.
        activity.relatedProductsAdapter.notifyDataSetChanged();
        boolean none = activity.recommendedProducts.isEmpty();
        activity.noRecommendedView.setVisibility(none ? View.VISIBLE : View.GONE);
        activity.relatedProductsRecycler.setVisibility(none ? View.GONE : View.VISIBLE);
    }
}
