/*
 * Main menu screen of the app, which also fetches a remote promo config and shows native ads.
 * onCreate stores the static instance, binds views, starts the ads SDK and calls initialize.
 * initialize requests runtime permissions and builds secretKey from native parts. When no promo is
 * cached and the network is up, it sets up Cognito credentials and an S3 TransferUtility, then
 * downloads config.json. When the download completes, loadConfig parses the file into
 * PromoSettings and may open a store dialog. secretKey must be set before any decrypt wrapper
 * runs, because getCognitoPoolId needs it while the credentials are built.
 */
package glitch.video.photo.maker.activity;

import android.Manifest.permission;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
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

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.gson.Gson;

import glitch.video.photo.maker.R;
import glitch.video.photo.maker.data.AppConfigData;
import glitch.video.photo.maker.f.PromoSettings;
import glitch.video.photo.maker.view.ButtonsDialog;
import glitch.video.photo.maker.view.CancelDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.tv_gallery)
    TextView mTvGallery;
    @BindView(R.id.tv_create_new)
    TextView mTvCreateNew;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rl_ads)
    RelativeLayout mRlNativeAds;
    @BindView(R.id.fl_custom_ads)
    FrameLayout mFlCustomAds;
    /**
     * Loaded from an asset in initialize and applied to the three menu labels.
     */
    private Typeface typeface;
    /**
     * Null until createCredentials runs; prepareDownload checks it so the credentials and the
     * TransferUtility are built once per activity instance.
     */
    private AmazonS3Client s3Client;
    /**
     * Built from s3Client in createTransferUtility, so it must come after initS3Client.
     */
    private TransferUtility transferUtility;
    /**
     * Set in onCreate and read through getInstance; createCredentials gets the Cognito pool id
     * through it.
     */
    private static MainActivity instance;

    /**
     * Shared PromoSettings singleton that holds the promo entry and the unlock and ad flags
     * between launches of this screen.
     */
    private PromoSettings configManager;
    /**
     * Last config parsed by loadConfig; it stays null until a download completes.
     */
    private AppConfigData configData;
    /**
     * Requested together in initialize with request code 100 when any one of them is not granted.
     */
    private String[] permissions = {permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE,
            permission.READ_EXTERNAL_STORAGE,
            permission.RECORD_AUDIO};
    /**
     * True for one second after the first back press; a second press in that window exits.
     */
    private boolean exitPending = false;

    static {
        // Runs once when the class loads, before onCreate, so the native getters below can be
        // called from any instance method.
        System.loadLibrary("native-lib");
    }

    // Decrypts a Base64 DES value; returns the input unchanged on failure.
    public static String decrypt(String encrypted, String key) {
        try {
            // DESKeySpec uses the first 8 bytes of the UTF-8 key; a key shorter than 8 bytes
            // raises InvalidKeyException, which is caught below.
            DESKeySpec spec = new DESKeySpec(key.getBytes("UTF8"));
            SecretKey secret = SecretKeyFactory.getInstance("DES").generateSecret(spec);
            byte[] encryptedBytes = Base64.decode(encrypted, Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secret);
            byte[] plainBytes = cipher.doFinal(encryptedBytes);
            // Decodes the plaintext bytes with the platform default charset.
            return new String(plainBytes);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * Returns the encrypted pool id; getCognitoPoolId decrypts it with secretKey.
     */
    public static native String getCOGNITOPOOLID();
    public String getCognitoPoolId(){
        return decrypt(getCOGNITOPOOLID(),secretKey);
    }

    /**
     * Each of these natives is read only through its matching decryptEnn wrapper.
     */
    public static native String getE01();
    public static native String getE02();
    public static native String getE03();
    public static native String getE04();
    public static native String getE05();
    public static native String getE06();
    public static native String getE07();
    public static native String getE08();
    public static native String getE09();

    /**
     * Each decryptEnn wrapper passes the matching native value and secretKey to decrypt, so a
     * value that fails to decrypt comes back unchanged.
     */
    public String decryptE01(){
        return decrypt(getE01(),secretKey);
    }
    public String decryptE02(){
        return decrypt(getE02(),secretKey);
    }

    public String decryptE03(){
        return decrypt(getE03(),secretKey);
    }

    public String decryptE04(){
        return decrypt(getE04(),secretKey);
    }

    public String decryptE05(){
        return decrypt(getE05(),secretKey);
    }

    public String decryptE06(){
        return decrypt(getE06(),secretKey);
    }

    public String decryptE07(){
        return decrypt(getE07(),secretKey);
    }

    public String decryptE08(){
        return decrypt(getE08(),secretKey);
    }

    public String decryptE09(){
        return decrypt(getE09(),secretKey);
    }
    /**
     * These parts are combined only in initialize, which passes them to getMatL in the parameter
     * order M, H, 1, A, E, AI, AB, EN to produce secretKey.
     */
    public static native String getMat1();
    public static native String getMatH();
    public static native String getMatL(String partM,String partH,String part1,String partA,String partE,String partAI,String partAB,String partEN);
    public static native String getMatM();
    public static native String getMatA();
    public static native String getMatEN();
    public static native String getMatAI();
    public static native String getMatAB();
    public static native String getMatE();
    /**
     * Assigned in initialize during onCreate; every decrypt wrapper reads it, so none may run
     * before that.
     */
    private String secretKey;



    /**
     * Returns the most recently created MainActivity, or null before the first onCreate.
     */
    public static MainActivity getInstance() {
        return instance;
    }


    public static native String getE10();
    public static native String getE11();
    public static native String getE12();
    public static native String getE13();
    public static native String getE14();
    public static native String getE15();
    public static native String getE16();
    public static native String getE17();
    public static native String getE18();
    public static native String getE19();
    public static native String getE20();
    public static native String getE21();
    public static native String getE22();
    public static native String getE23();
    public static native String getE24();
    public static native String getE25();
    public static native String getE26();
    public static native String getE27();
    public static native String getE28();
    public static native String getE29();
    public static native String getE30();
    public static native String getE31();
    public static native String getE32();
    public static native String getE33();
    public static native String getE34();
    public static native String getE35();
    public static native String getE36();
    public static native String getE37();
    public static native String getE38();
    public static native String getE39();
    public static native String getE40();
    public static native String getE41();
    public static native String getE42();
    public static native String getE43();
    public static native String getE44();
    public static native String getE45();
    public static native String getE46();
    public static native String getE47();
    public static native String getE48();
    public static native String getE49();
    public static native String getE50();
    public static native String getE51();
    public static native String getE52();
    public static native String getE53();
    public static native String getE54();
    public static native String getE55();
    public static native String getE56();
    public static native String getE57();
    public static native String getE58();
    public static native String getE59();
    public static native String getE60();
    public static native String getE61();
    public static native String getE62();
    public static native String getE63();
    public static native String getE64();
    public static native String getE65();
    public static native String getE66();
    public static native String getE68();
    public static native String getE69();
    public static native String getE70();
    public static native String getE71();
    public static native String getE72();
    public static native String getE73();
    public static native String getE74();
    public static native String getE75();
    public static native String getE76();
    public static native String getE77();
    public static native String getE78();
    public static native String getE79();
    public static native String getE80();
    public static native String getE81();
    public static native String getE82();
    public static native String getE83();
    public static native String getE84();
    public static native String getE85();
    public static native String getE86();
    public static native String getE87();
    public static native String getE88();
    public static native String getE89();
    public static native String getE90();
    public static native String getE91();


    /**
     * Same pattern as the first group: native value, then decrypt with secretKey.
     */
    public String decryptE10(){
        return decrypt(getE10(),secretKey);
    }
    public String decryptE11(){
        return decrypt(getE11(),secretKey);
    }

    public String decryptE12(){
        return decrypt(getE12(),secretKey);
    }

    public String decryptE13(){
        return decrypt(getE13(),secretKey);
    }

    public String decryptE14(){
        return decrypt(getE14(),secretKey);
    }

    public String decryptE15(){
        return decrypt(getE15(),secretKey);
    }

    public String decryptE16(){
        return decrypt(getE16(),secretKey);
    }

    public String decryptE17(){
        return decrypt(getE17(),secretKey);
    }

    public String decryptE18(){
        return decrypt(getE18(),secretKey);
    }

    public String decryptE19(){
        return decrypt(getE19(),secretKey);
    }
    public String decryptE20(){
        return decrypt(getE20(),secretKey);
    }

    public String decryptE21(){
        return decrypt(getE21(),secretKey);
    }

    public String decryptE22(){
        return decrypt(getE22(),secretKey);
    }

    public String decryptE23(){
        return decrypt(getE23(),secretKey);
    }

    public String decryptE24(){
        return decrypt(getE24(),secretKey);
    }

    public String decryptE25(){
        return decrypt(getE25(),secretKey);
    }

    public String decryptE26(){
        return decrypt(getE26(),secretKey);
    }

    public String decryptE27(){
        return decrypt(getE27(),secretKey);
    }

    public String decryptE28(){
        return decrypt(getE28(),secretKey);
    }

    public String decryptE29(){
        return decrypt(getE29(),secretKey);
    }
    public String decryptE30(){
        return decrypt(getE30(),secretKey);
    }

    public String decryptE31(){
        return decrypt(getE31(),secretKey);
    }

    public String decryptE32(){
        return decrypt(getE32(),secretKey);
    }

    public String decryptE33(){
        return decrypt(getE33(),secretKey);
    }

    public String decryptE34(){
        return decrypt(getE34(),secretKey);
    }

    public String decryptE35(){
        return decrypt(getE35(),secretKey);
    }

    public String decryptE36(){
        return decrypt(getE36(),secretKey);
    }

    public String decryptE37(){
        return decrypt(getE37(),secretKey);
    }

    public String decryptE38(){
        return decrypt(getE38(),secretKey);
    }

    public String decryptE39(){
        return decrypt(getE39(),secretKey);
    }
    public String decryptE40(){
        return decrypt(getE40(),secretKey);
    }

    public String decryptE41(){
        return decrypt(getE41(),secretKey);
    }

    public String decryptE42(){
        return decrypt(getE42(),secretKey);
    }

    public String decryptE43(){
        return decrypt(getE43(),secretKey);
    }

    public String decryptE44(){
        return decrypt(getE44(),secretKey);
    }

    public String decryptE45(){
        return decrypt(getE45(),secretKey);
    }

    public String decryptE46(){
        return decrypt(getE46(),secretKey);
    }

    public String decryptE47(){
        return decrypt(getE47(),secretKey);
    }

    public String decryptE48(){
        return decrypt(getE48(),secretKey);
    }

    public String decryptE49(){
        return decrypt(getE49(),secretKey);
    }

    public String decryptE50(){
        return decrypt(getE50(),secretKey);
    }
    public String decryptE51(){
        return decrypt(getE51(),secretKey);
    }

    public String decryptE52(){
        return decrypt(getE52(),secretKey);
    }

    public String decryptE53(){
        return decrypt(getE53(),secretKey);
    }

    public String decryptE54(){
        return decrypt(getE54(),secretKey);
    }

    public String decryptE55(){
        return decrypt(getE55(),secretKey);
    }

    public String decryptE56(){
        return decrypt(getE56(),secretKey);
    }

    public String decryptE57(){
        return decrypt(getE57(),secretKey);
    }

    public String decryptE58(){
        return decrypt(getE58(),secretKey);
    }

    public String decryptE59(){
        return decrypt(getE59(),secretKey);
    }

    public String decryptE60(){
        return decrypt(getE60(),secretKey);
    }
    public String decryptE61(){
        return decrypt(getE61(),secretKey);
    }

    public String decryptE62(){
        return decrypt(getE62(),secretKey);
    }

    public String decryptE63(){
        return decrypt(getE63(),secretKey);
    }

    public String decryptE64(){
        return decrypt(getE64(),secretKey);
    }

    public String decryptE65(){
        return decrypt(getE65(),secretKey);
    }

    public String decryptE66(){
        return decrypt(getE66(),secretKey);
    }

    public String decryptE68(){
        return decrypt(getE68(),secretKey);
    }

    public String decryptE69(){
        return decrypt(getE69(),secretKey);
    }
    public String decryptE70(){
        return decrypt(getE70(),secretKey);
    }

    public String decryptE71(){
        return decrypt(getE71(),secretKey);
    }

    public String decryptE72(){
        return decrypt(getE72(),secretKey);
    }

    public String decryptE73(){
        return decrypt(getE73(),secretKey);
    }

    public String decryptE74(){
        return decrypt(getE74(),secretKey);
    }

    public String decryptE75(){
        return decrypt(getE75(),secretKey);
    }

    public String decryptE76(){
        return decrypt(getE76(),secretKey);
    }

    public String decryptE77(){
        return decrypt(getE77(),secretKey);
    }

    public String decryptE78(){
        return decrypt(getE78(),secretKey);
    }

    public String decryptE79(){
        return decrypt(getE79(),secretKey);
    }
    public String decryptE80(){
        return decrypt(getE80(),secretKey);
    }

    public String decryptE81(){
        return decrypt(getE81(),secretKey);
    }

    public String decryptE82(){
        return decrypt(getE82(),secretKey);
    }

    public String decryptE83(){
        return decrypt(getE83(),secretKey);
    }

    public String decryptE84(){
        return decrypt(getE84(),secretKey);
    }

    public String decryptE85(){
        return decrypt(getE85(),secretKey);
    }

    public String decryptE86(){
        return decrypt(getE86(),secretKey);
    }

    public String decryptE87(){
        return decrypt(getE87(),secretKey);
    }

    public String decryptE88(){
        return decrypt(getE88(),secretKey);
    }

    public String decryptE89(){
        return decrypt(getE89(),secretKey);
    }
    public String decryptE90(){
        return decrypt(getE90(),secretKey);
    }

    public String decryptE91(){
        return decrypt(getE91(),secretKey);
    }


    /**
     * Both the credentials and the S3 client use the US_EAST_1 region.
     */
    public void initS3Client(CognitoCachingCredentialsProvider provider) {
        s3Client = new AmazonS3Client(provider);
        s3Client.setRegion(Region.getRegion(Regions.US_EAST_1));
    }

    /**
     * Only COMPLETED does any work, and only when the target file exists on disk; the waiting,
     * progress and failed states are ignored.
     */
    public void observeDownload(TransferObserver transferObserver, final File file) {
        transferObserver.setTransferListener(new TransferListener() {
            @Override
            public void onStateChanged(int id, TransferState state) {
                switch (state) {
                    case COMPLETED:
                        if (file.exists()) {
                            loadConfig(file);
                        }
                        break;
                    case WAITING:
                    case IN_PROGRESS:
                        break;
                    case FAILED:
                        break;
                }
            }

            @Override
            public void onProgressChanged(int id, long current, long total) {
            }

            @Override
            public void onError(int id, Exception ex) {
                // Transfer errors are only logged, so no promo dialog appears for that launch.
                Log.e("error", "error");
            }
        });
    }

    /**
     * Tries the Play Store app through the market scheme first and falls back to the web page when
     * no activity handles that URI.
     */
    public void openStore(String packageName) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * CANCEL only dismisses; OK dismisses and then opens the store page for pkg.
     */
    public void showConfirmDialog(String title, String message, final String pkg) {
        CancelDialog dialog = new CancelDialog(this);
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setCancelButton("CANCEL", new ButtonsDialog.OnButtonClickListener() {

            @Override
            public void onButtonClick(Dialog dialog, int which, View view) {
                dialog.dismiss();
            }
        });
        dialog.setOkButton("OK", new ButtonsDialog.OnButtonClickListener() {

            @Override
            public void onButtonClick(Dialog dialog, int which, View view) {
                dialog.dismiss();
                openStore(pkg);
            }
        });
        dialog.show();
    }

    /**
     * The first config entry becomes the promo; later entries are ignored.
     */
    private void loadConfig(File file) {
        try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
            configData = new Gson().fromJson(reader, AppConfigData.class);
            if (configData.getEntries().size() > 0) {
                configManager.setPromo(configData.getEntries().get(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The promo may also be one stored by an earlier launch when this parse set nothing.
        if (configManager.getPromo() != null) {
            String msg;
            String pkg;
            // A non-empty package promotes that app. An empty one turns the promo into an update
            // notice for this app.
            if (configManager.getPromo().getAppPackage().length() > 0) {
                msg = configManager.getPromo().getMessage();
                pkg = configManager.getPromo().getAppPackage();
            } else {
                PackageInfo pInfo = null;
                try {
                    pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // Only prompt when the configured version is newer than the installed one
                if (Integer.parseInt(configManager.getPromo().getVersionCode()) <= pInfo.versionCode) {
                    return;
                }
                msg = configManager.getPromo().getMessage();
                pkg = getPackageName();
            }

            showConfirmDialog("WARNING", msg, pkg);
        }
    }

    @Override
    public void onBackPressed() {
        // Second press within the window: let the activity close normally.
        if (this.exitPending) {
            super.onBackPressed();
            return;
        }
        this.exitPending = true;
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        // Clears the flag after 1000 ms. A second press at 600 ms exits, while one at 1200 ms
        // shows the toast again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 1000);
    }
    /**
     * A connecting network counts as available, and so does a connected one; no active network
     * returns false.
     */
    public boolean isNetworkAvailable(Activity context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }
    /**
     * Broadcasts the file URI so the media scanner indexes it and other apps can list it.
     */
    public static void scanMediaFile(File file, Context context) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(mediaScanIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so getInstance is valid by the time initialize reaches createCredentials.
        instance = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Close when running under a different package name
        if (!getApplication().getPackageName().equals("glitch.video.photo.maker")) {
            // finish only schedules the close, so initialize below still runs in this call.
            finish();
        }
        initialize();
    }

    public void initialize() {
        // Runtime permissions exist only from API 23; older versions grant them at install time.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if ((ContextCompat.checkSelfPermission(this, permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED
                    || (ContextCompat.checkSelfPermission(this, permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED
                    || (ContextCompat.checkSelfPermission(this, permission.CAMERA)) != PackageManager.PERMISSION_GRANTED
                    || (ContextCompat.checkSelfPermission(this, permission.RECORD_AUDIO)) != PackageManager.PERMISSION_GRANTED) {
                // Code 100 is the one onRequestPermissionsResult checks; the whole array is
                // requested even when only one is missing.
                requestPermissions(permissions, 100);
            }
        }
        configManager = PromoSettings.getInstance();
        // Must be set before prepareDownload, which decrypts the Cognito pool id with this key.
        secretKey=getMatL(getMatM(),getMatH(),getMat1(),getMatA(),getMatE(),getMatAI(),getMatAB(),getMatEN());

        // The download is skipped when everything is unlocked, when offline, or when a promo is
        // already stored.
        if (!configManager.isAllUnlocked() && isNetworkAvailable(this) && configManager.getPromo() == null) {
            prepareDownload();
        }
        // The TextViews must already be bound by ButterKnife.bind in onCreate.
        typeface = Typeface.createFromAsset(MainActivity.this.getAssets(), "fonts/FunctionPro-Book.otf");
        mTvGallery.setTypeface(typeface);
        mTvCreateNew.setTypeface(typeface);
        mTvMore.setTypeface(typeface);
    }

    /**
     * Menu click handler chosen by the clicked view's id.
     */
    public void onMenuItem(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.rl_create_new:
                intent = new Intent(this, CameraActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_gallery:
                intent = new Intent(this, GalleryActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_more:
                // Opens the developer page only when a promo with a non-empty developer id exists;
                // otherwise the tap does nothing.
                if ((this.configManager.getPromo() != null) && (this.configManager.getPromo().getDeveloperId().length() > 0)) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + this.configManager.getPromo().getDeveloperId()));
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The loop below makes status true only when every result is granted. An empty
        // grantResults array, as on a cancelled request, leaves status false and shows the toast.
        boolean status = false;
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored.
        if (requestCode != 100) {
            return;
        }
        for (int i : grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                status = false;
                break;
            }
            status = true;
        }
        if (!status) {
            Toast.makeText(this, "Unable to get Permission", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // configManager is set in initialize during onCreate, which runs before onResume. A new
        // native ad is requested on each resume when ads are shown.
        if (configManager.isSupported()) {
            mRlNativeAds.setVisibility(View.GONE);
        } else {
            loadNativeAd();
        }
    }

    /**
     * Goes through getInstance, the activity stored in onCreate, for the pool id, so secretKey
     * must already be set.
     */
    public void createCredentials() {
        CognitoCachingCredentialsProvider cognitoProvider = new CognitoCachingCredentialsProvider(
                this.getApplicationContext(),
                getInstance().getCognitoPoolId(),
                Regions.US_EAST_1);
        initS3Client(cognitoProvider);
    }

    public void createTransferUtility() {
        this.transferUtility = new TransferUtility(this.s3Client, this.getApplicationContext());
    }

    public void downloadConfig() {
        // Downloads into the app's internal files directory, replacing any earlier config.json.
        File file = new File(getFilesDir().getAbsolutePath(), "config.json");
        observeDownload(this.transferUtility.download("example-bucket", "GlitchVideoRecorder/services/config.json", file), file);
    }

    public void prepareDownload() {
        // Builds the client and the transfer utility in that order on the first call only; later
        // calls reuse them.
        if (this.s3Client == null) {
            createCredentials();
            createTransferUtility();
        }
        downloadConfig();
    }

    /**
     * Each asset view is registered before text is set. A missing asset hides its view, with
     * INVISIBLE for most and GONE for the icon. setNativeAd is called last, once all views
     * are populated.
     */
    private void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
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
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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
        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Binds the ad to the view after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    public void loadNativeAd() {
        // Only one ad is requested per call; each successful load replaces the placeholder
        // content.
        AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
                FrameLayout flAdPlaceHolder = MainActivity.this.findViewById(R.id.fl_custom_ads);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) MainActivity.this.getLayoutInflater().inflate(R.layout.ad_unified, null);
                MainActivity.this.populateNativeAd(ad, adView);
                // Clears the previous ad so the placeholder holds one ad view at a time.
                flAdPlaceHolder.removeAllViews();
                flAdPlaceHolder.addView(adView);
            }
        });
        // Video ads start muted.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions options = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(options);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failure shows the error code in a toast and leaves the placeholder as it was.
                Toast.makeText(MainActivity.this, "Failed to load native ad: " + errorCode, Toast.LENGTH_SHORT).show();
            }
        }).build().loadAd(new AdRequest.Builder().build());
    }
}
