/*
 * Handles OK on the foam tip. It stores IS_FOAM_TIP as true in shared preferences, so d(...) stops
 * showing the tip, then dismisses the dialog.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.content.Context;
import android.content.DialogInterface;

class TipOkListener implements DialogInterface.OnClickListener {

    final FoamCalcFragment owner;

    TipOkListener(FoamCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.k().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE).edit().putBoolean(
                "IS_FOAM_TIP", true).apply();
        dialog.dismiss();
    }
}
