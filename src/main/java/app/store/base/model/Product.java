/*
 * Holds one product as the screens show it: display-ready price strings beside a numeric price,
 * image URLs, variants, option names, and a favourite flag that setFavorite may change. The lists
 * start empty, and the getters hand out the live lists, so changes made through them change the
 * product. Identity rests on the id alone.
 */
package app.store.base.model;

import java.util.ArrayList;

/** Its id is the Base64 of "gid://shopify/Product/" and a number. */
public class Product {
    /**
     * Must be non-null, because equals and hashCode call methods on it.
     */
    public String id;
    public String title;
    public String vendor;
    public String briefDescription;
    public String descriptionHtml;
    /**
     * Text ready for display, such as "$40.00"; priceValue holds the number.
     */
    public String priceText;
    public String oldPriceText;
    public Double priceValue;
    public String currencyCode;
    public String imageUrl;
    public ArrayList<String> images = new ArrayList<>();
    public String shareLink;
    public String onlineStoreUrl;
    public ArrayList<Variant> variants = new ArrayList<>();
    public ArrayList<String> options = new ArrayList<>();
    public boolean availableForSale;
    public boolean favorite;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getVendor() {
        return vendor;
    }

    public String getBriefDescription() {
        return briefDescription;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public String getPriceText() {
        return priceText;
    }

    public String getOldPriceText() {
        return oldPriceText;
    }

    public Double getPriceValue() {
        return priceValue;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getOnlineStoreUrl() {
        return onlineStoreUrl;
    }

    public ArrayList<Variant> getVariants() {
        return variants;
    }

    public ArrayList<String> getOptions() {
        return options;
    }

    public boolean isAvailableForSale() {
        return availableForSale;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public boolean equals(Object other) {
        // Two objects with the same id are equal whatever their other fields hold, so list lookups
        // such as contains, and RecommendedProductsLoader's filter, match by id.
        return other instanceof Product && id.equals(((Product) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
