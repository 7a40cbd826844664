/*
 * Posted by ThemeUtil.addToCart after a variant quantity is written; it carries no data.
 */
package app.store.base.model.event;

public class CartChangedEvent {
}
