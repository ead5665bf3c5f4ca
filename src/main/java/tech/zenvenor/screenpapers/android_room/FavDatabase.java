/*
 * Process-wide singleton for the favourites Room database stored as fav_database.
 */
package tech.zenvenor.screenpapers.android_room;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class FavDatabase extends RoomDatabase {

    private static FavDatabase instance;
    private static String TAG = "tech.zenvenor.screenpaperssss.android_room.FavDatabase";

    public abstract FavDao favDao();

    /**
     * Synchronized so that concurrent first calls build only one instance. The application context
     * is used so that the singleton holds no Activity.
     */
    public static synchronized FavDatabase getInstance(Context context) {
        if (instance == null) {

            RoomDatabase.Builder dbBuilder = Room.databaseBuilder(context.getApplicationContext(),
                    FavDatabase.class, "fav_database");
            // If the stored schema version differs and no migration is supplied, Room drops and
            // recreates the tables, which discards the saved favourites.
            dbBuilder.fallbackToDestructiveMigration();
            instance = (FavDatabase) dbBuilder.build();
            Log.v(TAG,"synchronized FavDatabase getInstance)");
        }
        Log.v(TAG,"return instance)");
        return instance;

    }


}
