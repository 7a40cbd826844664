/*
 * When the view it is attached to is clicked, opens the screen product's onlineStoreUrl with
 * ACTION_VIEW.
 */
package app.store.theme.action;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrito.theme4.activity.Theme4ProductDetailActivity;

public class RatingClickListener implements View.OnClickListener {
    private final Theme4ProductDetailActivity activity;

    public RatingClickListener(Theme4ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uri.parse needs a non-null URL, and the product must already be set on the activity.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.product.getOnlineStoreUrl())));
    }
}
