/*
 * Download button for a FullPaperActivity: each click raises the download and pc counters, then
 * writes drawable_bitmap to storage under doc_id through saveImage. Below Android 10 (API 29) the
 * write needs a granted permission; without it the click only asks for one and saves nothing. A
 * failed write is logged and shown as a "Download failed" toast.
 */
package tech.zenvenor.screenpapers;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

public final class DownloadClickListener implements View.OnClickListener {
    final FullPaperActivity fullPaperActivity;

    @Override
   public void onClick(View v) {

        // The counters rise before any save, so they count taps, including ones that end in a
        // permission request or a failed write.
        fullPaperActivity.increment_downloads();
        fullPaperActivity.increment_pc();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (fullPaperActivity.checkPermission())
                try {
                    fullPaperActivity.saveImage(fullPaperActivity.drawable_bitmap, fullPaperActivity.doc_id);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(fullPaperActivity, "Download failed", Toast.LENGTH_SHORT).show();
                }
            else
                fullPaperActivity.requestPermission();
        } else {

            try {
                fullPaperActivity.saveImage(fullPaperActivity.drawable_bitmap, fullPaperActivity.doc_id);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(fullPaperActivity, "Download failed", Toast.LENGTH_SHORT).show();
            }

        }

    }

    public DownloadClickListener(FullPaperActivity fullPaperActivity) {

        this.fullPaperActivity = fullPaperActivity;
    }
}
