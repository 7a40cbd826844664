/*
 * Gathers stateless theme helpers: font, colour and size lookups, HTML wrapping, and the
 * add-to-cart action. addToCart ties the detail screen together. It reads the VariantAdapter's
 * selection, writes the application-wide cart map and posts CartChangedEvent on the default
 * EventBus.
 */
package app.store.base.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.store.base.model.FontStyle;
import app.store.base.model.Product;
import app.store.base.model.Variant;
import app.store.base.model.event.CartChangedEvent;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.BelritoApplication;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

public class ThemeUtil {
    public static Typeface getTypeface(Context context, String fontStyle) {
        // Example: "LIGHT" gives "sans-serif-light", "MEDIUM" gives "sans-serif-medium", and
        // "DEFAULT" gives plain "sans-serif".
        boolean plain = FontStyle.DEFAULT.toString().equals(fontStyle);
        return Typeface.create(plain ? "sans-serif" : "sans-serif-" + fontStyle.toLowerCase(), Typeface.NORMAL);
    }

    public static int getButtonTextColor() {
        return Color.WHITE;
    }

    public static int getThemeColor() {
        return 0xFF1E88E5;
    }

    public static void setBackgroundTint(View view, int color) {
        view.setBackgroundTintList(ColorStateList.valueOf(color));
    }

    /** Product images are square: as tall as the screen is wide. */
    public static int getProductImageHeight(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 120 dp at density 2.625 gives 315 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String wrapHtml(String html) {
        // Nothing is escaped: "<p>x</p>" becomes "<html><body><p>x</p></body></html>".
        return "<html><body>" + html + "</body></html>";
    }

    /** Adds the amount of the chosen or only variant to the cart; with none chosen, points at the list. */
    public static void addToCart(Activity activity, BelritoTextView addToCartText, Product product, BelritoTextView amountText,
                                 RecyclerView variants, LottieAnimationView animation, NestedScrollView scroll, Handler handler,
                                 FrameLayout variantBackground, Integer scrollAmount) {
        // A lone variant is used even if it was never tapped. Otherwise the RecyclerView's adapter
        // must be a VariantAdapter, and its current selection is used.
        Variant variant = product.getVariants().size() == 1
                ? product.getVariants().get(0) : ((VariantAdapter) variants.getAdapter()).selectedVariant;
        if (variant == null) {
            // Scrolls by scrollAmount, which must be non-null, then shows variantBackground for
            // 600 ms.
            scroll.scrollBy(0, scrollAmount);
            variantBackground.setVisibility(View.VISIBLE);
            handler.postDelayed(() -> variantBackground.setVisibility(View.GONE), 600);
            return;
        }
        if (!variant.isAvailableForSale()) {
            // An unavailable variant adds nothing and gives no feedback.
            return;
        }
        Integer inCart = BelritoApplication.instance.getVariantQuantities().get(variant.getId());
        // The amount text must hold a plain integer, or parseInt throws NumberFormatException.
        int amount = Integer.parseInt(amountText.getText().toString());
        // Adds to what is already in the cart: 2 in the cart plus an amount of 3 stores 5, and an
        // absent id counts as 0.
        BelritoApplication.instance.setVariantQuantity(variant.getId(), (inCart == null ? 0 : inCart) + amount);
        // Posted after the write, so subscribers see the new quantity.
        EventBus.getDefault().post(new CartChangedEvent());
        animation.playAnimation();
    }
}
