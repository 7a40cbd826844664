/*
 * Posted by VariantAdapter with the variant just selected, held in a final field.
 */
package app.store.base.model.event;

import app.store.base.model.Variant;

public class VariantSelectEvent {
    public final Variant variant;

    public VariantSelectEvent(Variant variant) {
        this.variant = variant;
    }
}
