/*
 * The contract RatingResponseHandler uses to report the outcome of a review request.
 */
package app.store.base.service;

/** Told whether the review request worked; on success args[0] is the ProductRating. */
public interface RatingCallback {
    void onResult(boolean isSuccess, Object... args);
}
