/*
 * On click, lowers the detail screen's amount text by one, never below 1.
 */
package app.store.theme.action;

import android.view.View;

import com.belrito.theme4.activity.Theme4ProductDetailActivity;

public class MinusClickListener implements View.OnClickListener {
    private final Theme4ProductDetailActivity activity;

    public MinusClickListener(Theme4ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int amount = Integer.parseInt(activity.amountText.getText().toString());
        // Example: 2 becomes 1, while 1 stays 1. The text must hold an integer.
        if (amount > 1) {
            activity.amountText.setText(String.valueOf(amount - 1));
        }
    }
}
