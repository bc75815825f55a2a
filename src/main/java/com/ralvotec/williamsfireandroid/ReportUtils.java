/*
 * Turns calculator inputs and results into a short HTML report and offers it for sending through
 * an email app. Each public email method builds a Spanned through its private builder and passes
 * it, with a subject string from resources, to sendEmail. Every builder writes two paragraphs, the
 * inputs and the calculated information, with one formatRow line per value and the unit suffix
 * picked by isMetricUnits. Input fields are turned to text with String.valueOf or NumberFormat,
 * while result fields are already strings and are inserted as they are. formatValue is a
 * standalone helper for producing such strings from doubles.
 */
package com.ralvotec.williamsfireandroid;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;

import com.ralvotec.williamsfireandroid.calc.CalcFormulas;
import com.ralvotec.williamsfireandroid.calc.FoamInput;
import com.ralvotec.williamsfireandroid.calc.FoamResult;
import com.ralvotec.williamsfireandroid.calc.FrictionInputs;
import com.ralvotec.williamsfireandroid.calc.FrictionResult;
import com.ralvotec.williamsfireandroid.calc.LayInput;
import com.ralvotec.williamsfireandroid.calc.LayResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

public class ReportUtils {

    /**
     * Rounds value to precision decimal places with roundingMode, then formats the BigDecimal with
     * format under the default locale. Because new BigDecimal(double) takes the exact binary
     * value, decimal halves may not round up: 2.675 is stored just below, so precision 2 with
     * HALF_UP gives 2.67, not 2.68.
     */
    public static String formatValue(double value, final String format, final int precision, final RoundingMode roundingMode) {
        // NaN and infinities are answered before the BigDecimal constructor, which rejects both
        // with NumberFormatException.
        if (Double.isNaN(value)) return "NaN";
        if (Double.isInfinite(value)) return "Infinite";
        try {
            // A %f-style format takes its decimal separator from the default locale, so the same
            // number can print with a comma.
            return String.format(Locale.getDefault(), format, new BigDecimal(value).setScale(precision, roundingMode));
        } catch (NumberFormatException e) {
            return "Collapsed";
        }
    }

    /**
     * Builds one report line as label = <b>value</b> followed by the unit, the tail and a <br>;
     * for example value "150", unit " gpm" and tail ";" give label = <b>150</b> gpm;<br>.
     * String.format prints a null unit as the word null, so callers pass an empty string when a
     * row has no unit.
     */
    private static String formatRow(@NonNull final String leftLabel, @NonNull final String rightValue,
            @Nullable final String rightLabel, @NonNull final String recordTail) {
        return String.format("%s = <b>%s</b>%s%s<br>", leftLabel, rightValue, rightLabel, recordTail);
    }

    /**
     * Opens a chooser over apps that handle a mailto: SENDTO intent, with a fixed recipient, the
     * subject and the styled body as EXTRA_TEXT. When no app can handle it the exception is only
     * logged, so the caller gets no signal that nothing was sent.
     */
    public static void sendEmail(@NonNull final Context context, @NonNull final Spanned bodyContents,
            @NonNull final String subject) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@company.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, bodyContents);

        try {
            context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (final ActivityNotFoundException e) {
            Log.e("Utils", "There are no email clients installed.", e);
        }
    }

    /**
     * Sends the foam report with the foam_calc_title string as its subject.
     */
    public static void emailFoamCalc(@NonNull final Context context, final boolean isMetricUnits, @NonNull final FoamInput inputData, @NonNull final FoamResult resultData) {
        sendEmail(context, foamCalcHtml(context, isMetricUnits, inputData, resultData), context.getResources().getString(R.string.foam_calc_title));
    }

    public static void emailFireHoseCalc(@NonNull final Context context, final boolean isMetricUnits, @NonNull final FrictionInputs inputs, @NonNull final FrictionResult resultData) {
        sendEmail(context, fireHoseCalcHtml(context, isMetricUnits, inputs, resultData), context.getResources().getString(R.string.fire_hose_title));
    }

    /**
     * The lay report is sent with the same fire_hose_title subject as the friction report.
     */
    public static void emailLaysCalc(@NonNull final Context context, final boolean isMetricUnits, @NonNull final LayInput inputData, @NonNull final LayResult result) {
        sendEmail(context, layCalcHtml(context, isMetricUnits, inputData, result), context.getResources().getString(R.string.fire_hose_title));
    }

    /**
     * Builds the foam report: tank size, foam concentrate percentage and discharge time as inputs,
     * then seven calculated values, each with a metric or imperial unit.
     */
    private static Spanned foamCalcHtml(@NonNull final Context context, final boolean isMetricUnits,
            @NonNull final FoamInput inputData, @NonNull final FoamResult resultData) {

        // Inputs are turned to text with String.valueOf, so no rounding or locale grouping is
        // applied to them.
        final String tankSize = String.valueOf(inputData.tankSize);
        final String foamConcentratePercentage = String.valueOf(inputData.foamConcentrate);
        final String timeToDischarge = String.valueOf(inputData.dischargeTime);

        // Result values are already strings and go into the markup unchanged, so their rounding is
        // whatever produced them.
        final String densityStr = resultData.applicationDensity;
        final String squareFoot = resultData.squareFootage;
        final String applicationRate = resultData.applicationRate;
        final String foamFlowRate = resultData.foamFlowRate;
        final String volumeRequired = resultData.volumeRequired;
        final String volumePerInch = resultData.volumePerInch;
        final String volumePerFoot = resultData.volumePerFoot;

        // The last input row ends with a period and the others with semicolons, through the tail
        // argument of formatRow.
        final String input = new StringBuilder("<p><b>")
                .append(context.getResources().getString(R.string.input_data)).append(":</b><br>")
                .append(formatRow(context.getResources().getString(R.string.tank_size), tankSize,
                        isMetricUnits ? " m" : " ft", ";"))
                .append(formatRow(context.getResources().getString(R.string.foam_concentrate),
                        foamConcentratePercentage, " %", ";"))
                .append(formatRow(context.getResources().getString(R.string.foam_discharge_time),
                        timeToDischarge, " min", "."))
                .append("</p>")
                .toString();
        // Squared units use <sup><small>2</small></sup>, tags Html.fromHtml supports, to draw a
        // raised, smaller 2.
        final String calculationPart = new StringBuilder("<p><b>")
                .append(context.getResources().getString(R.string.calculated_information))
                .append(":</b><br>")
                .append(formatRow(
                        context.getResources().getString(R.string.full_surface_application_density),
                        densityStr,
                        isMetricUnits ? " lpm/m<sup><small>2</small></sup>" : " gpm/ft<sup><small>2</small></sup>",
                        ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.full_surface_square_footage),
                        squareFoot,
                        isMetricUnits ? " m<sup><small>2</small></sup>" : " ft<sup><small>2</small></sup>",
                        ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.full_surface_application_rate),
                        applicationRate, isMetricUnits ? " lpm" : " gpm", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.foam_concentrate_flow_rate),
                        foamFlowRate, isMetricUnits ? " lpm" : " gpm", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.foam_concentrate_volume_required),
                        volumeRequired, isMetricUnits ? " liters" : " gallons", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.volume_per_inch_of_tank_height),
                        volumePerInch, isMetricUnits ? " liters" : " gallons", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.volume_per_foot_of_tank_height),
                        volumePerFoot, isMetricUnits ? " liters" : " gallons", ";"))
                .append("</p>")
                .toString();
        // fromHtml turns the <p>, <b> and <br> markup into spans, so the bold values and line
        // breaks travel with the text in EXTRA_TEXT.
        return Html.fromHtml(input + calculationPart);
    }

    /**
     * hoseSizeIndex indexes whichever of metricDiameters or imperialDiameters the unit selects, so it
     * must be in range for that array or the report throws ArrayIndexOutOfBoundsException.
     */
    private static Spanned fireHoseCalcHtml(@NonNull final Context context, final boolean isMetricUnits,
            @NonNull final FrictionInputs inputs, @NonNull final FrictionResult resultData) {

        final int hoseSizeIndex = inputs.hoseSizeIndex;
        // The diameter comes from the table matching the unit system; the metric one is shown in
        // mm, the imperial one with a trailing double quote as the inch sign.
        final String hoseSize = isMetricUnits
                ? String.valueOf(CalcFormulas.metricDiameters[hoseSizeIndex])
                : String.valueOf(CalcFormulas.imperialDiameters[hoseSizeIndex]);
        final String flowRate = String.valueOf(inputs.flowRate);
        final String individualHoseLength = String.valueOf(inputs.individualHoseLength);
        final String totalRunLength = String.valueOf(inputs.totalRunLength);
        final String firstHoseInletPressure = String.valueOf(inputs.firstHoseInletPressure);
        final String elevationChange = String.valueOf(inputs.elevationChange);
        // These result strings are shown as received; the number of hoses gets a # suffix in both
        // unit systems.
        final String numberOfHoses = resultData.numberOfHoses;
        final String couplingLoss = resultData.couplingLoss;
        final String elevationLoss = resultData.elevationLoss;
        final String dischargePressure = resultData.dischargePressure;
        final String totalPressureLossStr = resultData.totalLinePressureLoss;

        // Input paragraph for the friction report: diameter in mm or inches, flow in lpm or gpm,
        // lengths and elevation in m or ft, and inlet pressure in kpa or psi.
        final String inputStr =
                new StringBuilder("<p><b>").append(context.getResources().getString(R.string.input_data)).append(":</b><br>")
                        .append(formatRow(context.getResources().getString(R.string.hose_diameter),
                                hoseSize, isMetricUnits ? " mm" : "\"", ";"))
                        .append(formatRow(context.getResources().getString(R.string.flow_rate),
                                flowRate, isMetricUnits ? " lpm" : " gpm", ";"))
                        .append(formatRow(context.getResources().getString(R.string.individual_hose_length),
                                individualHoseLength, isMetricUnits ? " m" : " ft", ";"))
                        .append(formatRow(context.getResources().getString(R.string.total_run_length),
                                totalRunLength, isMetricUnits ? " m" : " ft", ";"))
                        .append(formatRow(context.getResources().getString(R.string.first_hose_inlet_pressure),
                                firstHoseInletPressure, isMetricUnits ? " kpa" : " psi", ";"))
                        .append(formatRow(context.getResources().getString(R.string.elevation_change),
                                elevationChange, isMetricUnits ? " m" : " ft", "."))
                        .toString();


        // Calculated paragraph: number of hoses, coupling loss, elevation loss, discharge pressure
        // and total line pressure loss, with pressures in kpa or psi.
        final String calculationPart = new StringBuilder("<p><b>")
                .append(context.getResources().getString(R.string.calculated_information))
                .append(":</b><br>")
                .append(formatRow(
                        context.getResources().getString(R.string.number_of_hoses),
                        numberOfHoses, " #", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.coupling_loss),
                        couplingLoss, isMetricUnits ? " kpa" : " psi", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.elevation_loss),
                        elevationLoss, isMetricUnits ? " kpa" : " psi", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.discharge_pressure),
                        dischargePressure, isMetricUnits ? " kpa" : " psi", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.total_pressure_loss),
                        totalPressureLossStr, isMetricUnits ? " kpa" : " psi", "."))
                .append("</p>")
                .toString();
        // Both paragraphs are parsed together into one Spanned body.
        return Html.fromHtml(inputStr + calculationPart);
    }

    /**
     * Builds the lay report: hose diameter, total flow, number of lays, lay length and elevation
     * change as inputs, then approximate total volume, approximate total weight and total pressure
     * loss as results.
     */
    private static Spanned layCalcHtml(@NonNull final Context context, final boolean isMetricUnits,
            @NonNull final LayInput inputData, @NonNull final LayResult result) {

        final String hoseDiameter;
        // Only the imperial diameter goes through NumberFormat, which uses the default locale, at
        // most two fraction digits and HALF_EVEN rounding: 1.0 prints as 1, 1.75 as 1.75 or 1,75
        // depending on locale, and 1.125 as 1.12.
        if (isMetricUnits) {
            hoseDiameter = String.valueOf(CalcFormulas.metricDiameters[inputData.hoseSizeIndex]);
        } else {
            final NumberFormat nm = NumberFormat.getInstance();
            nm.setMaximumFractionDigits(2);
            hoseDiameter = nm.format(CalcFormulas.imperialDiameters[inputData.hoseSizeIndex]);
        }
        final String flow = String.valueOf(inputData.totalFlow);
        // The lay count is a plain number, so its row passes an empty unit rather than null.
        final String numberOfLays = String.valueOf(inputData.numberOfLays);
        final String lengthOfEachLayInput = String.valueOf(inputData.layLength);
        final String elevationChange = String.valueOf(inputData.elevationChange);
        final String approximateTotalVolume = result.totalVolume;
        final String approximateTotalWeight = result.totalWeight;
        final String totalPressureLoss = result.totalPressureLoss;

        // Every label is read from resources, so labels can change with the resource configuration
        // while the unit text stays fixed in code.
        final String input = new StringBuilder("<p><b>")
                .append(context.getResources().getString(R.string.input_data))
                .append(":</b><br>")
                .append(formatRow(context.getResources().getString(R.string.hose_diameter),
                        hoseDiameter, isMetricUnits ? " mm" : "\"", ";"))
                .append(formatRow(context.getResources().getString(R.string.total_flow),
                        flow, isMetricUnits ? " lpm" : " gpm", ";"))
                .append(formatRow(context.getResources().getString(R.string.number_lays),
                        numberOfLays, "", ";"))
                .append(formatRow(context.getResources().getString(R.string.length_lays),
                        lengthOfEachLayInput, isMetricUnits ? " m" : " ft", ";"))
                .append(formatRow(context.getResources().getString(R.string.elevation_change),
                        elevationChange, isMetricUnits ? " m" : " ft", "."))
                .append("</p>")
                .toString();

        // Volume is in liters or gallons, weight in kg or lbs, and pressure loss in kpa or psi.
        final String calculationPart = new StringBuilder("<p><b>")
                .append(context.getResources().getString(R.string.calculated_information))
                .append(":</b><br>")
                .append(formatRow(
                        context.getResources().getString(R.string.approximate_total_volume),
                        approximateTotalVolume, isMetricUnits ? " liters" : " gallons", ";"))
                .append(formatRow(
                        context.getResources().getString(R.string.approximate_total_weight),
                        approximateTotalWeight, isMetricUnits ? " kg" : " lbs", ";"))
                .append(formatRow(context.getResources().getString(R.string.total_pressure_loss),
                        totalPressureLoss, isMetricUnits ? " kpa" : " psi", "."))
                .append("</p>")
                .toString();
        return Html.fromHtml(input + calculationPart);
    }
}
