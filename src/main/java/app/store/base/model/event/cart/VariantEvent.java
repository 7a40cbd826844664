/*
 * Declares no members, so an instance carries nothing beyond its type.
 */
package app.store.base.model.event.cart;

public class VariantEvent {
}
