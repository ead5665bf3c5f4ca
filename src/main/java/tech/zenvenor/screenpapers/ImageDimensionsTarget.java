/*
 * Glide target used when the image info button is tapped before the full image is cached. When the
 * bitmap arrives it is stored on the FullPaperActivity with isImageDownloaded set, so later taps
 * read it directly, and its size is shown in a long toast.
 */
package tech.zenvenor.screenpapers;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

public final class ImageDimensionsTarget extends CustomTarget {
    final ImageInfoClickListener imageInfoClickListener;

    @Override
   public void onLoadCleared(Drawable placeholder) {
    }

   public void onResourceReady(Bitmap resource, Transition transition) {
        imageInfoClickListener.fullPaperActivity.isImageDownloaded = true;
        imageInfoClickListener.fullPaperActivity.img1_bitmap = resource;
        int imageHeight = resource.getHeight();
        // img1_bitmap was set to resource two lines up, so width and height come from the same
        // bitmap; a 1080 by 1920 image shows "Image dimensions- 1080 X 1920", width first.
        int imageWidth = imageInfoClickListener.fullPaperActivity.img1_bitmap.getWidth();
        Toast.makeText(imageInfoClickListener.fullPaperActivity, "Image dimensions- " + imageWidth + " X " + imageHeight,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        onResourceReady((Bitmap) resource, transition);
    }

    public ImageDimensionsTarget(ImageInfoClickListener imageInfoClickListener) {
        super();
        this.imageInfoClickListener = imageInfoClickListener;
    }
}
