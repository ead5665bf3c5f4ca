/*
 * Applies a bitmap as wallpaper through the FullPaperActivity's WallpaperManager, choosing the
 * screen by wallType, then hides progress_rl and toasts completion. An IOException also hides
 * progress_rl and toasts "Wallpaper not set". It changes views and shows toasts, so it has to run
 * on the main thread.
 */
package tech.zenvenor.screenpapers;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

public final class SetWallpaperRunnable implements Runnable {
    final FullPaperActivity fullPaperActivity;
    /**
     * 1 is home, 2 lock, 3 both; any other value runs no branch, so progress_rl stays as it was
     * and no toast appears.
     */
    final int wallType;
    final Bitmap bitmap;

    @Override
   public void run() {
        try {
            // Types 1, 2 and 3 set home, lock and both through the flagged overload, which needs
            // API 24; a null crop means the whole image is used, and true allows backup.
            if (this.wallType == 1) {
                fullPaperActivity.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                fullPaperActivity.progress_rl.setVisibility(View.GONE);
                Toast.makeText(fullPaperActivity, R.string.completed, Toast.LENGTH_SHORT).show();
            } else if (this.wallType == 2) {
                fullPaperActivity.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                Toast.makeText(fullPaperActivity, R.string.completed, Toast.LENGTH_SHORT).show();
                fullPaperActivity.progress_rl.setVisibility(View.GONE);
            } else if (this.wallType == 3) {
                // FLAG_SYSTEM | FLAG_LOCK is 1 | 2 = 3, so one call sets both screens.
                fullPaperActivity.wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK);
                fullPaperActivity.progress_rl.setVisibility(View.GONE);
                Toast.makeText(fullPaperActivity, R.string.completed, Toast.LENGTH_SHORT).show();

            }

        } catch (IOException e) {
            e.printStackTrace();
            fullPaperActivity.progress_rl.setVisibility(View.GONE);
            Toast.makeText(fullPaperActivity, "Wallpaper not set", Toast.LENGTH_SHORT).show();
        }
    }

    public SetWallpaperRunnable(FullPaperActivity fullPaperActivity, int wallType, Bitmap bitmap) {
        this.fullPaperActivity = fullPaperActivity;
        this.wallType=wallType;
        this.bitmap=bitmap;
    }
}
