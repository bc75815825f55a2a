/*
 * Consumes the back key so the friction loss tip stays open until OK. Every other key returns
 * false and is not handled.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.content.DialogInterface;
import android.view.KeyEvent;

class FrictionTipKeyListener implements DialogInterface.OnKeyListener {

    final FrictionLossFragment owner;

    FrictionTipKeyListener(FrictionLossFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_BACK == keyCode;
    }
}
