/*
 * Holds the large-hose form's six values, each starting at its type's MIN_VALUE as the empty mark.
 * CalcFormulas.frictionResult reads every field, and isValid is true only once all six are set.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Large-hose calculator inputs; the hose size is an index into the diameters.
 */
public class FrictionInputs {
    public int hoseSizeIndex = Integer.MIN_VALUE;
    public long flowRate = Long.MIN_VALUE;
    public long individualHoseLength = Long.MIN_VALUE;
    public long totalRunLength = Long.MIN_VALUE;
    public long firstHoseInletPressure = Long.MIN_VALUE;
    /**
     * elevationChange uses the same MIN_VALUE mark, so a typed 0 or a negative fall counts as
     * entered.
     */
    public long elevationChange = Long.MIN_VALUE;

    public boolean isValid() {
        return hoseSizeIndex != Integer.MIN_VALUE && flowRate != Long.MIN_VALUE
                && individualHoseLength != Long.MIN_VALUE && totalRunLength != Long.MIN_VALUE
                && firstHoseInletPressure != Long.MIN_VALUE && elevationChange != Long.MIN_VALUE;
    }
}
