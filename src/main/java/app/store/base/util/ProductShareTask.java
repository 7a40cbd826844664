/*
 * Takes the bitmap passed to onReady, saves it as a PNG in the app cache, and opens the system
 * share chooser with that image, the product title and the share URL. The context, product and URL
 * are fixed at construction.
 */
package app.store.base.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.store.base.model.Product;

import b.g.a.t.h.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProductShareTask extends Target<Bitmap> {
    private final Context context;
    private final Product product;
    private final String shareUrl;

    public ProductShareTask(Context context, Product product, String shareUrl) {
        this.context = context;
        this.product = product;
        this.shareUrl = shareUrl;
    }

    @Override
    public void onReady(Bitmap bitmap) {
        // The file name is fixed, so every share overwrites the previous image.
        File file = new File(context.getCacheDir(), "shared/product.png");
        // The shared folder may not exist yet on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.w("ProductShareTask", "Could not save the image to share", e);
            // Without a saved file there is nothing to attach, so no chooser opens.
            return;
        }
        // The authority must match a FileProvider declared with this package name, with a path
        // covering the cache's shared folder; otherwise getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // A title "Linen Shirt" with share URL U gives two lines: "Linen Shirt", then U.
        intent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + shareUrl);
        // Lets the chosen app read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent,
                context.getString(app.store.base.R.string.preview_button_title_tap_to_share)));
    }
}
