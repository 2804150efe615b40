/*
 * Checks Arith's number formats. formatToSepara groups thousands and shows integers without
 * decimals but doubles with two, and formatToPercent takes either an explicit number of decimals
 * or uses two.
 */
package com.brivobex.manageserver.utile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The dashboard's number formats: counts, money (read back by HeadItem4VH) and shares.
 */
public class ArithTest {

    @Test
    public void countsMoneyAndShares() {
        assertEquals("0", Arith.formatToSepara(0));
        assertEquals("1,234,567", Arith.formatToSepara(1234567));
        assertEquals("1,000.00", Arith.formatToSepara(1000.0));
        assertEquals("-1,234.50", Arith.formatToSepara(-1234.5));
        // 0.125 is exact in binary and gives "0.13", so ties round up here rather than to even.
        assertEquals("0.13", Arith.formatToSepara(0.125));
        assertEquals("30%", Arith.formatToPercent(0.3, 0));
        // 2100 / 5678 is about 0.3698, which rounds to "37%" with 0 decimals.
        assertEquals("37%", Arith.formatToPercent(2100f / 5678, 0));
        assertEquals("75.00%", Arith.formatToPercent(0.75f));
    }
}
