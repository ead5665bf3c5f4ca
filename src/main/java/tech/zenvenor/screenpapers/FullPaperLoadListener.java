/*
 * Glide listener for the full-size image shown in FullPaperActivity. When the image is ready, it
 * hides the progress overlay, resets the progress text to its default string and keeps the decoded
 * Bitmap in the activity's drawable_bitmap field. A failed load changes nothing, so the overlay
 * stays up.
 */
package tech.zenvenor.screenpapers;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.load.engine.GlideException;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class FullPaperLoadListener implements RequestListener {
    final FullPaperActivity fullPaperActivity;

    @Override // com.bumptech.glide.request.RequestListener
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        // False hands the failure back to Glide for its usual error handling.
        return false;
    }

    public FullPaperLoadListener(FullPaperActivity fullPaperActivity) {
        this.fullPaperActivity = fullPaperActivity;
    }

    public boolean onResourceReady(Drawable drawable, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.fullPaperActivity.progress_rl.setVisibility(View.GONE);
        this.fullPaperActivity.progress_text.setText(this.fullPaperActivity.getString(R.string.progress_tv));
        // The resource must be a BitmapDrawable, or this cast throws.
        this.fullPaperActivity.drawable_bitmap = ((BitmapDrawable) drawable).getBitmap();
        // False lets Glide still set the drawable on the target.
        return false;
    }

    // Untyped entry point of the listener; forwards to the Drawable overload.
    @Override // com.bumptech.glide.request.RequestListener
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
    }
}
