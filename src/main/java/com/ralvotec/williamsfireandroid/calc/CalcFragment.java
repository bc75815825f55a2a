/*
 * Base type of the calculator fragments, with update() as an empty hook.
 */
package com.ralvotec.williamsfireandroid.calc;

public class CalcFragment extends android.support.v4.app.o {

    public void update() {
    }
}
