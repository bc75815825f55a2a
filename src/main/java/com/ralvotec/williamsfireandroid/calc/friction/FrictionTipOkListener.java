/*
 * Handles OK on the friction tip: stores IS_FRICTION_LOSS_TIP, dismisses the dialog, then opens
 * the diameter picker. Without this call the first visit would get no picker, since view setup
 * skipped it.
 */
package com.ralvotec.williamsfireandroid.calc.friction;

import android.content.Context;
import android.content.DialogInterface;

class FrictionTipOkListener implements DialogInterface.OnClickListener{

     final FrictionLossFragment owner;

     FrictionTipOkListener(FrictionLossFragment owner) {
         this.owner = owner;
     }

     @Override
     public void onClick(DialogInterface dialog, int which) {
         owner.k().getSharedPreferences("TycoWilliamsFire", Context.MODE_PRIVATE).edit().putBoolean(
                      "IS_FRICTION_LOSS_TIP", true).apply();
         dialog.dismiss();
         owner.showHoseDiameterPicker();
     }
 }
