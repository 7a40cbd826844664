/*
 * Robolectric test that renders the product detail screen with sample data and saves a screenshot.
 * It passes a config and two products to store and points the API client at a local review server.
 * It then launches the activity, waits for the rating and the first image, prints the visible
 * texts and writes the picture under target.
 */
package app.store.theme;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.store.backend.ReviewServer;
import app.store.base.model.AppConfig;
import app.store.base.model.Product;
import app.store.base.model.Variant;

import com.belrito.BelritoApplication;
import com.belrito.theme4.activity.Theme4ProductDetailActivity;

import h.d.v2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start; its helpers also serve the tests. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {
    static final String TOKEN = "sample-token";

    static String save(Bitmap bitmap, String name) throws Exception {
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns a file URI string, which the sample products use as their image URLs.
        return file.getAbsoluteFile().toURI().toString();
    }

    static String image(String name, int color) throws Exception {
        // Makes a 60 by 60 bitmap of one solid colour and saves it under target.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, name);
    }

    static Product product(long number, String title) throws Exception {
        Product product = new Product();
        // Encoded with NO_WRAP so the id contains no line breaks.
        product.id = Base64.encodeToString(("gid://shopify/Product/" + number).getBytes(), Base64.NO_WRAP);
        product.title = title;
        product.vendor = "Belrito Linen";
        product.briefDescription = "Washed linen, relaxed fit";
        product.descriptionHtml = "<p>Made of <b>washed linen</b>.</p>";
        product.priceText = "$40.00";
        product.oldPriceText = "$55.00";
        product.priceValue = 40.0;
        product.currencyCode = "USD";
        product.images.add(image("front", 0xFF8D6E63));
        product.images.add(image("back", 0xFF5D4037));
        product.imageUrl = product.images.get(0);
        product.shareLink = "https://store.example/s/" + number;
        product.onlineStoreUrl = "https://store.example/products/" + number;
        for (String size : new String[] {"S", "XL"}) {
            Variant variant = new Variant();
            variant.id = number + "-" + size;
            variant.selectedOptions.add(new Variant.SelectedOption(size));
            variant.availableForSale = true;
            // The price text uses the size's length: "S" gives "$41.00" and "XL" gives "$42.00".
            variant.priceText = "$4" + size.length() + ".00";
            product.variants.add(variant);
        }
        // Only XL gets its own image, so choosing it moves the pager to the second page.
        product.variants.get(1).imageUrl = product.images.get(1);
        product.availableForSale = true;
        return product;
    }

    static AppConfig config(String... integrations) {
        AppConfig config = new AppConfig();
        config.vendorVisible = true;
        for (String integration : integrations) {
            // An empty value map is enough to make the integration count as active.
            config.integrations.put(integration, new HashMap<>());
        }
        return config;
    }

    static void store(Object... objects) {
        v2 realm = v2.C();
        realm.d();
        // Everything is removed first, so each test sees only the objects passed in.
        realm.deleteAll();
        for (Object object : objects) {
            realm.c(object);
        }
        realm.n();
    }

    static Intent open(Product product) {
        return new Intent(BelritoApplication.instance, Theme4ProductDetailActivity.class).putExtra("productId", product.getId());
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Makes up to 500 tries of 10 ms, about 5 seconds, idling the main looper each time so
        // posted work runs. On timeout it returns without failing.
        for (int tries = 0; tries < 500 && !condition.getAsBoolean(); tries++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void printTexts(View view) {
        // Walks the views depth-first, printing only shown TextViews with non-empty text.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }

    /**
     * A tall 360 by 1300 dp screen, so the whole page fits in one screenshot.
     */
    @Test
    @Config(qualifiers = "w360dp-h1300dp")
    public void start() throws Exception {
        Product product = product(7001, "Linen Shirt");
        ReviewServer reviews = new ReviewServer(TOKEN);
        reviews.addRating("7001", 5);
        reviews.addRating("7001", 4);
        // Requests go to the local review server, which was built with the same token.
        BelritoApplication.instance.apiClient.basePath = reviews.url();
        BelritoApplication.instance.authToken = TOKEN;
        // Only the review integration is active, so facebook and zakeke count as inactive.
        AppConfig config = config("review");
        config.feedbackEnabled = true;
        config.recommendationEnabled = true;
        store(config, product, product(7002, "Linen Trousers"));

        Theme4ProductDetailActivity screen = Robolectric.buildActivity(Theme4ProductDetailActivity.class, open(product)).setup().get();
        View root = screen.getWindow().getDecorView();
        // Waits for the rating result and the first pager image, whose view the adapter registered
        // as "currentImage0".
        waitFor(() -> screen.ratingResult != null && screen.imageViewsByTag.get("currentImage0").getDrawable() != null);
        // The server is no longer needed once the wait ends.
        reviews.stop();
        printTexts(root);

        // Native graphics mode makes drawing produce real pixels for the saved PNG.
        Bitmap screenshot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screenshot));
        save(screenshot, "product-detail");
    }
}
