/*
 * Shows recommended products as rows built in code, each an image above a title and a price, and
 * opens Theme4ProductDetailActivity for the tapped product. The adapter keeps the list it is
 * given, so changes to that list appear after a notify call.
 */
package com.belrito.base.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.store.base.model.Product;
import app.store.base.util.ThemeUtil;

import b.g.a.h_2;

import com.belrito.theme4.activity.Theme4ProductDetailActivity;

import java.util.ArrayList;

public class RecommendedProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Activity activity;
    private final ArrayList<Product> products;

    public RecommendedProductsAdapter(Activity activity, ArrayList<Product> products) {
        this.activity = activity;
        this.products = products;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A 120 dp square image: at density 3 that is 360 px on each side.
        int size = ThemeUtil.dpToPx(activity, 120);
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.VERTICAL);
        row.addView(new ImageView(activity), size, size);
        row.addView(new TextView(activity));
        row.addView(new TextView(activity));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Product product = products.get(position);
        ViewGroup row = (ViewGroup) holder.itemView;
        // Binding relies on the child order set in onCreateViewHolder: the image at 0, the title
        // at 1, the price at 2.
        h_2.b(activity).a(product.getImageUrl()).a((ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(product.getTitle());
        ((TextView) row.getChildAt(2)).setText(product.getPriceText());
        // Passes the id under "productId", the same extra that StartScreen.open uses.
        holder.itemView.setOnClickListener(v -> activity.startActivity(
                new Intent(activity, Theme4ProductDetailActivity.class).putExtra("productId", product.getId())));
    }

    @Override
    public int getItemCount() {
        return products.size();
    }
}
