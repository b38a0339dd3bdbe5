package com.fenvatia.client.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilTest {

    @Test
    public void addCommaGroupsThousandsAndDropsTheFraction() {
        assertEquals("1,234,567", MoneyUtil.addComma("1234567"));
        assertEquals("1,235", MoneyUtil.addComma("1234.6"));
    }

    @Test
    public void addMoneyKeepsTwoDecimalsWithNoLeadingZero() {
        assertEquals("1,234.50", MoneyUtil.addMoney("1234.5"));
        assertEquals(".50", MoneyUtil.addMoney("0.5"));
    }
}
