package app.store.theme;

import static app.store.theme.StartScreen.config;
import static app.store.theme.StartScreen.store;
import static app.store.theme.StartScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.store.base.model.AppConfig;
import app.store.base.model.Product;
import app.store.base.model.Variant;
import app.store.base.model.event.CartChangedEvent;
import app.store.base.model.event.cart.VariantEvent;
import app.store.base.util.ThemeUtil;

import com.belrito.BelritoApplication;
import com.belrito.theme4.activity.Theme4ProductDetailActivity;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class Theme4ProductDetailActivityTest {
    private ActivityController<Theme4ProductDetailActivity> controller;
    private Theme4ProductDetailActivity screen;
    private Product product;
    private int cartChanges;

    @Subscribe
    public void onCartChanged(CartChangedEvent event) {
        cartChanges++;
    }

    @Before
    public void setUp() throws Exception {
        product = StartScreen.product(1, "Linen Shirt");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void open(Intent intent) {
        tearDown();
        controller = Robolectric.buildActivity(Theme4ProductDetailActivity.class, intent).setup();
        screen = controller.get();
        EventBus.getDefault().register(this);
    }

    private void open(AppConfig config) {
        store(config, product);
        open(StartScreen.open(product));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return screen.findViewById(id).getVisibility();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
    }

    private void chooseVariant(int position) {
        screen.variantRecycler.getChildAt(position).performClick();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String logs() {
        StringBuilder text = new StringBuilder();
        ShadowLog.getLogs().forEach(item -> text.append(item.msg).append('\n'));
        return text.toString();
    }

    // Opening the screen

    @Test
    public void showsTheStoredProduct() {
        open(config());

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
        ShadowWebView webView = shadowOf(screen.descriptionWebView);
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains(product.descriptionHtml));

        controller.pause();
        assertTrue(webView.wasOnPauseCalled());
        controller.resume();
        assertTrue(webView.wasOnResumeCalled());
        controller.pause().stop().destroy();
        controller = null;
        assertTrue(webView.wasDestroyCalled());
    }

    @Test
    public void hidesWhatTheProductLacks() {
        product.oldPriceText = null;
        product.images.remove(1);
        product.variants.remove(1);
        product.variants.get(0).selectedOptions.set(0, new Variant.SelectedOption("Title", ""));
        product.favorite = true;
        open(new AppConfig());

        assertEquals(View.GONE, visibility(R.id.vendorTv));
        assertEquals(View.GONE, visibility(R.id.price));
        assertEquals(View.GONE, visibility(R.id.titles));
        assertEquals(View.GONE, visibility(R.id.variant_layout));
        assertTrue(screen.favoriteView.isActivated());
    }

    @Test
    public void finishesForAnUnknownId() throws Exception {
        store(config(), product);
        open(StartScreen.open(StartScreen.product(5, "Not stored")));

        assertTrue(screen.isFinishing());
    }

    // Favourite, share and analytics

    @Test
    public void favouriteIsStoredAndSent() {
        open(config("facebook"));
        click(R.id.favoriteLv);

        assertTrue(product.isFavorite());
        assertTrue(screen.favoriteView.isActivated());
        assertTrue(logs().contains("event FAVOURITE PRODUCT Linen Shirt"));
        assertTrue(logs().contains("fb_mobile_add_to_wishlist 40.0"));
        assertTrue(logs().contains("fb_content_id=1"));
    }

    @Test
    public void sharesTheImageWithTitleAndLink() throws Exception {
        AppConfig config = config();
        config.shareLinkUsed = true;
        open(config);
        click(R.id.share);
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(logs().contains("event SHARE PRODUCT"));
        assertEquals("Linen Shirt\n" + product.shareLink, shared.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://app.store.theme.fileprovider/"));
    }

    @Test
    public void sharesTextWithoutAnImage() {
        product.imageUrl = null;
        open(config());
        click(R.id.share);

        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Linen Shirt\n" + product.onlineStoreUrl, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void resumingSendsTheViewAnalytics() {
        open(config("facebook"));

        assertTrue(logs().contains("screen PRODUCT_DETAIL/Linen Shirt"));
        assertTrue(logs().contains("event VIEW PRODUCT Linen Shirt"));
        assertTrue(logs().contains("fb_mobile_content_view 40.0"));
    }

    // Variants, quantity and add to cart

    @Test
    public void choosingAndClearingAVariant() {
        open(config());
        assertEquals(0.5f, screen.addToCartText.getAlpha(), 0);
        chooseVariant(1);

        assertEquals("$42.00", text(R.id.salePrice));
        assertEquals(View.GONE, visibility(R.id.price));
        assertEquals(1, screen.imagePager.getCurrentItem());
        assertEquals(1f, screen.addToCartText.getAlpha(), 0);
        assertEquals(product.variants.get(1), screen.selectedVariant);

        chooseVariant(1);
        assertEquals(0.5f, screen.addToCartText.getAlpha(), 0);
        assertNull(screen.selectedVariant);
    }

    @Test
    public void plusAndMinusStayWithinTheirBounds() {
        product.variants.get(0).stockInfo = 2;
        open(config());
        chooseVariant(0);
        click(R.id.minus);
        assertEquals("1", text(R.id.amount));
        click(R.id.plus);
        click(R.id.plus);
        assertEquals("2", text(R.id.amount));
    }

    @Test
    public void addsTheChosenVariantToTheCart() throws Exception {
        open(config());
        waitFor(() -> screen.addToCartAnimation.getComposition() != null);
        chooseVariant(1);
        click(R.id.plus);
        click(R.id.addtoCart);

        assertEquals(Integer.valueOf(2), BelritoApplication.instance.getVariantQuantities().get("1-XL"));
        assertEquals(1, cartChanges);
        assertEquals(0, screen.addToCartText.getCurrentTextColor());
        idle(3000);
        assertEquals(ThemeUtil.getButtonTextColor(), screen.addToCartText.getCurrentTextColor());
    }

    @Test
    public void addingWithoutAChoiceOnlyPointsAtTheVariants() {
        open(config());
        click(R.id.addtoCart);

        assertTrue(BelritoApplication.instance.getVariantQuantities().isEmpty());
        assertEquals(View.VISIBLE, visibility(R.id.variant_bg));
        idle(1000);
        assertEquals(View.GONE, visibility(R.id.variant_bg));
    }

    @Test
    public void aVariantEventPutsTheFirstVariantInTheCart() {
        open(config());
        EventBus.getDefault().post(new VariantEvent());

        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getVariantQuantities().get("1-S"));
        assertEquals(1, cartChanges);
    }
}
