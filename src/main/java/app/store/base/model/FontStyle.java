/*
 * Style names that ThemeUtil.getTypeface turns into sans-serif font family names.
 */
package app.store.base.model;

public enum FontStyle {
    DEFAULT, LIGHT, MEDIUM
}
