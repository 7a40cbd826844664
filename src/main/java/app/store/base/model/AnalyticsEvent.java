/*
 * Holds one analytics event as strings plus an optional number, which prepareProductView fills in
 * place.
 */
package app.store.base.model;

public class AnalyticsEvent {
    public enum Action { FAVOURITE, UNFAVOURITE, SHARE, VIEW }

    public enum Category { PRODUCT }

    public String action;
    public String category;
    public String label;
    public Long value;

    public void prepareProductView(String productName) {
        // Enum toString gives the constant's name, so action becomes "VIEW" and category becomes
        // "PRODUCT".
        action = Action.VIEW.toString();
        category = Category.PRODUCT.toString();
        label = productName;
        value = null;
    }
}
