/*
 * Dialog button listener whose onClick does nothing, so pressing the button has no effect beyond
 * what the dialog itself does.
 */
package tech.zenvenor.screenpapers;

import android.content.DialogInterface;

public final class MainNoOpDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    public MainNoOpDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
