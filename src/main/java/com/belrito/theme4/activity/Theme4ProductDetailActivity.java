/*
 * Shows one product's detail screen. onCreate looks up the product by the "productId" intent extra
 * and closes the screen if it is not found. Otherwise it fills in the title, prices, vendor, HTML
 * description, image pager, variant list, rating and recommendations, and wires up the favorite,
 * share, feedback, quantity, add-to-cart and customize controls. The lifecycle methods pause,
 * resume and destroy the description WebView, if there is one, and send the product-view
 * analytics. EventBus subscribers react to variant selection and cart events by updating the
 * shared product, selectedVariant and customize-button state that onCreate set up.
 */
package com.belrito.theme4.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import b.g.a.b_2;
import b.g.a.h_2;
import b.g.a.p.k.d.l_2;
import b.g.a.p.k.d.o_2;
import b.g.a.p.k.d.p_2;
import b.g.a.p.k.f.c_2;
import app.data.realm.query.RealmHelper;
import app.store.base.model.AnalyticsEvent;
import app.store.base.model.AppConfig;
import app.store.base.model.FontStyle;
import app.store.base.model.Product;
import app.store.base.model.ProductRating;
import app.store.base.model.Variant;
import app.store.base.model.event.CartChangedEvent;
import app.store.base.model.event.VariantDeselectEvent;
import app.store.base.model.event.VariantSelectEvent;
import app.store.base.model.event.cart.VariantEvent;
import app.store.base.service.RatingCallback;
import app.store.base.service.RatingResponseHandler;
import app.store.base.util.Analytics;
import app.store.base.util.CartButtonAnimator;
import app.store.base.util.ProductShareTask;
import app.store.base.util.RequestCodes;
import app.store.base.util.ThemeUtil;
import app.store.theme.R;
import app.store.theme.action.CustomizeClickListener;
import app.store.theme.action.MinusClickListener;
import app.store.theme.action.PlusClickListener;
import app.store.theme.action.RatingClickListener;
import app.store.theme.action.RecommendedProductsLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.belrito.BelritoApplication;
import com.belrito.base.activity.CommonLoginActivity;
import com.belrito.base.activity.chat.MessageScreenActivity;
import com.belrito.base.adapter.ProductDetailImagePagerAdapter;
import com.belrito.base.adapter.RecommendedProductsAdapter;
import com.belrito.base.adapter.VariantAdapter;
import com.belrito.base.util.ActivityFunction;
import com.belrito.base.view.BelritoTextView;
import com.belrito.base.view.ShopneyChatButton;
import com.belrito.base.view.ShopneyFavoriteView;
import com.viewpagerindicator.CirclePageIndicator;

import h.d.v2;

import io.swagger.client.api.IntegrationEndpointsApi;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@ActivityFunction
public class Theme4ProductDetailActivity extends Theme4BaseActivity {
    /**
     * Filled from recommendedProducts, which is handed to the adapter by reference, so anything
     * added to that list later can show once the adapter is notified.
     */
    public RecommendedProductsAdapter relatedProductsAdapter;
    public LinearLayoutManager relatedLayoutManager;
    public Product product;
    public RecyclerView relatedProductsRecycler;
    public BelritoTextView priceText;
    public BelritoTextView salePriceText;
    public BelritoTextView productNameText;
    public BelritoTextView briefDescText;
    public BelritoTextView quantityText;
    public BelritoTextView addToCartText;
    public BelritoTextView amountText;
    public ImageView plusButton;
    public ImageView minusButton;
    public ImageView animationImage;
    /**
     * Taken from the "productId" intent extra. It is the key for the stored product lookup and,
     * after Base64 decoding, for the review request.
     */
    public String productId;
    public View noRecommendedView;
    /**
     * Created only when the product has non-empty description HTML. Every lifecycle method checks
     * it for null before use, and onDestroy clears it.
     */
    public WebView descriptionWebView;
    public ViewGroup summaryLayout;
    public ViewPager imagePager;
    /**
     * Filled by ProductDetailImagePagerAdapter and looked up by the share button under the key
     * "currentImage" plus the pager index, e.g. "currentImage2" for the third page.
     */
    public HashMap<String, ImageView> imageViewsByTag;
    public ShopneyFavoriteView favoriteView;
    public CirclePageIndicator pageIndicator;
    public BelritoTextView recommendedTitle;
    public LottieAnimationView addToCartAnimation;
    public NestedScrollView detailScroll;
    public FrameLayout variantBackground;
    public ViewGroup addToCartRoot;
    public FrameLayout descriptionContainer;
    public BelritoTextView vendorText;
    public FrameLayout chatButton;
    public ArrayList<Product> recommendedProducts = new ArrayList<>();
    /**
     * Set by onVariantSelectEvent and cleared by onVariantDeselectEvent. It stays null until the
     * variant list posts a selection.
     */
    public Variant selectedVariant;
    public ProductRating ratingResult;

    public FrameLayout variantContainer;

    /**
     * Request code compared in onActivityResult. A successful result for it restores the image
     * pager position sent back in the "lastPosition" extra.
     */
    public int requestCodeLogin = 1;
    public BelritoTextView customizeText;
    public ImageView customizeIcon;
    public LinearLayout customizeLayout;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == this.requestCodeLogin && resultCode == RESULT_OK) {

            // Falls back to page 0 when the extra is absent. The page change is posted 100 ms
            // later on the handler's looper rather than applied at once.
            final int lastPosition = data.getIntExtra("lastPosition", 0);
            new Handler()
                    .postDelayed(new Runnable() {
                        public void run() {
                            imagePager.setCurrentItem(lastPosition);
                        }
                    },100);
        } else if (requestCode == RequestCodes.CART_LOGIN && resultCode == RESULT_OK) {
            amountText.setText("1");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail_theme4);
        initLayout();
        productId = getIntent().getStringExtra("productId");
        relatedProductsRecycler = findViewById(R.id.relatedProductsRecycler);
        recommendedTitle = findViewById(R.id.recommendedProductsRecyclerTitle);
        recommendedTitle.setFont(context, ThemeUtil.getTypeface(context, FontStyle.MEDIUM.toString()));
        relatedLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        relatedProductsAdapter = new RecommendedProductsAdapter(this, recommendedProducts);
        noRecommendedView = findViewById(R.id.noRecommendedView);
        relatedProductsRecycler.setLayoutManager(relatedLayoutManager);
        relatedProductsRecycler.setAdapter(relatedProductsAdapter);
        vendorText = findViewById(R.id.vendorTv);
        vendorText.setFont(context, ThemeUtil.getTypeface(context, FontStyle.DEFAULT.toString()));

        ViewGroup toolbar = findViewById(R.id.toolbar);
        addToCartRoot = findViewById(R.id.addToCartRootLy);
        addToCartAnimation = findViewById(R.id.addToCartAnimation);
        favoriteView = findViewById(R.id.favoriteLv);
        priceText = findViewById(R.id.price);
        favoriteView.setAnimation("favorite.json");
        salePriceText = findViewById(R.id.salePrice);
        summaryLayout = findViewById(R.id.summaryLy);
        productNameText = findViewById(R.id.product_name);
        briefDescText = findViewById(R.id.brief_desc);
        ImageView shareButton = findViewById(R.id.share);
        animationImage = findViewById(R.id.animationImage);

        FrameLayout backButton = findViewById(R.id.backBtn);
        FrameLayout menuButton = findViewById(R.id.menu_button);
        imagePager = findViewById(R.id.image_pager);
        pageIndicator = findViewById(R.id.titles);
        addToCartText = findViewById(R.id.addtoCart);

        ImageView feedbackImage = findViewById(R.id.feedback);
        ShopneyChatButton.setImageDrawableByType(this.context, feedbackImage);


        quantityText = findViewById(R.id.quantity_tv);
        amountText = findViewById(R.id.amount);
        amountText.setFont(context, ThemeUtil.getTypeface(context, FontStyle.MEDIUM.toString()));
        plusButton = findViewById(R.id.plus);
        minusButton = findViewById(R.id.minus);
        chatButton = findViewById(R.id.chat_button);
        FrameLayout rightSideButton = findViewById(R.id.cart_button);
        descriptionContainer = findViewById(R.id.product_info_tabs);
        variantContainer = findViewById(R.id.variant_layout);
        variantBackground = findViewById(R.id.variant_bg);
        detailScroll = findViewById(R.id.detail_scroll);

        productNameText.setFont(this, ThemeUtil
                .getTypeface(context, FontStyle.MEDIUM.toString()));

        quantityText.setFont(this, ThemeUtil
                .getTypeface(context, FontStyle.LIGHT.toString()));
        quantityText.setSpacing(0.125f);
        productNameText.setSpacing(0.075f);
        briefDescText.setFont(this, ThemeUtil
                .getTypeface(context, FontStyle.LIGHT.toString()));

        salePriceText.setFont(context, ThemeUtil.getTypeface(context, FontStyle.DEFAULT.toString()));
        priceText.setFont(context, ThemeUtil.getTypeface(context, FontStyle.DEFAULT.toString()));
        addToCartText.setTextColor(ThemeUtil
                .getButtonTextColor());
        addToCartText.setFont(this, ThemeUtil
                .getTypeface(context, FontStyle.LIGHT.toString()));
        addToCartText.setSpacing(0.125f);
        addToCartText.setBackgroundDrawable(context.getResources().getDrawable(app.store.base.R.drawable.login_button_bg));
        ThemeUtil.setBackgroundTint(addToCartText, ThemeUtil
                .getThemeColor());


        // Toggles the favorite flag inside a write block and saves the product. Any exception is
        // swallowed, so a failed write sends no error to the user. The analytics below read the
        // product's state after that attempt.
        favoriteView.setOnClickListener(v -> {
            v2 realm = v2.C();
            boolean isFavorite = !product.isFavorite();
            try {
                realm.d();
                product.setFavorite(isFavorite);
                realm.c(product);
                realm.n();
            } catch (Exception e) {
            }

            //Fire Analytics For Favourites
            Analytics analytics = Analytics.getInstance();
            boolean isAlreadyFavourite = product.isFavorite();
            String productName = product.getTitle();
            if (isAlreadyFavourite) {
                // The Analytics instance holds one shared event object. Each send overwrites its
                // action, category, label and value fields first, so stale values from an earlier
                // event are not carried over.
                AnalyticsEvent event = analytics.event;
                event.action = AnalyticsEvent.Action.FAVOURITE.toString();
                event.category = AnalyticsEvent.Category.PRODUCT.toString();
                event.label = productName;
                event.value = null;
                analytics.sendEvent(event);
            } else {
                AnalyticsEvent event = analytics.event;
                event.action = AnalyticsEvent.Action.UNFAVOURITE.toString();
                event.category = AnalyticsEvent.Category.PRODUCT.toString();
                event.label = productName;
                event.value = null;
                analytics.sendEvent(event);
            }

            // The wishlist event is logged only when the product is now a favorite, so
            // un-favoriting sends just the UNFAVOURITE event above.
            if(product.isFavorite()) {
                Analytics wishlistAnalytics = Analytics.getInstance();
                String title = product.getTitle();
                // The product id is Base64 text. It is decoded as UTF-8, the literal prefix is
                // removed, and the rest is parsed as a long. For example, decoded text of the
                // prefix followed by 42 becomes 42. Only the encoding exception is handled, and it
                // falls back to 0.
                byte[] idBytes = Base64.decode(product.getId(), Base64.DEFAULT);
                long numericId;
                try {
                    numericId = Long.parseLong(new String(idBytes, "UTF-8").replace("gid://shopify/Product/", ""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    numericId = 0L;
                }
                String contentId = String.valueOf(numericId);
                String currency = product.getCurrencyCode();
                Double price = product.getPriceValue();
                // Requires the logging flag plus a non-null title and currency. A missing price is
                // sent as 0.0.
                if (wishlistAnalytics.facebookEnabled && title != null && contentId != null && currency != null) {
                    Bundle params = new Bundle();
                    params.putString("fb_content_id", contentId);
                    params.putString("fb_currency", currency);
                    params.putString("Product Name", title);
                    Double value = price == null ? Double.valueOf(0.0) : price;
                    wishlistAnalytics.facebookLogger.a("fb_mobile_add_to_wishlist", value.doubleValue(), params);
                }
            }

            // Flips the view's own activated state instead of re-reading the product, then plays
            // the heart animation.
            favoriteView.setActivated(!favoriteView.isActivated());
            favoriteView.playAnimation();
        });

        shareButton.setOnClickListener(v -> {
            // Share entry point. With an image URL, it loads the image and hands the result to
            // ProductShareTask along with the link. Without one, it opens a plain-text chooser.
            // Both branches pick the share link when the stored config's useShareLink is set,
            // otherwise the online store URL. A null URL leaves shareUrl as the empty string.
            ImageView currentImageView = imageViewsByTag.get("currentImage" + imagePager.getCurrentItem());
            Context shareContext = context;
            Product sharedProduct = product;
            String imageUrl = sharedProduct.getImageUrl();
            Analytics analytics = Analytics.getInstance();
            String productName = sharedProduct.getTitle();
            AnalyticsEvent event = analytics.event;
            event.action = AnalyticsEvent.Action.SHARE.toString();
            event.category = AnalyticsEvent.Category.PRODUCT.toString();
            event.label = productName;
            event.value = null;
            analytics.sendEvent(event);
            String shareUrl = "";
            if (imageUrl != null) {
                String url;
                if (RealmHelper.getConfig(v2.C()).useShareLink()) {
                    url = sharedProduct.getShareLink();
                } else {
                    url = sharedProduct.getOnlineStoreUrl();
                }
                if (url != null) {
                    shareUrl = url;
                }
                // Load the product image as an ARGB_8888 bitmap before sharing
                b.g.a.d request = h_2.b(shareContext).a(String.class);
                request.h = imageUrl;
                request.j = true;
                b_2 bitmapRequest = request.e();
                b.g.a.p.a format = b.g.a.p.a.PREFER_ARGB_8888;
                bitmapRequest.z = format;
                bitmapRequest.A = new o_2(bitmapRequest.y, bitmapRequest.x, format);
                bitmapRequest.B = new b.g.a.p.k.d.h_2(new p_2(), bitmapRequest.x, format);
                c_2 cacheDecoder = new c_2<>(new o_2(bitmapRequest.y, bitmapRequest.x, format));
                if (bitmapRequest.g != null) {
                    bitmapRequest.g.b = cacheDecoder;
                }
                l_2 sourceDecoder = new l_2(bitmapRequest.A, bitmapRequest.B);
                if (bitmapRequest.g != null) {
                    bitmapRequest.g.c = sourceDecoder;
                }
                bitmapRequest.u = b.g.a.p.i.b_2.ALL;
                bitmapRequest.a(new ProductShareTask(shareContext, sharedProduct, shareUrl));
            } else {
                String url;
                if (RealmHelper.getConfig(v2.C()).useShareLink()) {
                    url = sharedProduct.getShareLink();
                } else {
                    url = sharedProduct.getOnlineStoreUrl();
                }
                if (url != null) {
                    shareUrl = url;
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // When the title is null, no EXTRA_TEXT is attached, so the chooser receives only
                // the text/plain type.
                if (sharedProduct.getTitle() != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, sharedProduct.getTitle() + "\n" + shareUrl);
                }
                intent.setType("text/plain");
                shareContext.startActivity(Intent.createChooser(intent,
                        BelritoApplication.instance.getResources().getString(app.store.base.R.string.preview_button_title_tap_to_share)));
            }
        });

        // Show the back button and hide the menu button
        backButton.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.GONE);
        if (RealmHelper.getConfig(v2.C()).isFeedbackEnabled()) {
            feedbackImage.setVisibility(View.VISIBLE);
        } else {
            feedbackImage.setVisibility(View.GONE);
        }
        // Logged-out users are sent to CommonLoginActivity with type "productDetail". Logged-in
        // users go to MessageScreenActivity with type "feedback". Both carry the product id.
        feedbackImage.setOnClickListener(v -> {
            if (!BelritoApplication.instance.isLoggedIn) {
                Intent intent = new Intent(context, CommonLoginActivity.class);
                intent.putExtra("productId", product.getId());
                intent.putExtra("type", "productDetail");
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, MessageScreenActivity.class);
                intent.putExtra("productId", product.getId());
                intent.putExtra("type", "feedback");
                startActivity(intent);
            }
        });
        chatButton.setVisibility(View.GONE);

        backButton.setOnClickListener(v -> onBackPressed());

        FrameLayout.LayoutParams imagePagerLayoutParams = (FrameLayout.LayoutParams) imagePager.getLayoutParams();
        // Sets the pager height from the theme's product image height. No requestLayout call
        // follows, so the new height takes effect on the next layout pass, which happens before
        // the first frame.
        imagePagerLayoutParams.height = ThemeUtil.getProductImageHeight(context);

        // A null result means the id is unknown, and the final else branch finishes the activity
        // without showing anything.
        product = RealmHelper.findProduct(v2.C(), productId);

        if (product != null) {
            // The WebView is built only for non-empty HTML. It is wrapped in a NestedScrollView
            // inside a vertical LinearLayout and added to descriptionContainer. All three share
            // one MATCH_PARENT layout params object with a 4 dp top margin.
            if (!TextUtils.isEmpty(product.getDescriptionHtml())) {
                LinearLayout contentLayout = new LinearLayout(context);
                LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

                contentLayout.setLayoutParams(webLayoutParams);
                contentLayout.setOrientation(LinearLayout.VERTICAL);

                descriptionWebView = new WebView(context);
                descriptionWebView.setVisibility(View.VISIBLE);
                descriptionWebView.getSettings().setJavaScriptEnabled(true);
                descriptionWebView.getSettings().setDomStorageEnabled(true);
                descriptionWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.topMargin = ThemeUtil.dpToPx(context, 4);

                NestedScrollView scrollView = new NestedScrollView(context);
                scrollView.setLayoutParams(layoutParams);
                descriptionWebView.setLayoutParams(layoutParams);

                // With a null base URL, the HTML from ThemeUtil.wrapHtml is loaded as inline UTF-8
                // data.
                descriptionWebView.loadDataWithBaseURL(null, ThemeUtil.wrapHtml(product.getDescriptionHtml()), "text/html", "utf-8", null);

                contentLayout.setLayoutParams(layoutParams);
                scrollView.addView(descriptionWebView);
                contentLayout.addView(scrollView);
                descriptionContainer.setLayoutParams(layoutParams);
                descriptionContainer.addView(contentLayout);
            } else if(descriptionWebView != null) {
                descriptionWebView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.getVendor()) && RealmHelper.getConfig(v2.C()).isVendorVisible()) {
                vendorText.setVisibility(View.VISIBLE);
                vendorText.setText(product.getVendor());
            } else {
                vendorText.setVisibility(View.GONE);
            }

            //Set main product info
            if (!TextUtils.isEmpty(product.getBriefDescription())) {
                briefDescText.setText(product.getBriefDescription());
            } else {
                briefDescText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(product.getTitle())) {
                productNameText.setText(product.getTitle());
            }
            // When an old price exists, it is shown struck through and the sale price turns pink.
            // Otherwise the old price is hidden and the sale price is left-aligned in a neutral
            // color. Visibility of the sale price itself is decided by the next block.
            if (!TextUtils.isEmpty(product.getOldPriceText())) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText(product.getOldPriceText());
                priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                salePriceText.setTextColor(getResources().getColor(R.color.base_dark_pink));
            } else {
                priceText.setVisibility(View.GONE);
                salePriceText.setGravity(Gravity.START);
                salePriceText.setTextColor(getResources().getColor(R.color.color_69));
            }
            if (!TextUtils.isEmpty(product.getPriceText())) {
                salePriceText.setVisibility(View.VISIBLE);
                salePriceText.setText(product.getPriceText());
            } else {
                salePriceText.setVisibility(View.GONE);
            }

            //Set favorite button state
            favoriteView.setFavorite(product.isFavorite());

            //Initialise the image slider
            imageViewsByTag = new HashMap<>();


            imagePager.setAdapter(new ProductDetailImagePagerAdapter(Theme4ProductDetailActivity.this,
                    imageViewsByTag, product.getImages(), product));
            pageIndicator.setViewPager(imagePager);
            pageIndicator.setFillColor(ThemeUtil
                    .getThemeColor());
            pageIndicator.setPageColor(getResources().getColor(R.color.base_indicator));
            pageIndicator.setStrokeWidth(0);
            // Hides the dots for zero or one image. A null image list leaves the indicator
            // visible.
            if (product.getImages() != null && product.getImages().size() < 2) {
                pageIndicator.setVisibility(View.GONE);
            }

            //Initialise the variant list
            View variantView = LayoutInflater.from(context).inflate(app.store.base.R.layout.layout_variant, null, false);
            // Clears the container before inflating, so it holds exactly one variant layout.
            // variantRecycler and variantAdapter are not declared in this class and so come from a
            // superclass.
            variantContainer.removeAllViews();
            variantContainer.addView(variantView);
            variantRecycler = variantView.findViewById(app.store.base.R.id.variants);
            variantRecycler.setFocusable(false);
            // The adapter receives the price, pager, overlay image and add-to-cart views, so a
            // variant pick can update them directly.
            variantAdapter = new VariantAdapter(product, context, salePriceText, priceText, imagePager, animationImage, addToCartText);
            variantRecycler.setAdapter(variantAdapter);
            variantRecycler.setLayoutManager(new LinearLayoutManager(this));
            variantRecycler.setNestedScrollingEnabled(true);

            plusButton.setOnClickListener(new PlusClickListener(this));
            minusButton.setOnClickListener(new MinusClickListener(this));

            // A product with one variant whose first selected option value is empty has nothing to
            // choose, so the picker is hidden. This reads index 0 of both lists without checking
            // size.
            if (product.getVariants().size() == 1 && TextUtils.isEmpty(product.getVariants().get(0).getSelectedOptions().get(0).getValue())) {
                variantContainer.setVisibility(View.GONE);
            } else {
                variantContainer.setVisibility(View.VISIBLE);
            }
            // More options than RequestCodes.MAX_OPTION_COUNT hides the picker even if the
            // previous check showed it, and sets the add-to-cart button fully opaque.
            if (product.getOptions() != null && product.getOptions().size() > RequestCodes.MAX_OPTION_COUNT) {
                variantContainer.setVisibility(View.GONE);
                addToCartText.setAlpha(1.0f);
            }

            //Setting the animation for add to cart
            addToCartAnimation.setAnimation("addtocart.json");
            // CartButtonAnimator listens to the Lottie add-to-cart animation and is given the
            // button text view as well.
            CartButtonAnimator cartAnimator = new CartButtonAnimator(addToCartText, addToCartAnimation);
            addToCartAnimation.addAnimatorListener(cartAnimator);
            // The last argument is a pixel offset. The combined heights of the variant container,
            // summary and pager, in pixels, are integer-divided by 12 and then converted as dp.
            // For example, 240 + 360 + 600 = 1200, 1200 / 12 = 100, and the result is dpToPx(100).
            addToCartText.setOnClickListener(v -> {
                RecyclerView variants = findViewById(R.id.variants);
                int pagerHeight = imagePager.getHeight();
                int summaryBottom = summaryLayout.getHeight() + pagerHeight;
                ThemeUtil.addToCart(this, addToCartText, product, amountText, variants, addToCartAnimation, detailScroll, handler, variantBackground,
                        ThemeUtil.dpToPx(context, (variantContainer.getHeight() + summaryBottom) / 12));
            });


            TextView commentNumber = findViewById(R.id.comment_number);
            LinearLayout ratingBarLinearLayout = findViewById(R.id.ratingBarLinearLayoutRB);

            MaterialRatingBar ratingBar = findViewById(R.id.rating);

            // The rating row starts invisible with "(0)" and a zero read-only rating. It stays
            // that way unless the review request succeeds.
            ratingBarLinearLayout.setVisibility(View.INVISIBLE);
            ratingBar.setIsIndicator(true);
            ratingBar.setActivated(false);
            ratingBar.setStepSize(0.1f);
            commentNumber.setText("(0)");
            ratingBar.setRating(0f);

            //Load the reviews
            if (AppConfig.isIntegrationActive("review")) {
                // Decodes the intent's productId the same way as the product id elsewhere. If
                // encoding fails, 0 is sent as the id.
                byte[] data = Base64.decode(productId, Base64.DEFAULT);
                long productIdLong = 0;
                try {
                    productIdLong = Long.parseLong(new String(data, "UTF-8").replace("gid://shopify/Product/",""));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String productIdStr = String.valueOf(productIdLong);
                // The callback may run off the main thread, so view updates go through
                // runOnUiThread. A failed request changes nothing. ratingResult is stored first so
                // RatingClickListener can use it.
                RatingCallback ratingCallback = (isSuccess, args) -> {
                    if (isSuccess) {

                        ratingResult = (ProductRating) args[0];
                        runOnUiThread(() -> {
                            ratingBarLinearLayout.setVisibility(View.VISIBLE);
                            commentNumber.setText("("+ratingResult.reviewCount+")");
                            ratingBar.setRating(ratingResult.averageRating);
                            ratingBarLinearLayout.setOnClickListener(new RatingClickListener(this));
                        });

                    }
                };
                // Any exception while setting up or starting the request is swallowed, which
                // leaves the rating row hidden.
                try {
                    IntegrationEndpointsApi api = new IntegrationEndpointsApi(BelritoApplication.instance.apiClient);
                    api.a.d(BelritoApplication.instance.authToken);
                    api.a(productIdStr, new RatingResponseHandler(ratingCallback));
                } catch (Exception e) {
                }
            }

            customizeLayout = findViewById(R.id.customizeLy);
            customizeText = findViewById(R.id.customizeTv);
            customizeIcon = findViewById(R.id.customizeIv);

            customizeText.setFont(context, ThemeUtil.getTypeface(context, FontStyle.MEDIUM.toString()));
            customizeText.setSpacing(0.075f);
            customizeText.setTextColor(ThemeUtil.getThemeColor());
            customizeIcon.setColorFilter(ThemeUtil.getThemeColor(), PorterDuff.Mode.SRC_IN);

            // The customize button and add-to-cart row depend on four things: the integration is
            // active, the description HTML contains the product tag, it does not contain the
            // design tag, and the product is for sale. When all hold, add-to-cart is hidden only
            // if the integration's "hideAddToCart" value is the string "true". Otherwise customize
            // is hidden and add-to-cart is shown.
            if (AppConfig.isZakekeActive() && product.getDescriptionHtml().contains("zakeke-product-tag") && !product.getDescriptionHtml().contains("zakeke-design-tag") && product.isAvailableForSale()) {
                if ("true".equals(AppConfig.getIntegrationValue("zakeke", "hideAddToCart"))) {
                    addToCartRoot.setVisibility(View.GONE);
                }
            } else {
                customizeLayout.setVisibility(View.GONE);
                addToCartRoot.setVisibility(View.VISIBLE);
            }
            // Repeats the id decoding using product.getId() rather than the intent extra, and
            // passes the numeric string to CustomizeClickListener.
            byte[] data = Base64.decode(product.getId(), Base64.DEFAULT);
            long productIdLong = 0;
            try {
                productIdLong = Long.parseLong(new String(data, "UTF-8").replace("gid://shopify/Product/",""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String productIdStr = String.valueOf(productIdLong);
            customizeLayout.setOnClickListener(new CustomizeClickListener(this, productIdStr));

            if (RealmHelper.getConfig(v2.C()).isRecommendationEnabled()) {
                // onCreate already runs on the UI thread, so runOnUiThread runs the loader
                // immediately instead of queuing it.
                runOnUiThread(new RecommendedProductsLoader(this));
            } else {
                recommendedTitle.setVisibility(View.GONE);
            }

            //Add the current product to the application's viewed products
            BelritoApplication application = BelritoApplication.instance;
            // Adds the product to the app-wide viewed list only if it is not already there. If any
            // exception occurs, the list is replaced by a new one holding just this product.
            try {
                if (product != null && application.viewedProducts != null && !application.viewedProducts.contains(product)) {
                    application.viewedProducts.add(product);
                }
            } catch (Exception e) {
                (application.viewedProducts = new ArrayList<>()).add(product);
            }

            // When the "animation" extra is true, the main image loads into the overlay view and
            // the pager is dimmed to 0.1 alpha. After 800 ms the pager is restored and the overlay
            // hidden. Without the extra, the overlay is hidden at once.
            boolean isFromWishList = getIntent().getBooleanExtra("animation", false);
            if (isFromWishList) {
                b.g.a.d imageRequest = h_2.b(context).a(product.getImageUrl());
                imageRequest.u = b.g.a.p.i.b_2.NONE;
                imageRequest.r = b.g.a.t.h.e_2.b_4;
                imageRequest.a(animationImage);

                imagePager.setAlpha(0.1f);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        imagePager.setAlpha(1f);
                        animationImage.setVisibility(View.GONE);
                    }
                }, 800);

            } else {
                animationImage.setVisibility(View.GONE);
            }

        } else {
            finish();
        }
    }

    @Override
    public void onPause(){
        if(descriptionWebView != null)
            descriptionWebView.onPause();
        super.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        if(descriptionWebView != null)
            descriptionWebView.onResume();

        if(product != null) {
            // The screen name combines the PRODUCT_DETAIL constant, a slash and the product title,
            // e.g. "…/Blue Shirt".
            Analytics.getInstance().trackScreen(this, Analytics.ScreenName.PRODUCT_DETAIL.toString() + "/" + product.getTitle());
            Analytics analytics = Analytics.getInstance();
            String productName = product.getTitle();
            AnalyticsEvent event = analytics.event;
            event.prepareProductView(productName);
            analytics.sendEvent(event);

            Analytics contentAnalytics = Analytics.getInstance();
            byte[] idBytes = Base64.decode(product.getId(), Base64.DEFAULT);
            long numericId;
            try {
                numericId = Long.parseLong(new String(idBytes, "UTF-8").replace("gid://shopify/Product/", ""));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                numericId = 0L;
            }
            String contentId = String.valueOf(numericId);
            String title = product.getTitle();
            String currency = product.getCurrencyCode();
            Double price = product.getPriceValue();
            // Unlike the wishlist event, only the logging flag is checked here, so a null title or
            // currency is put into the bundle as is. A missing price is sent as 0.0.
            if (contentAnalytics.facebookEnabled) {
                Bundle params = new Bundle();
                params.putString("fb_content_id", contentId);
                params.putString("fb_currency", currency);
                params.putString("Product Name", title);
                Double value = price == null ? Double.valueOf(0.0) : price;
                contentAnalytics.facebookLogger.a("fb_mobile_content_view", value.doubleValue(), params);
            }
        }
    }

    @Override
    public void onDestroy() {
        if(descriptionWebView != null) {
            descriptionWebView.destroy();
            descriptionWebView = null;
        }

        if (favoriteView != null) {
            favoriteView = null;
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VariantEvent event) {
        if (product != null) {
            BelritoApplication.instance.setVariantQuantity(product.getVariants().get(0).getId(), 1);
            EventBus.getDefault().post(new CartChangedEvent());
        }
    }

    @Subscribe
    public void onVariantDeselectEvent(VariantDeselectEvent event) {
        selectedVariant = null;
        if (AppConfig.isZakekeActive() && product.getDescriptionHtml().contains("zakeke-product-tag") && !product.getDescriptionHtml().contains("zakeke-design-tag") && product.isAvailableForSale()) {
            customizeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void onVariantSelectEvent(VariantSelectEvent event) {
        selectedVariant = event.variant;
        if(!selectedVariant.isAvailableForSale()){
            customizeLayout.setVisibility(View.GONE);
        }else if (AppConfig.isZakekeActive() && product.getDescriptionHtml().contains("zakeke-product-tag") && !product.getDescriptionHtml().contains("zakeke-design-tag") && product.isAvailableForSale()) {
            customizeLayout.setVisibility(View.VISIBLE);
        }
        if(selectedVariant.getStockInfo() != null){
            Integer variantCount = BelritoApplication.instance.getVariantQuantities().get(selectedVariant.getId());
        }
    }

}
