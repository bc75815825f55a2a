/*
 * Carries calculateFriction's volume, weight and pressure loss as text.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Hose-lay calculator results, formatted for display.
 */
public class LayResult {
    public String totalVolume;
    public String totalWeight;
    public String totalPressureLoss;
}
