/*
 * Shows a store of in-app unlocks and keeps their purchased state in PromoSettings. It also loads
 * a native ad whenever PromoSettings reports isSupported() as false. onCreate binds the views,
 * hides rows for SKUs already marked unlocked, highlights the row chosen by the store_active_item
 * extra and starts billing setup. A successful setup chains into an asynchronous inventory query
 * whose listener rewrites the flag of each of eight SKUs from the owned purchases. A tapped row
 * launches a purchase flow whose result returns through onActivityResult to the helper and then to
 * purchaseListener. The billing callbacks and onActivityResult all share billingHelper and return
 * early when it is null.
 */
package glitch.video.photo.maker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.a.IabHelper;
import com.google.android.a.IabResult;
import com.google.android.a.Inventory;
import com.google.android.a.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.f.PromoSettings;

public class StoreActivity extends Activity {

    /**
     * ButterKnife fills these fields in onCreate from the matching layout ids; they stay null
     * until bind runs.
     */
    @BindView(R.id.tv_store_back)
    TextView mTvStoreBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.rl_unlock_p2)
    RelativeLayout mRlUnlockP2;
    @BindView(R.id.rl_unlock_p3)
    RelativeLayout mRlUnlockP3;
    @BindView(R.id.rl_unlock_p4)
    RelativeLayout mRlUnlockP4;
    @BindView(R.id.rl_unlock_p5)
    RelativeLayout mRlUnlockP5;
    @BindView(R.id.rl_unlock_p6)
    RelativeLayout mRlUnlockP6;
    @BindView(R.id.rl_unlock_all)
    RelativeLayout mRlUnlockAll;

    @BindView(R.id.tv_unlock_p2)
    TextView mTvUnlockP2;
    @BindView(R.id.tv_unlock_p3)
    TextView mTvUnlockP3;
    @BindView(R.id.tv_unlock_p4)
    TextView mTvUnlockP4;
    @BindView(R.id.tv_unlock_p5)
    TextView mTvUnlockP5;
    @BindView(R.id.tv_unlock_p6)
    TextView mTvUnlockP6;
    @BindView(R.id.tv_unlock_all)
    TextView mTvUnlockAll;

    @BindView(R.id.imgv_unlock_p2)
    ImageView mImgvUnlockP2;
    @BindView(R.id.imgv_unlock_p3)
    ImageView mImgvUnlockP3;
    @BindView(R.id.imgv_unlock_p4)
    ImageView mImgvUnlockP4;
    @BindView(R.id.imgv_unlock_p5)
    ImageView mImgvUnlockP5;
    @BindView(R.id.imgv_unlock_p6)
    ImageView mImgvUnlockP6;
    @BindView(R.id.imgv_unlock_all)
    ImageView mImgvUnlockAll;

    @BindView(R.id.rl_ads)
    RelativeLayout mRlAds;

    /**
     * This container receives the inflated native ad view; loadNativeAd looks it up again by the
     * same id.
     */
    @BindView(R.id.fl_custom_ads)
    FrameLayout mFlCustomAds;

    /**
     * Created in initBilling and used by the setup, inventory and purchase calls.
     */
    private IabHelper billingHelper;

    /**
     * Holds the per-SKU unlocked flags that onCreate reads and that both billing listeners write.
     */
    private PromoSettings purchaseStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store);
        // Must run after setContentView, because binding looks up the annotated ids in the
        // inflated layout.
        ButterKnife.bind(this);

        // Loaded from the app's assets; createFromAsset throws if the font file cannot be found.
        Typeface mainTypeface = Typeface.createFromAsset(getAssets(), "fonts/FunctionPro-Book.otf");

        mTvStoreBack.setTypeface(mainTypeface);
        mTvTitle.setTypeface(mainTypeface);
        mTvUnlockP2.setTypeface(mainTypeface);
        mTvUnlockP3.setTypeface(mainTypeface);
        mTvUnlockP4.setTypeface(mainTypeface);
        mTvUnlockP5.setTypeface(mainTypeface);
        mTvUnlockAll.setTypeface(mainTypeface);

        purchaseStore = PromoSettings.getInstance();

        // Setup and the inventory query finish later through listeners. The visibility checks
        // below therefore read flags already stored in PromoSettings, not the result of this
        // query.
        initBilling();

        // A row for an unlocked SKU is set to GONE, so the rows after it move up to fill its
        // space.
        if(purchaseStore.isUnlocked("sku_unlock_p2")) {
            mRlUnlockP2.setVisibility(View.GONE);
        }
        if(purchaseStore.isUnlocked("sku_unlock_p3")) {
            mRlUnlockP3.setVisibility(View.GONE);
        }
        if(purchaseStore.isUnlocked("sku_unlock_p4")) {
            mRlUnlockP4.setVisibility(View.GONE);
        }
        if(purchaseStore.isUnlocked("sku_unlock_p5")) {
            mRlUnlockP5.setVisibility(View.GONE);
        }
        if(purchaseStore.isUnlocked("sku_unlock_p6")) {
            mRlUnlockP6.setVisibility(View.GONE);
        }

        // The default 0, used when the extra is absent, highlights every row. Values 1 to 5
        // highlight only the P2 to P6 row, and 6 highlights only the unlock-all row; every other
        // row gets its deactive colour. For example, 3 lights P4 and dims the rest. Any value
        // outside 0 to 6 leaves the backgrounds as the layout defines them.
        int activeItem = getIntent().getIntExtra("store_active_item", 0);

        if(activeItem == 0) {
            // Single-unlock rows use the K1 colours and the unlock-all row uses the K3 colours, in
            // both the active and deactive states.
            mImgvUnlockP2.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
            mImgvUnlockP3.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
            mImgvUnlockP4.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
            mImgvUnlockP5.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
            mImgvUnlockP6.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
            mImgvUnlockAll.setBackgroundColor(getResources().getColor(R.color.purchaseK3Active));
        } else {
            switch (activeItem) {
                case 1: {
                    mImgvUnlockP2.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
                    mImgvUnlockP3.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP4.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP5.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP6.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockAll.setBackgroundColor(getResources().getColor(R.color.purchaseK3Deactive));
                }
                break;
                case 2: {
                    mImgvUnlockP2.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP3.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
                    mImgvUnlockP4.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP5.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP6.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockAll.setBackgroundColor(getResources().getColor(R.color.purchaseK3Deactive));
                }
                break;
                case 3: {
                    mImgvUnlockP2.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP3.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP4.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
                    mImgvUnlockP5.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP6.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockAll.setBackgroundColor(getResources().getColor(R.color.purchaseK3Deactive));
                }
                break;
                case 4: {
                    mImgvUnlockP2.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP3.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP4.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP5.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
                    mImgvUnlockP6.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockAll.setBackgroundColor(getResources().getColor(R.color.purchaseK3Deactive));
                }
                break;
                case 5: {
                    mImgvUnlockP2.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP3.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP4.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP5.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP6.setBackgroundColor(getResources().getColor(R.color.purchaseK1Active));
                    mImgvUnlockAll.setBackgroundColor(getResources().getColor(R.color.purchaseK3Deactive));
                }
                break;
                case 6: {
                    mImgvUnlockP2.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP3.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP4.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP5.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockP6.setBackgroundColor(getResources().getColor(R.color.purchaseK1Deactive));
                    mImgvUnlockAll.setBackgroundColor(getResources().getColor(R.color.purchaseK3Active));
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // This runs on every resume, so returning from the purchase flow or another screen
        // requests a fresh ad; a newly loaded ad replaces the previous one in the container.
        if(!purchaseStore.isSupported()) {
            loadNativeAd();
        }
    }
    public void initBilling() {
        String key = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // The helper uses this base64 public key to verify purchase signatures.
        billingHelper = new IabHelper(this, key);
        // With debug logging on, the helper writes its billing steps to the log.
        billingHelper.enableDebugLogging(true);
        billingHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                // On setup failure the user sees a short toast and no inventory query runs, so the
                // stored flags stay as they were.
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    showToast("Problem checking your activated status", 0);
                    return;
                }

                if (billingHelper == null) return;
                // The query reports back to inventoryListener. That field already holds its
                // listener, because field initialisers run when the activity is constructed,
                // before onCreate.
                billingHelper.queryInventoryAsync(inventoryListener);
            }
        });
    }

    /**
     * Rewrites the flag of each of eight SKUs from the owned purchases. A SKU counts as unlocked
     * only when a purchase for it exists and its developer payload equals the expected string.
     * False is written as well, so a SKU that is no longer owned gets cleared.
     */
    IabHelper.QueryInventoryFinishedListener inventoryListener =
            new IabHelper.QueryInventoryFinishedListener() {
                @Override
                public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                    if (billingHelper  == null) return;
                    // A null result skips this check and goes on to the inventory. A failed result
                    // shows its text in a toast and leaves every flag untouched.
                    if (result != null && result.isFailure()) {
                        showToast("Failed to query inventory: " + result, 0);
                        return;
                    }

                    // A null inventory also leaves every stored flag as it was.
                    if (inventory != null) {
                        Purchase unlockP2Prch =
                                inventory.getPurchase("sku_unlock_p2");
                        // The null test runs first, so isPayloadValid is never called with a null
                        // purchase. For example, a purchase whose payload is payload_unlock_p2
                        // gives true, and any other payload gives false.
                        boolean unlockedP2 = unlockP2Prch != null && isPayloadValid(unlockP2Prch, "payload_unlock_p2");
                        purchaseStore.setSkuEnabled("sku_unlock_p2", unlockedP2);

                        Purchase unlockP3Prch =
                                inventory.getPurchase("sku_unlock_p3");
                        boolean unlockedP3 = unlockP3Prch != null && isPayloadValid(unlockP3Prch, "payload_unlock_p3");
                        purchaseStore.setSkuEnabled("sku_unlock_p3", unlockedP3);

                        Purchase unlockP4Prch =
                                inventory.getPurchase("sku_unlock_p4");
                        boolean unlockedP4 = unlockP4Prch != null && isPayloadValid(unlockP4Prch, "payload_unlock_p4");
                        purchaseStore.setSkuEnabled("sku_unlock_p4", unlockedP4);

                        Purchase unlockP5Prch =
                                inventory.getPurchase("sku_unlock_p5");
                        boolean unlockedP5 = unlockP5Prch != null && isPayloadValid(unlockP5Prch, "payload_unlock_p5");
                        purchaseStore.setSkuEnabled("sku_unlock_p5", unlockedP5);

                        Purchase unlockP6Prch =
                                inventory.getPurchase("sku_unlock_p6");
                        boolean unlockedP6 = unlockP6Prch != null && isPayloadValid(unlockP6Prch, "payload_unlock_p6");
                        purchaseStore.setSkuEnabled("sku_unlock_p6", unlockedP6);

                        // These two SKUs have no row on this screen, but their flags are refreshed
                        // here too.
                        Purchase unlockResPrch =
                                inventory.getPurchase("sku_unlock_res");
                        boolean unlockedRes = unlockResPrch != null && isPayloadValid(unlockResPrch, "payload_unlock_res");
                        purchaseStore.setSkuEnabled("sku_unlock_res", unlockedRes);

                        Purchase unlockRmPrch =
                                inventory.getPurchase("sku_remove_wm");
                        boolean unlockedRm = unlockRmPrch != null && isPayloadValid(unlockRmPrch, "payload_remove_wm");
                        purchaseStore.setSkuEnabled("sku_remove_wm", unlockedRm);

                        Purchase unlockAllPrch =
                                inventory.getPurchase("sku_unlock_all");
                        boolean unlockedAll = unlockAllPrch != null && isPayloadValid(unlockAllPrch, "payload_unlock_all");
                        purchaseStore.setSkuEnabled("sku_unlock_all", unlockedAll);
                    }
                }
            };

    /**
     * Receives the outcome of launchPurchase once onActivityResult has handed the result to the
     * helper. A successful purchase sets the matching SKU flag to true. A failure shows a toast,
     * while a null purchase or an unknown SKU changes nothing.
     */
    IabHelper.OnIabPurchaseFinishedListener purchaseListener =
            new IabHelper.OnIabPurchaseFinishedListener() {
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                    if (billingHelper == null) return;
                    if (result.isFailure()) {
                        showToast("Error purchasing: " + result, 0);
                        return;
                    }

                    if (purchase == null) {
                        return;
                    }

                    // Let's check and make sure the purchase is what we expect.
                    if(purchase.getSku().equals("sku_unlock_p2")) {
                        purchaseStore.setSkuEnabled("sku_unlock_p2", true);
                    } else if(purchase.getSku().equals("sku_unlock_p3")) {
                        purchaseStore.setSkuEnabled("sku_unlock_p3", true);
                    } else if(purchase.getSku().equals("sku_unlock_p4")) {
                        purchaseStore.setSkuEnabled("sku_unlock_p4", true);
                    } else if(purchase.getSku().equals("sku_unlock_p5")) {
                        purchaseStore.setSkuEnabled("sku_unlock_p5", true);
                    } else if(purchase.getSku().equals("sku_unlock_p6")) {
                        purchaseStore.setSkuEnabled("sku_unlock_p6", true);
                    } else if(purchase.getSku().equals("sku_unlock_res")) {
                        purchaseStore.setSkuEnabled("sku_unlock_res", true);
                    } else if(purchase.getSku().equals("sku_remove_wm")) {
                        purchaseStore.setSkuEnabled("sku_remove_wm", true);
                    } else if(purchase.getSku().equals("sku_unlock_all")) {
                        purchaseStore.setSkuEnabled("sku_unlock_all", true);
                    } else {
                        return;
                    }
                }
            };

    public void showToast(String message, int length) {
        // 0 selects LENGTH_SHORT and any other value selects LENGTH_LONG; every call in this class
        // passes 0.
        Toast.makeText(this, message, length == 0 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public void launchPurchase(String sku, String payload) {

        // Request code 10001 comes back with the activity result, which onActivityResult forwards
        // to the helper. The payload is recorded with the purchase and compared by isPayloadValid
        // during later inventory queries. billingHelper must already be set, which initBilling
        // does during onCreate.
        billingHelper.launchPurchaseFlow(this, sku, 10001,
                purchaseListener, payload);
    }

    public boolean isPayloadValid(Purchase purchase, String payload) {
        // An exact, case-sensitive comparison of the purchase's developer payload with the
        // expected string.
        return purchase.getDeveloperPayload().equals(payload);
    }


    public void loadNativeAd() {

        // Video ads start muted. When an ad loads, its view is inflated from ad_unified, filled
        // in, and swapped into the frame after removeAllViews, so only the latest ad is shown.
        // When loading fails, a short toast shows the error code.
        AdLoader adLoader = new AdLoader.Builder(this, "YOUR_AD_UNIT_ID")
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        FrameLayout frameLayout = findViewById(R.id.fl_custom_ads);
                        // Inflated without a parent; addView below attaches it to the frame.
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_unified, null);
                        populateAdView(unifiedNativeAd, adView);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build())
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Toast.makeText(StoreActivity.this, "Failed to load native ad: "
                                + errorCode, Toast.LENGTH_SHORT).show();
                    }
                }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Without a helper, the result is not routed anywhere and super is not called either.
        if (billingHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!billingHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the helper, so let the activity handle it
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Registers each asset view with the ad view and then fills it from the ad. The headline is
     * always set; each optional asset is shown only when the ad supplies it.
     */
    private void populateAdView(UnifiedNativeAd nativeAd,
                                UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the empty slot's space so the layout does not shift. Only the icon
            // uses GONE further down, which collapses its space.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // The rating arrives as a Double while RatingBar takes a float, so floatValue narrows it.
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);


    }

    /**
     * The store's back control goes through onBackPressed, so it behaves like the system back
     * button.
     */
    public void onBtnClose(View v) {
        onBackPressed();
    }

    /**
     * Maps each store row to its SKU and to the payload that later inventory checks expect; a view
     * with any other id does nothing. The res and remove_wm SKUs cannot be bought from this
     * screen.
     */
    public void onBuyItem(View v) {
        switch (v.getId()) {
            case R.id.rl_unlock_p2:
                launchPurchase("sku_unlock_p2", "payload_unlock_p2");
                break;
            case R.id.rl_unlock_p3:
                launchPurchase("sku_unlock_p3", "payload_unlock_p3");
                break;
            case R.id.rl_unlock_p4:
                launchPurchase("sku_unlock_p4", "payload_unlock_p4");
                break;
            case R.id.rl_unlock_p5:
                launchPurchase("sku_unlock_p5", "payload_unlock_p5");
                break;
            case R.id.rl_unlock_p6:
                launchPurchase("sku_unlock_p6", "payload_unlock_p6");
                break;
            case R.id.rl_unlock_all:
                launchPurchase("sku_unlock_all", "payload_unlock_all");
                break;
        }
    }
}
