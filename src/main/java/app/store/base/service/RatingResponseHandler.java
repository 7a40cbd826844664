/*
 * Turns the review endpoint's reply into a RatingCallback call: a parsed ProductRating on success,
 * a bare false otherwise. Callbacks run on whatever thread calls onSuccess or onFailure.
 */
package app.store.base.service;

import app.store.base.model.ProductRating;

import org.json.JSONException;
import org.json.JSONObject;

public class RatingResponseHandler {
    private final RatingCallback callback;

    public RatingResponseHandler(RatingCallback callback) {
        this.callback = callback;
    }

    public void onSuccess(String body) {
        try {
            JSONObject json = new JSONObject(body);
            ProductRating rating = new ProductRating();
            // For {"reviewCount":2,"averageRating":4.5} this yields 2 reviews and 4.5f. A missing
            // key or a non-JSON body throws JSONException, which ends in false with no args.
            rating.reviewCount = json.getInt("reviewCount");
            rating.averageRating = (float) json.getDouble("averageRating");
            callback.onResult(true, rating);
        } catch (JSONException e) {
            callback.onResult(false);
        }
    }

    public void onFailure(Exception error) {
        callback.onResult(false);
    }
}
