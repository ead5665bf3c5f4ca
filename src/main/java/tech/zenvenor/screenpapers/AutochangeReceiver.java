/*
 * Broadcast receiver that shows a short "Wallpaper updated" toast for every broadcast it receives.
 * It never reads the intent's contents.
 */
package tech.zenvenor.screenpapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

public class AutochangeReceiver extends BroadcastReceiver
{
    private static final String CAOD_CHANGE_IMAGE_RECEIVER="caod_change_images";

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Toast.makeText(context, "Wallpaper updated", Toast.LENGTH_SHORT).show();
    }

}
