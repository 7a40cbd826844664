package app.store.base.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.base.view.BelritoTextView;

/** While the add-to-cart animation plays, it shows in place of the button's text. */
public class CartButtonAnimator extends AnimatorListenerAdapter {
    private final BelritoTextView addToCartText;
    private final LottieAnimationView animationView;

    public CartButtonAnimator(BelritoTextView addToCartText, LottieAnimationView animationView) {
        this.addToCartText = addToCartText;
        this.animationView = animationView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        addToCartText.setTextColor(Color.TRANSPARENT);
        animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animationView.setVisibility(View.INVISIBLE);
        addToCartText.setTextColor(ThemeUtil.getButtonTextColor());
    }
}
