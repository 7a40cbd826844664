/*
 * Review summary that RatingResponseHandler fills from the reviewCount and averageRating JSON
 * fields.
 */
package app.store.base.model;

public class ProductRating {
    public int reviewCount;
    public float averageRating;
}
