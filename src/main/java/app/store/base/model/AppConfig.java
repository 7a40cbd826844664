/*
 * Holds the store's flags plus a map from each integration name to that integration's key-value
 * settings. The instance getters read this object's own fields. The static helpers ignore any
 * instance and always read the AppConfig that RealmHelper.getConfig returns for v2.C().
 */
package app.store.base.model;

import app.data.realm.query.RealmHelper;

import h.d.v2;

import java.util.HashMap;

/** The store's settings; an active integration is listed with its values. */
public class AppConfig {
    public boolean recommendationEnabled;
    public boolean shareLinkUsed;
    public boolean feedbackEnabled;
    public boolean vendorVisible;
    public HashMap<String, HashMap<String, String>> integrations = new HashMap<>();

    public boolean isRecommendationEnabled() {
        return recommendationEnabled;
    }

    public boolean useShareLink() {
        return shareLinkUsed;
    }

    public boolean isFeedbackEnabled() {
        return feedbackEnabled;
    }

    public boolean isVendorVisible() {
        return vendorVisible;
    }

    /**
     * An integration counts as active when its name is a key of integrations, even if its value
     * map is empty.
     */
    public static boolean isIntegrationActive(String name) {
        return integration(name) != null;
    }

    public static boolean isZakekeActive() {
        return isIntegrationActive("zakeke");
    }

    public static String getIntegrationValue(String name, String key) {
        HashMap<String, String> values = integration(name);
        // Null when the integration is absent, or when it is present but lacks the key.
        return values == null ? null : values.get(key);
    }

    private static HashMap<String, String> integration(String name) {
        return RealmHelper.getConfig(v2.C()).integrations.get(name);
    }
}
