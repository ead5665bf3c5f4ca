/*
 * Shows the full image's width and height on click. When FullPaperActivity already holds
 * img1_bitmap it reads it at once; otherwise it loads image_1_url as a bitmap and leaves storing
 * and the toast to ImageDimensionsTarget.
 */
package tech.zenvenor.screenpapers;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public final class ImageInfoClickListener implements View.OnClickListener {
    final FullPaperActivity fullPaperActivity;

    @Override
   public void onClick(View v) {
        if (fullPaperActivity.isImageDownloaded) {
            int imageHeight = fullPaperActivity.img1_bitmap.getHeight();
            int imageWidth = fullPaperActivity.img1_bitmap.getWidth();
            Toast.makeText(fullPaperActivity, "Image dimensions- " + imageWidth + " X " + imageHeight,
                    Toast.LENGTH_LONG).show();
        } else {
            // The application context ties this load to the app rather than to this activity's
            // lifecycle.
            RequestManager requestManager = Glide.with(fullPaperActivity.getApplicationContext());
            RequestBuilder requestBuilder = requestManager.asBitmap().load(fullPaperActivity.image_1_url);
            requestBuilder.into(new ImageDimensionsTarget(this));
        }
    }

    public ImageInfoClickListener(FullPaperActivity fullPaperActivity) {

        this.fullPaperActivity = fullPaperActivity;
    }
}
