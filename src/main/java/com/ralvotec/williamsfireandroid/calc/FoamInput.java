/*
 * Holds the foam form's values. isValid needs both the tank size and the concentrate, while
 * dischargeTime starts at 65 and is never checked.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Foam calculator inputs. Long.MIN_VALUE means no value; a new one is an empty screen.
 */
public class FoamInput {
    public long tankSize = Long.MIN_VALUE;
    public long foamConcentrate = Long.MIN_VALUE;
    public long dischargeTime = 65;

    public boolean isValid() {
        return tankSize != Long.MIN_VALUE && foamConcentrate != Long.MIN_VALUE;
    }
}
