package com.fenvatia.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RegularUtilTest {

    @Test
    public void bankCardPassesOnlyWithItsLuhnCheckDigit() {
        assertTrue(RegularUtil.checkBankCard("6222020200000000063"));
        assertFalse(RegularUtil.checkBankCard("6222020200000000066"));
    }

    @Test
    public void checkDigitIsZeroWhenTheSumIsARoundTen() {
        assertEquals('0', RegularUtil.getBankCardCheckCode("622202020000000003"));
        assertTrue(RegularUtil.checkBankCard("6222020200000000030"));
    }

    @Test
    public void bankCardWithNonDigitsIsRefused() {
        assertEquals('N', RegularUtil.getBankCardCheckCode("62220202000000000a"));
        assertFalse(RegularUtil.checkBankCard("62220202000000000aN"));
    }

    @Test
    public void idNumberIs15DigitsOr17DigitsAndADigitOrX() {
        assertTrue(RegularUtil.isIdCardNum("110105491231002"));
        assertTrue(RegularUtil.isIdCardNum("11010519491231002X"));
        assertTrue(RegularUtil.isIdCardNum("110105194912310021"));
        assertFalse(RegularUtil.isIdCardNum("1101051949123100"));
        assertFalse(RegularUtil.isIdCardNum("11010519491231002Y"));
    }
}
