/*
 * Picks single objects out of the list that realm.a gives for a class: a product by its id, or the
 * last AppConfig in that list.
 */
package app.data.realm.query;

import app.store.base.model.AppConfig;
import app.store.base.model.Product;

import h.d.v2;

import java.util.List;

public class RealmHelper {
    public static Product findProduct(v2 realm, String id) {
        // The first product whose id equals the given one wins; null comes back when none does.
        for (Product product : realm.a(Product.class)) {
            if (product.getId().equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** The config stored last, or null before one is stored. */
    public static AppConfig getConfig(v2 realm) {
        List<AppConfig> configs = realm.a(AppConfig.class);
        return configs.isEmpty() ? null : configs.get(configs.size() - 1);
    }
}
