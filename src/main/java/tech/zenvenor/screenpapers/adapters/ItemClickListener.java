/*
 * Callback for a tap on a favourite, given that row's FavModel.
 */
package tech.zenvenor.screenpapers.adapters;

import tech.zenvenor.screenpapers.android_room.FavModel;

public interface ItemClickListener {
    void onItemClick(FavModel favModel);
}
