package app.store.theme;

import static app.store.theme.StartScreen.config;
import static app.store.theme.StartScreen.product;
import static app.store.theme.StartScreen.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.store.base.model.AppConfig;
import app.store.base.model.Product;
import app.store.base.model.Variant;
import app.store.base.util.ThemeUtil;

import com.belrito.theme4.activity.Theme4ProductDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Theme4ProductDetailActivityTest {
    private ActivityController<Theme4ProductDetailActivity> controller;
    private Theme4ProductDetailActivity screen;

    private Theme4ProductDetailActivity open(Intent intent) {
        controller = Robolectric.buildActivity(Theme4ProductDetailActivity.class, intent).setup();
        return screen = controller.get();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    // Opening the screen

    @Test
    public void showsTheStoredProduct() throws Exception {
        Product product = product(1, "Linen Shirt");
        store(config(), product);
        open(StartScreen.open(product));

        assertEquals("Linen Shirt", text(R.id.product_name));
        assertEquals("Washed linen, relaxed fit", text(R.id.brief_desc));
        assertEquals("Belrito Linen", text(R.id.vendorTv));
        assertEquals("$40.00", text(R.id.salePrice));
        assertEquals("$55.00", text(R.id.price));
        assertTrue((screen.priceText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.VISIBLE, visibility(R.id.titles));
        assertEquals(View.VISIBLE, visibility(R.id.variant_layout));
        assertEquals(2, screen.imagePager.getAdapter().getCount());
        assertEquals(ThemeUtil.getProductImageHeight(screen), screen.imagePager.getLayoutParams().height);
        assertEquals(View.INVISIBLE, visibility(R.id.ratingBarLinearLayoutRB));
        assertEquals("(0)", text(R.id.comment_number));
        assertFalse(screen.favoriteView.isActivated());
        assertTrue(screen.descriptionWebView.isShown());
        assertEquals("text/html", shadowOf(screen.descriptionWebView).getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void hidesWhatTheProductLacks() throws Exception {
        Product product = product(2, "Scarf");
        product.oldPriceText = null;
        product.images.remove(1);
        product.variants.remove(1);
        product.variants.get(0).selectedOptions.set(0, new Variant.SelectedOption("Title", ""));
        product.favorite = true;
        store(new AppConfig(), product);
        open(StartScreen.open(product));

        assertEquals(View.GONE, visibility(R.id.vendorTv));
        assertEquals(View.GONE, visibility(R.id.price));
        assertEquals(View.GONE, visibility(R.id.titles));
        assertEquals(View.GONE, visibility(R.id.variant_layout));
        assertTrue(screen.favoriteView.isActivated());
    }

    @Test
    public void finishesForAnUnknownId() throws Exception {
        store(config(), product(4, "Scarf"));
        open(StartScreen.open(product(5, "Not stored")));

        assertTrue(screen.isFinishing());
    }

    @Test
    public void pausingResumingAndDestroyingReachTheDescription() throws Exception {
        Product product = product(6, "Linen Shirt");
        store(config(), product);
        ShadowWebView webView = shadowOf(open(StartScreen.open(product)).descriptionWebView);
        controller.pause();
        assertTrue(webView.wasOnPauseCalled());
        controller.resume();
        assertTrue(webView.wasOnResumeCalled());
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(webView.wasDestroyCalled());
        assertEquals(null, screen.descriptionWebView);
    }
}
