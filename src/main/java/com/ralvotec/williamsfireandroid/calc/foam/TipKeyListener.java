/*
 * Returns true for the back key so the foam tip dialog consumes it and stays open. Every other key
 * returns false.
 */
package com.ralvotec.williamsfireandroid.calc.foam;

import android.content.DialogInterface;
import android.view.KeyEvent;

class TipKeyListener implements DialogInterface.OnKeyListener {

    final FoamCalcFragment owner;

    TipKeyListener(FoamCalcFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_BACK == keyCode;
    }
}
