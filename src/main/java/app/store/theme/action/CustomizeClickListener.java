/*
 * On click, opens the zakeke integration's "url" value, with the product id appended, in whatever
 * app handles ACTION_VIEW.
 */
package app.store.theme.action;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.store.base.model.AppConfig;

public class CustomizeClickListener implements View.OnClickListener {
    private final Activity activity;
    private final String productId;

    public CustomizeClickListener(Activity activity, String productId) {
        this.activity = activity;
        this.productId = productId;
    }

    @Override
    public void onClick(View view) {
        // Plain concatenation with no separator: value U and id P give UP.
        String url = AppConfig.getIntegrationValue("zakeke", "url") + productId;
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
