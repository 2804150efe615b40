package com.brivobex.manageserver.utile;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Number formatting for the dashboard labels.
 */
public class Arith {

    /**
     * Whole number with thousands commas, e.g. 1234567 gives "1,234,567".
     */
    public static String formatToSepara(long value) {
        return new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    /**
     * Money with thousands commas and two decimals, e.g. 1000.0 gives "1,000.00" and -1234.5 gives
     * "-1,234.50".
     */
    public static String formatToSepara(double value) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Share as a percentage with two decimals, e.g. 0.3 gives "30.00%".
     */
    public static String formatToPercent(double value) {
        return formatToPercent(value, 2);
    }

    /**
     * Share as a percentage with the given number of decimals, e.g. 0.3 with 0 gives "30%".
     */
    public static String formatToPercent(double value, int digits) {
        NumberFormat format = NumberFormat.getPercentInstance(Locale.US);
        format.setMinimumFractionDigits(digits);
        format.setMaximumFractionDigits(digits);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
