/*
 * On click, raises the detail screen's amount text by one, capped by the selected variant's stock
 * when that stock is known.
 */
package app.store.theme.action;

import android.view.View;

import com.belrito.theme4.activity.Theme4ProductDetailActivity;

public class PlusClickListener implements View.OnClickListener {
    private final Theme4ProductDetailActivity activity;

    public PlusClickListener(Theme4ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int amount = Integer.parseInt(activity.amountText.getText().toString());
        Integer stock = activity.selectedVariant == null ? null : activity.selectedVariant.getStockInfo();
        // With stock 3, amount 2 becomes 3 and then stays 3. With no selection, or with unknown
        // stock, there is no cap.
        if (stock == null || amount < stock) {
            activity.amountText.setText(String.valueOf(amount + 1));
        }
    }
}
