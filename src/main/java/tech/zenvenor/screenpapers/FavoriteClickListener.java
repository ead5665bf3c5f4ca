/*
 * Toggles the shown wallpaper in and out of favourites. Each click raises the fav and pc counters,
 * looks up doc_id in favRepository, stores the result in fav_model, then adds a favourite when
 * none was found or deletes the found one, swapping the button icon to match.
 */
package tech.zenvenor.screenpapers;

import android.view.View;

import java.util.concurrent.ExecutionException;

public final class FavoriteClickListener implements View.OnClickListener {
    final FullPaperActivity fullPaperActivity;

    @Override
   public void onClick(View v) {
        fullPaperActivity.increment_favCount();
        fullPaperActivity.increment_pc();
        try {
            fullPaperActivity.fav_model = fullPaperActivity.favRepository.getTask(fullPaperActivity.doc_id);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            // Without the lookup the state is unknown: toggle nothing, and keep an interrupt.
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            return;
        }
        // Example: the first tap on a new doc finds null, calls addFav and fills the heart; the
        // next tap finds that record and deletes it.
        if (fullPaperActivity.fav_model == null) {
            fullPaperActivity.addFav();
            fullPaperActivity.fav_fab.setImageResource(R.drawable.ic_favorite);
        } else {
            fullPaperActivity.favRepository.delete(fullPaperActivity.fav_model);
            fullPaperActivity.fav_fab.setImageResource(R.drawable.ic_favorite_border);
        }
    }

    public FavoriteClickListener(FullPaperActivity fullPaperActivity) {

        this.fullPaperActivity = fullPaperActivity;
    }
}
