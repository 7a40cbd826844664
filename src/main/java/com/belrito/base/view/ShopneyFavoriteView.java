/*
 * Lottie view whose playback direction follows its activated state, so a later playAnimation runs
 * toward or away from the favourite frame.
 */
package com.belrito.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/** The favourite button; activated, its animation plays forwards to the favourite look, else back. */
public class ShopneyFavoriteView extends LottieAnimationView {
    public ShopneyFavoriteView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        setSpeed(activated ? 1f : -1f);
    }

    public void setFavorite(boolean favorite) {
        setActivated(favorite);
        // Order matters: the direction is set first, then the progress jumps straight to the end
        // state without animating.
        setProgress(favorite ? 1f : 0f);
    }
}
