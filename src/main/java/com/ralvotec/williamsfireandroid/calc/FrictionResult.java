/*
 * Carries frictionResult's five figures as display strings; numberOfHoses has no decimals.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Large-hose calculator results, formatted for display.
 */
public class FrictionResult {
    public String numberOfHoses;
    public String couplingLoss;
    public String elevationLoss;
    public String dischargePressure;
    public String totalLinePressureLoss;
}
