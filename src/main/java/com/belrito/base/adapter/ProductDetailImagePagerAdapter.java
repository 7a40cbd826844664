/*
 * Pager adapter that shows each image URL as a centre-cropped ImageView. It records every view it
 * creates in a map owned by the caller, keyed by page.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import app.store.base.model.Product;

import b.g.a.h_2;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductDetailImagePagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final HashMap<String, ImageView> imageViews;
    private final ArrayList<String> images;

    public ProductDetailImagePagerAdapter(Activity activity, HashMap<String, ImageView> imageViews, ArrayList<String> images, Product product) {
        this.activity = activity;
        this.imageViews = imageViews;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Keys look like "currentImage0". A later view for the same position replaces the entry,
        // and destroyItem leaves the entry in the map.
        imageViews.put("currentImage" + position, imageView);
        h_2.b(activity).a(images.get(position)).a(imageView);
        container.addView(imageView);
        // The view itself serves as the page key, which is why isViewFromObject compares by
        // identity.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
