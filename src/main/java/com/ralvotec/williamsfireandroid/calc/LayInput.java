/*
 * Plain holder for calculateFriction; its fields start at zero and there is no isValid check.
 */
package com.ralvotec.williamsfireandroid.calc;

/**
 * Hose-lay calculator inputs; the hose size is an index into the diameters.
 */
public class LayInput {
    public int hoseSizeIndex;
    public long totalFlow;
    public long numberOfLays;
    public long layLength;
    public long elevationChange;
}
