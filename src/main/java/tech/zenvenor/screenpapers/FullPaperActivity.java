/*
 * Shows a single wallpaper full screen and lets the user set, download, share or favorite it.
 * onCreate sets up ads, reads counters and intent extras, loads the image, then wires the buttons;
 * the listener classes call back into the public methods here. Download and share work on a bitmap
 * loaded by Glide, while setting the wallpaper reuses img1_bitmap when isImageDownloaded is true.
 * Each action bumps Firestore counters on the papers document for doc_id. The activity keeps two
 * ad counters in SharedPreferences under MY_PREFS_NAME, and the back button uses one of them to
 * decide whether to launch CustomAodAds.
 */
package tech.zenvenor.screenpapers;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.firestore.FirebaseFirestore;

import io.github.yavski.fabspeeddial.FabSpeedDial;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import ads.FullScreenAd;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.core.content.ContextCompat;
import fields.FieldValues;
import keys.PaperFields;
import androidx.core.app.ActivityCompat;
import request.LoadRequest;
import request.LoadRequestBuilder;
import tech.zenvenor.screenpapers.android_room.FavModel;
import tech.zenvenor.screenpapers.android_room.FavRepository;
import tech.zenvenor.screenpapers.android_room.FavViewModel;

public class FullPaperActivity extends AppCompatActivity {

    private static final int WRITE_REQUEST_CODE = 303;
    private static final int PERMISSION_REQUEST_CODE = 304;
    /**
     * Left null when the remove-ads product is owned, because ads() only assigns it in the other
     * branch.
     */
    private FullScreenAd mInterstitialAd;
    int fullAdsCounter;
    FabSpeedDial fabSpeedDial;
    FloatingActionButton download_fab, img_info_fab, share_fab, fav_fab, close_fab;
    ImageView full_paper;
    int width, height;
    WallpaperManager wallpaperManager;
    private int pc;
    String image_1_url, thumb_url, doc_id;
    PackageManager packageManager;
    TextView progress_text;
    RelativeLayout progress_rl;
    private FavViewModel favViewModel;
    String TAG = "tech.zenvenor.screenpaperssss.FavViewModel";
    Bitmap img1_bitmap, drawable_bitmap;
    boolean isImageDownloaded = false;
    DisplayMetrics displayMetrics;
    FavRepository favRepository;
    FavModel fav_model;
    /**
     * Read once in initilizeAll, defaulting to 8, and only written back by customaodAdsCounter, so
     * it is stale within one activity instance.
     */
    int caod_adsCounter;
    private String MY_PREFS_NAME = "tech.zenvenor.screenpapers.adscounter";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_paper);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Lets the layout draw behind the status bar on API 28 and up; older devices keep the
            // default window layout.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        ads();
        // Must run before loadImgs and allClicks, because it binds the views and reads the image
        // URLs they use.
        initilizeAll();
        loadImgs();
        allClicks();
        colorTheme(ContextCompat.getColor(getApplicationContext(), R.color.light_black));
    }

    // set up the banner ad and the interstitial unless ads were removed
    private void ads() {
        AdView adView = findViewById(R.id.adView);
        if (!MainActivity.bp.purchaseCache.includesProductId(getString(R.string.keyRemoveAds))) {
            // Created only in this branch; any code using mInterstitialAd has to handle null when
            // ads are removed.
            mInterstitialAd = new NoOpRewardedAd(this);

            adView.setVisibility(View.VISIBLE);
            LoadRequestBuilder builder = new LoadRequestBuilder();
            LoadRequest adRequest = new LoadRequest(builder);
            adView.loadAd(adRequest);

        } else {
            adView.setVisibility(View.GONE);
        }
    }

    // load the full image, showing the thumbnail meanwhile
    private void loadImgs() {
        progress_rl.setVisibility(View.VISIBLE);
        progress_text.setText("Loading...");
        // The full image at image_1_url is the main request, and thumb_url is shown as a
        // placeholder until it arrives; the listener receives load success or failure.
        Glide.with(getApplicationContext())
                .load(image_1_url)
                .thumbnail(
                        Glide.with(this)
                                .load(thumb_url)
                )
                .listener(new FullPaperLoadListener(this))
                .into(full_paper);
    }

    // insert the bitmap into the gallery
    private void saveBitmapToGallery(Bitmap bitmap) {
        String description = "Screen Paper-" + doc_id;
        // For doc_id "a1" the title becomes "Screen Paper-a1.jpg", and the gallery description is
        // the constant "Screen Papers".
        String title = description + ".jpg";
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, "Screen Papers");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "image/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        Toast.makeText(this, "Wallpaper saved", Toast.LENGTH_SHORT).show();
    }

    final void show_customaod_ad() {
        if (!MainActivity.bp.purchaseCache.includesProductId(getString(R.string.keyRemoveAds))) {

            // Holds the value to store; it stays at the current count unless the ad launches, in
            // which case it resets so the next stored value is 1.
            int adsCount = caod_adsCounter;
            // Example from the default 8: first back press stores 9, the next visit reads 9 and
            // stores 10, the visit after that reads 10, launches the ad and stores 1.
            if (caod_adsCounter >= 10) {
                //start ad's

                if (!isPackageInstalled()) {
                    Intent service = new Intent(this, CustomAodAds.class);
                    startActivity(service);
                    adsCount = 0;
                }

            }
            customaodAdsCounter(adsCount);

        }

    }

    // download the paper
    public void downloadPaper(String thumb_url, String plain_docName) {

        progress_text.setText("Wallpaper downloading...");
        progress_rl.setVisibility(View.VISIBLE);

        Glide.with(getApplicationContext()).asBitmap()
                .load(thumb_url)
                .into(new SaveImageTarget(this, plain_docName));
    }

    //Increment Ads count by 1 and store in Shared Preference.
    private void adsCounter(int adsCount) {
        // Stores the passed count plus one under "adCounter"; apply() writes asynchronously, so a
        // read right after may still see the old value.
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        adsCount = adsCount + 1;
        editor.putInt("adCounter", adsCount);
        editor.apply();
    }

    private void allClicks() {
        close_fab.setOnClickListener(new CloseFullPaperClickListener(this));

        fabSpeedDial.setMenuListener(new WallpaperMenuCallback(this));

        fav_fab.setOnClickListener(new FavoriteClickListener(this));

        download_fab.setOnClickListener(new DownloadClickListener(this));

        img_info_fab.setOnClickListener(new ImageInfoClickListener(this));

        share_fab.setOnClickListener(new ShareClickListener(this));

    }

    private void customaodAdsCounter(int adsCount) {
        // Like adsCounter but for the "Customaod_adCounter" key read into caod_adsCounter.
        SharedPreferences.Editor editor = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE).edit();
        adsCount = adsCount + 1;
        editor.putInt("Customaod_adCounter", adsCount);
        editor.apply();
    }

    // read the ad counters, bind the views and load the favorite state
    private void initilizeAll() {
        SharedPreferences prefs = getSharedPreferences(MY_PREFS_NAME, MODE_PRIVATE);
        fullAdsCounter = prefs.getInt("adCounter", 1);
        // The default of 8 means a fresh install reaches the threshold of 10 in show_customaod_ad
        // after two back presses.
        caod_adsCounter = prefs.getInt("Customaod_adCounter", 8);

        close_fab = findViewById(R.id.close_fab);
        fabSpeedDial = findViewById(R.id.fab_menu);
        full_paper = findViewById(R.id.full_paper);
        img_info_fab = findViewById(R.id.img_info_fab);
        share_fab = findViewById(R.id.share_fab);
        fav_fab = findViewById(R.id.fav_fab);
        download_fab = findViewById(R.id.download_fab);

        progress_rl = findViewById(R.id.progress_rl);
        progress_text = findViewById(R.id.progress_text);

        Intent intent = getIntent();
        image_1_url = intent.getStringExtra("image_1_url");
        thumb_url = intent.getStringExtra("thumb_url");
        doc_id = intent.getStringExtra("doc_id");
        favViewModel = new ViewModelProvider(this).get(FavViewModel.class);
        favRepository = new FavRepository(getApplication());
        // getTask can block and throw; on either exception fav_model stays null and the
        // empty-heart icon is shown.
        try {
            fav_model = favRepository.getTask(doc_id);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // A null model means no favorite row exists for doc_id, which picks the outline icon.
        if (fav_model == null) {
            fav_fab.setImageResource(R.drawable.ic_fav_border);
        } else {
            fav_fab.setImageResource(R.drawable.ic_favorite);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after the default back handling, so the counter is updated on every back press, not
        // only when an ad is shown.
        show_customaod_ad();
    }

    private boolean isPackageInstalled() {
        PackageManager packageManager = getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which is
            // what turns into false.
            packageManager.getPackageInfo("com.somen.customaod", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // check to see if the image is downloaded or not
    private boolean isFilePresent(String plain_docName) {
        File check_file;
        // The two branches check the same paths saveImage writes to: Pictures/ScreenPapers on API
        // 29 and up, the Pictures root below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String folder_path = Environment.DIRECTORY_PICTURES + File.separator + "ScreenPapers";
            check_file = new File(Environment.getExternalStoragePublicDirectory(folder_path), plain_docName + ".jpg");
            return check_file.exists();

        } else {
            check_file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), plain_docName + ".jpg");
            return check_file.exists();

        }
    }

    public void increment_pc() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        // Each increment_ method updates one field from PaperFields on papers/doc_id with
        // FieldValues.increment(), so doc_id must be non-null before any of them is called.
        firestore.collection("papers").document(doc_id).update(PaperFields.pc, FieldValues.increment());
    }
    public void increment_favCount() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("papers").document(doc_id).update(PaperFields.fav_count, FieldValues.increment());
    }
    public void increment_downloads() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("papers").document(doc_id).update(PaperFields.downloads, FieldValues.increment());
    }
    public void increment_setCount() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("papers").document(doc_id).update(PaperFields.set_counts, FieldValues.increment());
    }
    public void increment_shareCount() {
        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        firestore.collection("papers").document(doc_id).update(PaperFields.share_count, FieldValues.increment());
    }

    // save image to the external storage and rescan the gallery
    public void saveImage(Bitmap bitmap, String plain_docName) throws IOException {
        final String folder_name = "ScreenPapers";
        OutputStream fos;

        if (!isFilePresent(plain_docName)) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentResolver contentResolver = getContentResolver();
                ContentValues contentValues = new ContentValues();
                contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, plain_docName + ".jpg");
                contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");

                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + folder_name);

                Uri imageUri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // insert can return null, and this turns that into a NullPointerException rather
                // than a null stream.
                Objects.requireNonNull(imageUri);

                fos = contentResolver.openOutputStream(imageUri);

            } else {

                String folder_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
                File image_file = new File(folder_path, plain_docName + ".jpg");
                // This direct file write needs WRITE_EXTERNAL_STORAGE on older devices, which
                // checkPermission and requestPermission handle.
                fos = new FileOutputStream(image_file);
            }

            // Quality 100 keeps the most JPEG detail at the cost of file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            Objects.requireNonNull(fos);
            fos.close();

            Toast.makeText(this, "Wallpaper downloaded", Toast.LENGTH_SHORT).show();
            // A successful download bumps pc, not the downloads field.
            increment_pc();

            // The scan path is the Pictures root in both branches.
            String folder_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
            scanFile(new File(folder_path, plain_docName + ".jpg"));
        } else {
            Toast.makeText(this, "Already downloaded", Toast.LENGTH_SHORT).show();
        }

        // Runs for both new and already-present files, so the overlay always closes when no
        // exception is thrown.
        progress_rl.setVisibility(View.GONE);
        progress_text.setText(getString(R.string.progress_tv));

    }

    // check the permission
    public boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    // request permission
    public void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(permsRequestCode, permissions, grantResults);
        switch (permsRequestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty grantResults, as when the request is cancelled, counts as denied.
                boolean writeAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (writeAccepted) {
                    Toast.makeText(this, "Permission granted", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "Permission denied", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    // show progress, increment pc & setCount, then set the paper
    // (loading it as a bitmap first when it is not downloaded yet)
    public void setWallpaper(int mode, String img2_url) {
        progress_rl.setVisibility(View.VISIBLE);

        // Both counters rise before the image is available, so they count attempts even if loading
        // the bitmap later fails.
        increment_pc();
        increment_setCount();

        if (isImageDownloaded) {
            // The mode value is passed unchanged to SetWallpaperRunnable or SetWallpaperTarget,
            // which decide between home and lock screen.
            setWallpaperTask(mode, img1_bitmap);

        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(img2_url)
                    .into(new SetWallpaperTarget(this, mode));
        }
    }

    // set the wallpaper or lockscreen paper(all based on mode)
    public void setWallpaperTask(int mode, Bitmap Imgbitmap) {

        wallpaperManager = WallpaperManager.getInstance(getApplication());
        // The no-argument Handler posts to the calling thread's looper, so the runnable runs on
        // the UI thread about 60 ms later.
        final Handler handler = new Handler();
        handler.postDelayed(new SetWallpaperRunnable(this, mode, Imgbitmap), 60L);

    }

    // shares the image from bitmap
    public void sharePaper(Bitmap bitmap) {
        // Counted before the image is written, so a failed write still increments share_count.
        increment_shareCount();

        Intent i = new Intent(android.content.Intent.ACTION_SEND);
        i.setType("image/jpeg");

        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "title");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // Every share inserts a new MediaStore row with the fixed title "title"; rows are not
        // reused between shares.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // try-with-resources closes the stream before the chooser opens, so the receiving app
        // reads a complete file.
        try (OutputStream outstream = getContentResolver().openOutputStream(uri)) {

            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream);

        } catch (Exception e) {
            // On any failure the method returns without opening the chooser.
            System.err.println(e.toString());
            // no image to share
            return;
        }

        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.putExtra(Intent.EXTRA_TEXT, "Checkout more amazing wallpapers : " + "https://play.google.com/store/apps/details?id=tech.zenvenor.screenpapers");
        startActivity(Intent.createChooser(i, "Share Image"));

    }

    public boolean hasExternalStoragePrivatePicture() {
        String path = Environment.DIRECTORY_PICTURES + File.separator + "ScreenPapers";
        // Looks in the app's own external files directory, not in the public Pictures folder used
        // by saveImage and isFilePresent.
        File file = new File(getApplicationContext().getExternalFilesDir(path), doc_id + ".jpg");
        return file.exists();
    }

    // increment counter and add to favorite(room)
    public void addFav() {
        increment_pc();

        // The fixed-width pattern with the largest unit first makes these strings sort in time
        // order as plain text, and GMT keeps them independent of the device time zone.
        @SuppressLint("SimpleDateFormat") DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        outputFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = outputFormat.format(new Date());
        FavModel mfav = new FavModel(doc_id, image_1_url, date);
        // Insertion goes through the ViewModel, while initilizeAll reads through a separate
        // FavRepository instance.
        favViewModel.insert(mfav);

        Log.v(TAG, "addFav() ");

        Toast.makeText(this, "Added to Favorite", Toast.LENGTH_SHORT).show();
    }

    private void scanFile(File file) {
        // Asks the media scanner to index the file so it appears in gallery apps.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(file));
        sendBroadcast(intent);
    }

    /**
     * Only the navigation bar color is changed; the status bar keeps the window's theme color.
     */
    public void colorTheme(int Colors) {
        Window window = getWindow();
        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // finally change the color
        window.setNavigationBarColor(Colors);
    }

}
