/*
 * Animator listener that makes the add-to-cart text transparent while an animation runs, then
 * restores the button text colour from ThemeUtil when the animation ends.
 */
package app.store.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.view.BelritoTextView;

public class CartButtonAnimator extends AnimatorListenerAdapter {
    private final BelritoTextView addToCartText;

    public CartButtonAnimator(BelritoTextView addToCartText, LottieAnimationView animationView) {
        this.addToCartText = addToCartText;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        addToCartText.setTextColor(Color.TRANSPARENT);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Restores ThemeUtil's colour, not whatever colour the text had before the animation
        // started.
        addToCartText.setTextColor(ThemeUtil.getButtonTextColor());
    }
}
