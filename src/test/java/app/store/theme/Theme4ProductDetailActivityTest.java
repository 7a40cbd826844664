/*
 * Robolectric tests that drive Theme4ProductDetailActivity through its lifecycle with an
 * ActivityController and check its views, the intents it starts, the log output and the cart
 * quantities kept on BelritoApplication.instance. Every test builds its screen through open(),
 * which first tears down any earlier screen and then registers the test on the default EventBus,
 * so CartChangedEvents are counted in cartChanges. Delayed effects such as animations and
 * highlights are reached by advancing the paused main looper with idle(). Analytics checks search
 * the ShadowLog output for the lines the loggers write.
 */
package app.store.theme;

import static app.store.theme.StartScreen.config;
import static app.store.theme.StartScreen.store;
import static app.store.theme.StartScreen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import app.store.backend.ReviewServer;
import app.store.base.model.AppConfig;
import app.store.base.model.Product;
import app.store.base.model.event.CartChangedEvent;
import app.store.base.model.event.cart.VariantEvent;
import app.store.base.util.RequestCodes;
import app.store.base.util.ThemeUtil;

import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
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
    /**
     * Null while no screen is open. tearDown checks it, and a test that destroys the screen itself
     * sets it back to null.
     */
    private ActivityController<Theme4ProductDetailActivity> controller;
    private Theme4ProductDetailActivity screen;
    private Product product;
    /**
     * Starts at zero in every test because JUnit 4 makes a new instance of the class for each test
     * method.
     */
    private int cartChanges;

    /**
     * EventBus calls this only while the instance is registered, and must be able to reach it, so
     * it stays public. The default posting mode delivers on the posting thread at once, so a count
     * can be asserted right after the click that posts the event.
     */
    @Subscribe
    public void onCartChanged(CartChangedEvent event) {
        cartChanges++;
    }

    @Before
    public void setUp() throws Exception {
        // Tests change this object (image URL, variant stock, description) before open() stores
        // it, so those changes are what the screen reads.
        product = StartScreen.product(1, "Linen Shirt");
    }

    @After
    public void tearDown() {
        // Guards the first call from open(), when no screen exists yet.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
    }

    private void open(Intent intent) {
        // Lets a test call open() twice, for example to reopen the same product, without leaving
        // the first activity running.
        tearDown();
        // setup() runs create, start, post-create, resume and visible, so the screen has already
        // sent its resume analytics when this returns.
        controller = Robolectric.buildActivity(Theme4ProductDetailActivity.class, intent).setup();
        screen = controller.get();
        // Registration comes after setup(), so cart events posted while the screen starts up are
        // not counted.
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
        // getChildAt only reaches children that have been laid out, so the position must be one
        // the recycler shows.
        screen.variantRecycler.getChildAt(position).performClick();
    }

    private static void idle(long millis) {
        // Runs every task posted to the main looper that falls due within the given time,
        // including delayed ones; 0 runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void assertLogged(String... texts) {
        for (String text : texts) {
            // Each text doubles as its own failure message. All log entries are searched as one
            // string, so a text may match across entries.
            assertTrue(text, ShadowLog.getLogs().toString().contains(text));
        }
    }


    @Test
    public void showsTheStoredProduct() {
        open(config());

        assertEquals("Linen Shirt", text(R.id.product_name));
        assertEquals("Belrito Linen", text(R.id.vendorTv));
        assertEquals("$40.00", text(R.id.salePrice));
        assertEquals("$55.00", text(R.id.price));
        // The regular price is struck through because a lower sale price is shown beside it.
        assertTrue((screen.priceText.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(2, screen.imagePager.getAdapter().getCount());
        assertEquals(ThemeUtil.getProductImageHeight(screen), screen.imagePager.getLayoutParams().height);
        assertEquals(View.INVISIBLE, visibility(R.id.ratingBarLinearLayoutRB));
        assertEquals("(0)", text(R.id.comment_number));
        // The plain config() leaves out the "facebook" integration, so no event of that logger may
        // appear.
        assertFalse(ShadowLog.getLogs().toString().contains("fb_mobile"));
        ShadowWebView webView = shadowOf(screen.descriptionWebView);
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains(product.descriptionHtml));

        // The web view's pause, resume and destroy must follow the activity's own lifecycle.
        controller.pause();
        assertTrue(webView.wasOnPauseCalled());
        controller.resume();
        assertTrue(webView.wasOnResumeCalled());
        controller.pause().stop().destroy();
        // The screen is already destroyed, so tearDown must not run pause, stop and destroy again.
        controller = null;
        assertTrue(webView.wasDestroyCalled());
    }

    @Test
    public void finishesForAnUnknownId() throws Exception {
        store(config(), product);
        // Only product 1 is stored, so id 5 cannot be found and the screen finishes during setup.
        open(StartScreen.open(StartScreen.product(5, "Not stored")));

        assertTrue(screen.isFinishing());
    }


    @Test
    public void favouriteIsStoredAndSent() {
        open(config("facebook"));
        click(R.id.favoriteLv);

        assertTrue(product.isFavorite());
        assertTrue(screen.favoriteView.isActivated());
        // The wishlist event carries the sale price, 40.0, as its value and the product id as a
        // parameter.
        assertLogged("event FAVOURITE PRODUCT Linen Shirt", "fb_mobile_add_to_wishlist 40.0", "fb_content_id=1");
    }

    @Test
    public void sharesTheImageWithTitleAndLink() throws Exception {
        AppConfig config = config();
        // With this flag the shared text uses product.shareLink; without it the onlineStoreUrl is
        // used, as the next test expects.
        config.shareLinkUsed = true;
        open(config);
        click(R.id.share);
        // The image is prepared before the share sheet starts, so the test polls. peek leaves the
        // intent in place for getNextStartedActivity below.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // The started intent is a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertLogged("event SHARE PRODUCT");
        assertEquals("Linen Shirt\n" + product.shareLink, shared.getStringExtra(Intent.EXTRA_TEXT));
        // The image is shared as a content URI under the app's file-provider authority, not as a
        // file path.
        assertTrue(shared.getParcelableExtra(Intent.EXTRA_STREAM).toString().startsWith("content://app.store.theme.fileprovider/"));
    }

    @Test
    public void sharesTextWithoutAnImage() {
        product.imageUrl = null;
        open(config());
        // With no image there is nothing to prepare, so the intent is already recorded when the
        // click returns.
        click(R.id.share);

        Intent shared = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Linen Shirt\n" + product.onlineStoreUrl, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void resumingSendsTheViewAnalytics() {
        open(config("facebook"));

        // No action is needed: setup() has resumed the screen, and resuming sends the screen view
        // and the product view.
        assertLogged("screen PRODUCT_DETAIL/Linen Shirt", "event VIEW PRODUCT Linen Shirt", "fb_mobile_content_view 40.0");
    }


    @Test
    public void choosingAndClearingAVariant() {
        open(config());
        // Half alpha marks add-to-cart as not yet usable, because no variant is chosen.
        assertEquals(0.5f, screen.addToCartText.getAlpha(), 0);
        chooseVariant(1);

        // Variant 1 has its own price, $42.00, and the regular price view is hidden rather than
        // struck through.
        assertEquals("$42.00", text(R.id.salePrice));
        assertEquals(View.GONE, visibility(R.id.price));
        // Choosing a variant turns the image pager to that variant's image.
        assertEquals(1, screen.imagePager.getCurrentItem());
        assertEquals(1f, screen.addToCartText.getAlpha(), 0);
        assertEquals(product.variants.get(1), screen.selectedVariant);

        // Clicking the chosen variant again clears the choice and dims the button again.
        chooseVariant(1);
        assertEquals(0.5f, screen.addToCartText.getAlpha(), 0);
        assertNull(screen.selectedVariant);
    }

    @Test
    public void plusAndMinusStayWithinTheirBounds() {
        // A stock of 2 sets the upper bound. The amount starts at 1, minus cannot go below 1, and
        // two clicks on plus stop at 2.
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
        // The add-to-cart animation must be loaded before the click, or the color change checked
        // below may not happen.
        waitFor(() -> screen.addToCartAnimation.getComposition() != null);
        chooseVariant(1);
        click(R.id.plus);
        // Preset quantity 1 plus the amount 2 (1 raised once by plus) gives the 3 asserted below.
        // Adding sums with what the cart already holds.
        BelritoApplication.instance.setVariantQuantity("1-XL", 1);
        click(R.id.addtoCart);

        assertEquals(Integer.valueOf(3), BelritoApplication.instance.getVariantQuantities().get("1-XL"));
        assertEquals(1, cartChanges);
        // The button text turns to color 0 while the animation plays and gets the theme's button
        // color back within 3 seconds.
        assertEquals(0, screen.addToCartText.getCurrentTextColor());
        idle(3000);
        assertEquals(ThemeUtil.getButtonTextColor(), screen.addToCartText.getCurrentTextColor());
    }

    @Test
    public void addingWithoutAChoiceOnlyPointsAtTheVariants() {
        open(config());
        click(R.id.addtoCart);

        // Without a chosen variant the cart stays empty and no event is sent.
        assertTrue(BelritoApplication.instance.getVariantQuantities().isEmpty());
        // The variant area is highlighted and the highlight is gone again within 1 second.
        assertEquals(View.VISIBLE, visibility(R.id.variant_bg));
        idle(1000);
        assertEquals(View.GONE, visibility(R.id.variant_bg));
    }

    @Test
    public void aVariantEventPutsTheFirstVariantInTheCart() {
        open(config());
        // Without a chosen variant the event puts one of the first variant ("1-S") in the cart,
        // with one change event.
        EventBus.getDefault().post(new VariantEvent());

        assertEquals(Integer.valueOf(1), BelritoApplication.instance.getVariantQuantities().get("1-S"));
        assertEquals(1, cartChanges);
    }


    private void openWithReviews(String token) throws Exception {
        // The server answers only requests carrying StartScreen.TOKEN, so passing any other token
        // makes the screen's request fail.
        ReviewServer server = new ReviewServer(StartScreen.TOKEN);
        // Two ratings, 5 and 4, give a count of 2 and an average of (5 + 4) / 2 = 4.5.
        server.addRating("1", 5);
        server.addRating("1", 4);
        BelritoApplication.instance.apiClient.basePath = server.url();
        BelritoApplication.instance.authToken = token;
        open(config("review"));
        // Both tests wait for ratingResult, so the screen sets it when a request fails as well as
        // when it succeeds.
        waitFor(() -> screen.ratingResult != null);
        // The server is stopped only after the result has arrived, so no request is cut off.
        server.stop();
    }

    @Test
    public void showsTheRatingTheEndpointComputes() throws Exception {
        openWithReviews(StartScreen.TOKEN);

        assertEquals("(2)", text(R.id.comment_number));
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.rating)).getRating(), 0.01f);
        click(R.id.ratingBarLinearLayoutRB);
        // Once ratings are shown, tapping them opens the product's online store page.
        assertEquals(product.onlineStoreUrl, shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void aRefusedRequestKeepsThePlaceholder() throws Exception {
        openWithReviews("wrong-token");

        assertEquals("(0)", text(R.id.comment_number));
        // After a refused request the count keeps its "(0)" placeholder and the rating area gets
        // no click listener.
        assertFalse(screen.findViewById(R.id.ratingBarLinearLayoutRB).hasOnClickListeners());
    }


    @Test
    public void feedbackOpensSignInOrMessages() {
        AppConfig config = config();
        config.feedbackEnabled = true;
        open(config);
        click(R.id.feedback);
        // getNextStartedActivity removes the intent it returns, so the second call below yields
        // the second click's intent.
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        // Logging in switches the same button from opening sign-in to opening messages.
        BelritoApplication.instance.isLoggedIn = true;
        click(R.id.feedback);
        Intent messages = shadowOf(screen).getNextStartedActivity();

        assertEquals(CommonLoginActivity.class.getName(), signIn.getComponent().getClassName());
        assertEquals("productDetail", signIn.getStringExtra("type"));
        assertEquals(MessageScreenActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("feedback", messages.getStringExtra("type"));
    }

    @Test
    public void customizeOpensTheIntegrationPage() {
        AppConfig config = config("zakeke");
        // The product id is appended to this URL prefix, so product 1 opens the prefix followed by
        // 1.
        config.integrations.get("zakeke").put("url", "https://customize.example/?id=");
        // The customize button appears only when the description contains this tag.
        product.descriptionHtml += "<i class=zakeke-product-tag></i>";
        open(config);
        click(R.id.customizeLy);

        assertEquals(View.VISIBLE, visibility(R.id.customizeLy));
        assertEquals("https://customize.example/?id=1", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void recommendsTheOtherStoredProducts() throws Exception {
        AppConfig config = config();
        config.recommendationEnabled = true;
        Product other = StartScreen.product(2, "Linen Trousers");
        store(config, product, other);
        open(StartScreen.open(product));
        // The recommendations are filled in a task posted to the main looper; running it lets the
        // recycler show the other product.
        idle(0);
        screen.relatedProductsRecycler.getChildAt(0).performClick();

        assertEquals(View.GONE, visibility(R.id.noRecommendedView));
        assertEquals(other.id, shadowOf(screen).getNextStartedActivity().getStringExtra("productId"));
        open(config);
        // This open() stores only the shirt, so nothing is left to recommend and the empty view
        // shows.
        assertEquals(0, screen.relatedProductsAdapter.getItemCount());
        assertEquals(View.VISIBLE, visibility(R.id.noRecommendedView));
        // The shirt has been viewed twice but is listed once in viewedProducts.
        assertEquals(1, BelritoApplication.instance.viewedProducts.size());
    }

    @Test
    public void theAnimationExtraShowsTheImageFirst() throws Exception {
        store(config(), product);
        open(StartScreen.open(product).putExtra("animation", true));
        // The image arrives on the main thread after a background load, so the test polls until it
        // is set.
        waitFor(() -> screen.animationImage.getDrawable() != null);

        // While the entry image shows, the pager is nearly transparent. Within 800 ms it is fully
        // visible and the image is hidden.
        assertEquals(0.1f, screen.imagePager.getAlpha(), 0.001f);
        assertTrue(screen.animationImage.isShown());
        idle(800);
        assertEquals(1f, screen.imagePager.getAlpha(), 0);
        assertFalse(screen.animationImage.isShown());
    }

    @Test
    public void resultsTurnThePagerOrResetTheAmount() {
        open(config());
        // A result with lastPosition turns the pager to that page. The short idle lets the pager
        // finish the change.
        screen.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("lastPosition", 1));
        idle(100);
        screen.amountText.setText("3");
        // A successful CART_LOGIN result resets the amount to 1, whatever it was before.
        screen.onActivityResult(RequestCodes.CART_LOGIN, Activity.RESULT_OK, null);
        click(R.id.backBtn);

        assertEquals(1, screen.imagePager.getCurrentItem());
        assertEquals("1", text(R.id.amount));
        assertTrue(screen.isFinishing());
    }
}
