/*
 * Speed-dial menu handler that turns the home, lock and home-plus-lock items into wallpaper type
 * codes 1, 2 and 3 and calls setWallpaper with image_1_url.
 */
package tech.zenvenor.screenpapers;

import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;

import android.view.MenuItem;

public final class WallpaperMenuCallback extends SimpleMenuListenerAdapter {
    final FullPaperActivity fullPaperActivity;

   public boolean onMenuItemSelected(MenuItem item) {

        // Every branch returns false; an item with any other id does nothing else. The codes match
        // those SetWallpaperRunnable reads.
        int i = item.getItemId();
        if (i== R.id.home_wall) {
            fullPaperActivity.setWallpaper(1, fullPaperActivity.image_1_url);
            return false;
        } else if (i == R.id.lock_wall) {
            fullPaperActivity.setWallpaper(2, fullPaperActivity.image_1_url);
            return false;
        } else if (i == R.id.home_lock_wall) {
            fullPaperActivity.setWallpaper(3, fullPaperActivity.image_1_url);
            return false;
        } else {
            return false;
        }
    }

    public WallpaperMenuCallback(FullPaperActivity fullPaperActivity) {
        super();
        this.fullPaperActivity = fullPaperActivity;
    }
}
