package com.ralvotec.williamsfireandroid.calc;

/**
 * Hose-lay calculator results, formatted for display.
 */
public class FrictionResult2 {
    public String totalVolume;
    public String totalWeight;
    public String totalPressureLoss;
}
