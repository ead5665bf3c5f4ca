/*
 * Dialog button listener that starts a purchase through MainActivity's static bp, passing the
 * activity and a product string read by raw resource id.
 */
package tech.zenvenor.screenpapers;

import android.content.DialogInterface;

public final class MainRestoreDialogListener implements DialogInterface.OnClickListener {
    final MainActivity mainActivity;

    public MainRestoreDialogListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.bp.purchase(this.mainActivity, mainActivity.getString(2131886108));
    }
}
