/*
 * Describes one variant: its option values, price strings, image and stock. VariantAdapter reads
 * priceText, oldPriceText and imageUrl straight from the fields.
 */
package app.store.base.model;

import java.util.ArrayList;

/** A buyable form of a product; the stock info is its stock, when known. */
public class Variant {
    public String id;
    public ArrayList<SelectedOption> selectedOptions = new ArrayList<>();
    public boolean availableForSale;
    /**
     * PlusClickListener treats null as no limit; otherwise it will not raise the amount past this
     * value.
     */
    public Integer stockInfo;
    public String priceText;
    public String oldPriceText;
    /**
     * Matched by equals against the product's images to pick the pager page.
     */
    public String imageUrl;

    public static class SelectedOption {
        public String value;

        public SelectedOption(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public String getId() {
        return id;
    }

    public ArrayList<SelectedOption> getSelectedOptions() {
        return selectedOptions;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public Integer getStockInfo() {
        return stockInfo;
    }
}
