/*
 * Lists a product's variants as tappable text rows and keeps the tapped one in selectedVariant,
 * which ThemeUtil.addToCart reads. Tapping a row selects it: the price texts, image pager and
 * add-to-cart opacity update, and VariantSelectEvent is posted. Tapping the selected row again
 * clears the choice and posts VariantDeselectEvent. Every change rebinds all rows, so only the
 * current choice stays highlighted.
 */
package com.belrito.base.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.store.base.model.Product;
import app.store.base.model.Variant;
import app.store.base.model.event.VariantDeselectEvent;
import app.store.base.model.event.VariantSelectEvent;
import app.store.base.util.ThemeUtil;

import com.belrito.base.view.BelritoTextView;

import org.greenrobot.eventbus.EventBus;

public class VariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Product product;
    private final BelritoTextView salePriceText;
    private final BelritoTextView priceText;
    private final ViewPager imagePager;
    private final BelritoTextView addToCartText;
    public Variant selectedVariant;

    public VariantAdapter(Product product, Context context, BelritoTextView salePriceText, BelritoTextView priceText,
                          ViewPager imagePager, ImageView animationImage, BelritoTextView addToCartText) {
        this.product = product;
        this.salePriceText = salePriceText;
        this.priceText = priceText;
        this.imagePager = imagePager;
        this.addToCartText = addToCartText;
        // With one variant, addToCart needs no choice, so the button starts fully opaque.
        // Otherwise it starts at half opacity until a variant is picked.
        addToCartText.setAlpha(product.getVariants().size() == 1 ? 1f : 0.5f);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(40, 30, 40, 30);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Variant variant = product.getVariants().get(position);
        TextView row = (TextView) holder.itemView;
        StringBuilder values = new StringBuilder();
        for (Variant.SelectedOption option : variant.getSelectedOptions()) {
            // Joins option values with " / ": S alone gives "S", while M and Red give "M / Red".
            values.append(values.length() == 0 ? "" : " / ").append(option.getValue());
        }
        row.setText(values);
        // Compared by reference, since Variant does not override equals.
        boolean chosen = variant == selectedVariant;
        row.setBackgroundColor(chosen ? ThemeUtil.getThemeColor() : Color.TRANSPARENT);
        row.setTextColor(chosen ? ThemeUtil.getButtonTextColor() : Color.DKGRAY);
        // Each bind sets a fresh listener for this position's variant, so recycled rows act on the
        // right variant.
        row.setOnClickListener(v -> choose(variant));
    }

    private void choose(Variant variant) {
        if (variant == selectedVariant) {
            // Deselecting leaves the price texts and the pager where the last choice put them.
            selectedVariant = null;
            addToCartText.setAlpha(0.5f);
            EventBus.getDefault().post(new VariantDeselectEvent());
        } else {
            selectedVariant = variant;
            salePriceText.setText(variant.priceText);
            // isEmpty is also true for null, so a variant without an old price hides the
            // struck-out text.
            if (TextUtils.isEmpty(variant.oldPriceText)) {
                priceText.setVisibility(View.GONE);
            } else {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(variant.oldPriceText);
                // OR-ing the flag adds the strike-through while keeping the view's other paint
                // flags.
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // indexOf gives -1 when the image is null or not among the product images, and the
            // pager then stays put. An XL variant holding the second image moves the pager to page
            // 1.
            int imagePosition = product.getImages().indexOf(variant.imageUrl);
            if (imagePosition >= 0) {
                imagePager.setCurrentItem(imagePosition);
            }
            addToCartText.setAlpha(variant.isAvailableForSale() ? 1f : 0.5f);
            EventBus.getDefault().post(new VariantSelectEvent(variant));
        }
        // Rebinds all rows so the old highlight is cleared.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return product.getVariants().size();
    }
}
