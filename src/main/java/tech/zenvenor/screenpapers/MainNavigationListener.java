/*
 * Switches the main screen between five preloaded fragments when a bottom-navigation item is
 * picked. Each known item hides the fragment held in MainActivity.active and shows its own
 * fragment in one committed transaction. It then tints the theme and the header with the tab's
 * colour and records its fragment as active. The active field is the only state shared across
 * calls: the next selection hides whatever it names, so every branch must update it after showing
 * its fragment.
 */
package tech.zenvenor.screenpapers;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class MainNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity mainActivity;

    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Item id to fragment and colour: favorites to fragment5 with tab_favorites, info to
        // fragment4 with tab_popular, popular to fragment3 with tab_random, random to fragment2
        // with tab_new, wallpaper to fragment1 with tab_categories.
        switch (menuItem.getItemId()) {
            case R.id.action_favorites:
                FragmentTransaction favoritesTransaction = this.mainActivity.fm.beginTransaction();
                // Hide and show go into one transaction, so both fragments change in a single
                // commit. If fragment5 is already active, the same fragment is hidden and shown
                // again.
                favoritesTransaction.hide(this.mainActivity.active);
                favoritesTransaction.show(this.mainActivity.fragment5);
                favoritesTransaction.commit();
                // colorTheme gets the resolved colour int, not the resource id.
                this.mainActivity.colorTheme(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_favorites));
                this.mainActivity.headerbg.setBackgroundColor(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_favorites));
                // Without this, the next tab would hide the previous fragment and leave this one
                // on screen.
                mainActivity.active = mainActivity.fragment5;
                // Only the favorites tab shows a hint toast.
                Toast.makeText(this.mainActivity.getApplicationContext(), "Swipe to remove from favorite", Toast.LENGTH_SHORT).show();
                // True tells the BottomNavigationView to show this item as selected.
                return true;
            case R.id.action_info:
                FragmentTransaction infoTransaction = this.mainActivity.fm.beginTransaction();
                infoTransaction.hide(this.mainActivity.active);
                infoTransaction.show(this.mainActivity.fragment4);
                infoTransaction.commit();
                this.mainActivity.colorTheme(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_popular));
                this.mainActivity.headerbg.setBackgroundColor(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_popular));
                mainActivity.active = mainActivity.fragment4;
                return true;
            case R.id.action_popular:
                FragmentTransaction popularTransaction = this.mainActivity.fm.beginTransaction();
                popularTransaction.hide(this.mainActivity.active);
                popularTransaction.show(this.mainActivity.fragment3);
                popularTransaction.commit();
                this.mainActivity.colorTheme(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_random));
                this.mainActivity.headerbg.setBackgroundColor(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_random));
                mainActivity.active = mainActivity.fragment3;
                return true;
            case R.id.action_random:
                FragmentTransaction randomTransaction = this.mainActivity.fm.beginTransaction();
                randomTransaction.hide(this.mainActivity.active);
                randomTransaction.show(this.mainActivity.fragment2);
                randomTransaction.commit();
                this.mainActivity.colorTheme(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_new));
                this.mainActivity.headerbg.setBackgroundColor(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_new));
                mainActivity.active = mainActivity.fragment2;
                return true;
            case R.id.action_wallpaper:
                FragmentTransaction wallpaperTransaction = this.mainActivity.fm.beginTransaction();
                wallpaperTransaction.hide(this.mainActivity.active);
                wallpaperTransaction.show(this.mainActivity.fragment1);
                wallpaperTransaction.commit();
                this.mainActivity.colorTheme(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_categories));
                this.mainActivity.headerbg.setBackgroundColor(ContextCompat.getColor(this.mainActivity.getApplicationContext(), R.color.tab_categories));
                mainActivity.active = mainActivity.fragment1;
                return true;
            default:
                // Unknown ids return false, so the selection, the fragment and the colours all
                // stay as they are.
                return false;
        }
    }

    public MainNavigationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
