// Stand-in for the FabSpeedDial library's view: a floating button that lists its menu's items on a tap.
package io.github.yavski.fabspeeddial;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tech.zenvenor.screenpapers.R;

public class FabSpeedDial extends FrameLayout {

    /**
     * Hears the menu item chosen after a tap on the button.
     */
    public interface MenuListener {
        /**
         * Only item selection is heard; the library's MenuListener also has onPrepareMenu and
         * onMenuClosed.
         */
        boolean onMenuItemSelected(MenuItem menuItem);
    }

    private final int menuRes;
    private MenuListener menuListener;

    /**
     * The menu resource comes from the layout's app:fabMenu.
     */
    public FabSpeedDial(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FabSpeedDial);
        menuRes = a.getResourceId(R.styleable.FabSpeedDial_fabMenu, 0);
        a.recycle();

        FloatingActionButton fab = new FloatingActionButton(context);
        fab.setImageResource(android.R.drawable.ic_input_add);
        fab.setOnClickListener(v -> showMenu(fab));
        addView(fab, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    private void showMenu(FloatingActionButton fab) {
        // The items appear in a plain popup menu anchored at the button, while the library's view
        // unfolds them as small buttons beside it.
        PopupMenu popup = new PopupMenu(getContext(), fab);
        popup.inflate(menuRes);
        popup.setOnMenuItemClickListener(item -> menuListener != null && menuListener.onMenuItemSelected(item));
        popup.show();
    }
}
