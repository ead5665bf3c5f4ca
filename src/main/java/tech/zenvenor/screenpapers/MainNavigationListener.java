package tech.zenvenor.screenpapers;

import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.W_2;
import androidx.fragment.app.a_2;

/**
 * Bottom navigation handler. Each known item swaps the visible fragment and recolours the theme
 * and header to match.
 */
public final class MainNavigationListener implements C2.d_2 {
    final MainActivity mainActivity;

    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Every branch runs in the same order: hide the current active fragment, show the target,
        // commit, recolour, then update active. The hide call reads the old value of active.
        // Reassigning active before the transaction would hide the fragment that is about to be
        // shown.
        switch (menuItem.getItemId()) {
            case R.id.action_favorites /* 2131296657 */:
                W_2 favoritesFm = this.mainActivity.fm;
                // Throws NullPointerException here if fm is null, before any transaction is built.
                favoritesFm.getClass();
                a_2 favoritesTransaction = new a_2(favoritesFm);
                favoritesTransaction.i(this.mainActivity.active);
                favoritesTransaction.j(this.mainActivity.fragment5);
                favoritesTransaction.d(false);
                // The theme and the header get the same colour so they stay matched. When changing
                // one resource id, change the other too.
                this.mainActivity.colorTheme(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099764));
                this.mainActivity.headerbg.setBackgroundColor(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099764));
                MainActivity mainActivity = this.mainActivity;
                mainActivity.active = mainActivity.fragment5;
                // Only the favorites tab shows a hint toast, with short duration.
                Toast.makeText(this.mainActivity.getApplicationContext(), "Swipe to remove from favorite", 0).show();
                return true;
            case R.id.action_info /* 2131296659 */:
                W_2 infoFm = this.mainActivity.fm;
                infoFm.getClass();
                a_2 infoTransaction = new a_2(infoFm);
                infoTransaction.i(this.mainActivity.active);
                infoTransaction.j(this.mainActivity.fragment4);
                infoTransaction.d(false);
                this.mainActivity.colorTheme(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099763));
                this.mainActivity.headerbg.setBackgroundColor(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099763));
                MainActivity infoActivity = this.mainActivity;
                infoActivity.active = infoActivity.fragment4;
                return true;
            case R.id.action_popular /* 2131296660 */:
                W_2 popularFm = this.mainActivity.fm;
                popularFm.getClass();
                a_2 popularTransaction = new a_2(popularFm);
                popularTransaction.i(this.mainActivity.active);
                popularTransaction.j(this.mainActivity.fragment3);
                popularTransaction.d(false);
                this.mainActivity.colorTheme(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099762));
                this.mainActivity.headerbg.setBackgroundColor(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099762));
                MainActivity popularActivity = this.mainActivity;
                popularActivity.active = popularActivity.fragment3;
                return true;
            case R.id.action_random /* 2131296661 */:
                W_2 randomFm = this.mainActivity.fm;
                randomFm.getClass();
                a_2 randomTransaction = new a_2(randomFm);
                randomTransaction.i(this.mainActivity.active);
                randomTransaction.j(this.mainActivity.fragment2);
                randomTransaction.d(false);
                this.mainActivity.colorTheme(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099701));
                this.mainActivity.headerbg.setBackgroundColor(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099701));
                MainActivity randomActivity = this.mainActivity;
                randomActivity.active = randomActivity.fragment2;
                return true;
            case R.id.action_wallpaper /* 2131296656 */:
                W_2 wallpaperFm = this.mainActivity.fm;
                wallpaperFm.getClass();
                a_2 wallpaperTransaction = new a_2(wallpaperFm);
                wallpaperTransaction.i(this.mainActivity.active);
                wallpaperTransaction.j(this.mainActivity.fragment1);
                wallpaperTransaction.d(false);
                this.mainActivity.colorTheme(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099761));
                this.mainActivity.headerbg.setBackgroundColor(C.c_2.a(this.mainActivity.getApplicationContext(), 2131099761));
                MainActivity wallpaperActivity = this.mainActivity;
                wallpaperActivity.active = wallpaperActivity.fragment1;
                return true;
            // Unknown item ids return false and leave active, the theme and the header unchanged.
            default:
                return false;
        }
    }

    public MainNavigationListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
