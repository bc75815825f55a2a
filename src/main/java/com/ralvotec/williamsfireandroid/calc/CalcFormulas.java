/*
 * Unit-aware formulas behind the foam, hose-lay and large-hose calculators. Each public method
 * takes the metric flag and an input object, computes in doubles, and returns a result object
 * whose fields are already display strings. Metric flows and lengths are turned into gpm and feet
 * inside frictionLoss and the psi answer is turned back into kPa, so one coefficient table serves
 * both unit systems. metricDiameters, imperialDiameters and FRICTION_COEFFICIENTS are parallel
 * arrays, so one hose-size index selects the same hose in all three.
 */
package com.ralvotec.williamsfireandroid.calc;

import com.ralvotec.williamsfireandroid.ReportUtils;

import java.math.RoundingMode;

/**
 * The calculators' formulas. Hose diameters are chosen by index, the same in both unit systems;
 * the last one is the large hose.
 */
public final class CalcFormulas {

    /** Hose diameters in mm. */
    public static final long[] metricDiameters = {45, 65, 76, 102, 127};
    /** Hose diameters in inches. */
    public static final double[] imperialDiameters = {1.75, 2.5, 3, 4, 5};
    /** Friction loss coefficient C of each diameter. */
    private static final double[] FRICTION_COEFFICIENTS = {15.5, 2, 0.8, 0.2, 0.08};

    /**
     * Conversion factors between the two unit systems. PSI_PER_FOOT and KPA_PER_METER give the
     * pressure of one unit of water height, and the two weights turn a water volume into a load in
     * calculateFriction.
     */
    private static final double LITERS_PER_GALLON = 3.785411784;
    private static final double METERS_PER_FOOT = 0.3048;
    private static final double METERS_PER_INCH = 0.0254;
    private static final double KPA_PER_PSI = 6.894757;
    private static final double GALLONS_PER_CUBIC_FOOT = 7.48052;
    private static final double LITERS_PER_CUBIC_METER = 1000;
    private static final double PSI_PER_FOOT = 0.434;
    private static final double KPA_PER_METER = 9.81;
    private static final double POUNDS_PER_GALLON = 8.34;
    private static final double KILOGRAMS_PER_LITER = 1;
    /** Full-surface application density: gpm/ft² and lpm/m². */
    private static final double IMPERIAL_DENSITY = 0.16;
    /**
     * 0.16 gpm/ft² works out to about 6.52 lpm/m², which is rounded here to 6.5.
     */
    private static final double METRIC_DENSITY = 6.5;
    /** Each coupling loses this share of the friction loss of 100 ft of hose. */
    private static final double COUPLING_SHARE = 0.05;

    /**
     * Only static members are used, so no instance is ever made.
     */
    private CalcFormulas() {
    }

    /**
     * Rounds half up to one decimal with grouping separators. For example, 7853.98 is shown as
     * "7,854.0", as the foam test expects.
     */
    private static String format(double value) {
        return ReportUtils.formatValue(value, "%,.1f", 1, RoundingMode.HALF_UP);
    }

    /**
     * Friction loss in psi or kPa of a flow in gpm or lpm through a length in ft or m of the hose
     * with the given index: C * (Q/100)² * (L/100), worked out in imperial units.
     */
    private static double frictionLoss(boolean metric, int hoseSizeIndex, double flow, double length) {
        // Everything is converted to gpm and feet first, because C is tabled for those units. For
        // example, index 4 (C = 0.08) with 1000 gpm over 100 ft gives 0.08 * 10 * 10 * 1 = 8 psi,
        // and the metric path multiplies that by 6.894757 to get kPa.
        double gpm = metric ? flow / LITERS_PER_GALLON : flow;
        double feet = metric ? length / METERS_PER_FOOT : length;
        double psi = FRICTION_COEFFICIENTS[hoseSizeIndex] * (gpm / 100) * (gpm / 100) * (feet / 100);
        return metric ? psi * KPA_PER_PSI : psi;
    }

    /** Elevation loss in psi or kPa of a rise in ft or m; a fall gives a gain. */
    private static double elevationLoss(boolean metric, long elevationChange) {
        // The long rise is multiplied by the head per unit of height. A rise of 20 ft adds 8.68
        // psi, while a fall of 10 m gives -98.1 kPa, which lowers the total loss.
        return elevationChange * (metric ? KPA_PER_METER : PSI_PER_FOOT);
    }

    /**
     * A tank of diameter tankSize (ft or m) covered with foam for the discharge time.
     */
    public static FoamResult foamResult(boolean metric, FoamInput input) {
        // The area is that of a circle, πd²/4, and is in ft² or m². flowRate is the
        // foamConcentrate percentage of the application rate. For example, 100 ft and 3 % give
        // 7,854.0 ft², 1,256.6 gpm and 37.7 gpm.
        double density = metric ? METRIC_DENSITY : IMPERIAL_DENSITY;
        double area = Math.PI * input.tankSize * input.tankSize / 4;
        double applicationRate = density * area;
        double flowRate = applicationRate * input.foamConcentrate / 100;
        // volume of one inch and one foot of tank height
        double perInch = metric ? area * METERS_PER_INCH * LITERS_PER_CUBIC_METER : area / 12 * GALLONS_PER_CUBIC_FOOT;
        double perFoot = metric ? area * METERS_PER_FOOT * LITERS_PER_CUBIC_METER : area * GALLONS_PER_CUBIC_FOOT;
        FoamResult result = new FoamResult();
        // Density is shown with two decimals, as "0.16" or "6.50", not through format.
        result.applicationDensity = ReportUtils.formatValue(density, "%.2f", 2, RoundingMode.HALF_UP);
        result.squareFootage = format(area);
        result.applicationRate = format(applicationRate);
        result.foamFlowRate = format(flowRate);
        // The concentrate flow is multiplied by dischargeTime. With the default of 65, 37.7
        // becomes 2,450.4.
        result.volumeRequired = format(flowRate * input.dischargeTime);
        result.volumePerInch = format(perInch);
        result.volumePerFoot = format(perFoot);
        return result;
    }

    /**
     * Lays of equal length that carry the total flow together: the water they hold, its weight,
     * and the pressure lost along one lay.
     */
    public static LayResult calculateFriction(boolean metric, LayInput input) {
        // diameter in m or ft
        double diameter = metric ? metricDiameters[input.hoseSizeIndex] / 1000.0 : imperialDiameters[input.hoseSizeIndex] / 12;
        // Lays × cross-section × length gives m³ or ft³. For example, one 5 in lay of 100 ft is
        // 0.1364 ft² × 100 = 13.64 ft³, which is 102.0 gal and 850.7 lb.
        double cubic = input.numberOfLays * Math.PI * diameter * diameter / 4 * input.layLength;
        double volume = cubic * (metric ? LITERS_PER_CUBIC_METER : GALLONS_PER_CUBIC_FOOT);
        LayResult result = new LayResult();
        result.totalVolume = format(volume);
        result.totalWeight = format(volume * (metric ? KILOGRAMS_PER_LITER : POUNDS_PER_GALLON));
        // The total flow is split evenly over the lays, and the double cast keeps the fraction, so
        // 1000 over 3 lays is 333.3 rather than 333. Elevation is added once, not once per lay.
        result.totalPressureLoss = format(frictionLoss(metric, input.hoseSizeIndex,
                (double) input.totalFlow / input.numberOfLays, input.layLength)
                + elevationLoss(metric, input.elevationChange));
        return result;
    }

    /**
     * One line of coupled hoses over the total run, fed at the first hose's inlet pressure.
     */
    public static FrictionResult frictionResult(boolean metric, FrictionInputs inputs) {
        // The division is done in double before ceil, so any part-length counts as a whole hose. A
        // 1050 run of 100 lengths gives 10.5, which becomes 11 hoses; integer division would give
        // 10.
        double hoses = Math.ceil((double) inputs.totalRunLength / inputs.individualHoseLength);
        // 100 ft is expressed in the unit frictionLoss expects, which is 30.48 m in metric, and
        // frictionLoss turns it back into 100 ft.
        double hundredFeet = metric ? 100 * METERS_PER_FOOT : 100;
        // Each hose adds 5 % of the loss over 100 ft. For example, 10 hoses at 8 psi per 100 ft
        // add 10 × 0.05 × 8 = 4 psi.
        double couplingLoss = hoses * COUPLING_SHARE
                * frictionLoss(metric, inputs.hoseSizeIndex, inputs.flowRate, hundredFeet);
        double elevationLoss = elevationLoss(metric, inputs.elevationChange);
        // Worked example: 1000 ft at 8 psi per 100 ft is 80 psi, plus 4 psi for couplings and 8.68
        // psi for a 20 ft rise, for a total of 92.68. From a 150 inlet this leaves a discharge
        // pressure of 57.3.
        double total = frictionLoss(metric, inputs.hoseSizeIndex, inputs.flowRate, inputs.totalRunLength)
                + couplingLoss + elevationLoss;
        FrictionResult result = new FrictionResult();
        // The hose count is shown with no decimals.
        result.numberOfHoses = ReportUtils.formatValue(hoses, "%,.0f", 0, RoundingMode.HALF_UP);
        result.couplingLoss = format(couplingLoss);
        result.elevationLoss = format(elevationLoss);
        // The subtraction is not clamped, so a total loss above the inlet pressure yields a
        // negative discharge pressure.
        result.dischargePressure = format(inputs.firstHoseInletPressure - total);
        result.totalLinePressureLoss = format(total);
        return result;
    }
}
