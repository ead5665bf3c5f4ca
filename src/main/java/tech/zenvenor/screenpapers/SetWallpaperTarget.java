/*
 * Glide target for wallpaper requests: the loaded bitmap is cached on the FullPaperActivity with
 * isImageDownloaded set, then handed with wallType to setWallpaperTask.
 */
package tech.zenvenor.screenpapers;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class SetWallpaperTarget extends CustomTarget {
    final FullPaperActivity fullPaperActivity;
    /**
     * Type code 1, 2 or 3, passed through unchanged; SetWallpaperRunnable reads the same codes as
     * home, lock and both.
     */
    final int wallType;

    @Override
   public void onLoadCleared(Drawable placeholder) {
    }

   public void onResourceReady(Bitmap resource, Transition transition) {
        fullPaperActivity.isImageDownloaded = true;
        fullPaperActivity.img1_bitmap = resource;
        fullPaperActivity.setWallpaperTask(wallType, resource);
    }

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        onResourceReady((Bitmap) resource, transition);
    }

    public SetWallpaperTarget(FullPaperActivity fullPaperActivity, int wallType) {
        super();
        this.fullPaperActivity = fullPaperActivity;
        this.wallType=wallType;
    }
}
