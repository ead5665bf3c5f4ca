/*
 * Glide target that saves a downloaded bitmap under the docId given at construction. It first
 * caches the bitmap on the FullPaperActivity and sets isImageDownloaded, so later actions can
 * reuse it, then calls saveImage; a failed write hides progress_rl and shows a "Download failed"
 * toast.
 */
package tech.zenvenor.screenpapers;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

public final class SaveImageTarget extends CustomTarget {
    final FullPaperActivity fullPaperActivity;
    final String docId;

    @Override
   public void onLoadCleared(Drawable placeholder) {
    }

   public void onResourceReady(Bitmap resource, Transition transition) {
        fullPaperActivity.isImageDownloaded = true;
        fullPaperActivity.img1_bitmap = resource;
        try {
            fullPaperActivity.saveImage(resource, docId);
        } catch (IOException e) {
            e.printStackTrace();
            fullPaperActivity.progress_rl.setVisibility(View.GONE);
            Toast.makeText(fullPaperActivity, "Download failed", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Glide calls this untyped overload; the cast holds only for requests built with
        // asBitmap().
        onResourceReady((Bitmap) resource, transition);
    }

    public SaveImageTarget(FullPaperActivity fullPaperActivity, String docId) {
        super();
        this.fullPaperActivity = fullPaperActivity;
        this.docId=docId;
    }
}
