/*
 * Data access contract for favourites: insert, delete, a single lookup by doc_id and an observable
 * list of all rows.
 */
package tech.zenvenor.screenpapers.android_room;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface FavDao {

    void insert (FavModel favModel);

    FavModel getTask(String doc_id);

    void delete(FavModel favModel);

    LiveData<List<FavModel>> getAllFavs();

}
