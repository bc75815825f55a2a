/*
 * Carries the seven figures CalcFormulas.foamResult fills in, each already rounded and formatted
 * as text.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Foam calculator results, formatted for display.
 */
public class FoamResult {
    public String applicationDensity;
    public String squareFootage;
    public String applicationRate;
    public String foamFlowRate;
    public String volumeRequired;
    public String volumePerInch;
    public String volumePerFoot;
}
