/*
 * Sets an ImageView's drawable to a new oval GradientDrawable filled with
 * ThemeUtil.getThemeColor(), so no image resource is needed.
 */
package com.belrito.base.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

import app.store.base.util.ThemeUtil;

public class ShopneyChatButton {
    /** A placeholder icon: a circle in the theme colour. */
    public static void setImageDrawableByType(Context context, ImageView imageView) {
        GradientDrawable icon = new GradientDrawable();
        icon.setShape(GradientDrawable.OVAL);
        icon.setColor(ThemeUtil.getThemeColor());
        imageView.setImageDrawable(icon);
    }
}
