/*
 * Validates bank card numbers with the Luhn check digit and checks ID number format. checkBankCard
 * splits off the last character, asks getBankCardCheckCode for the digit the rest should end with,
 * and compares; 'N' marks an empty or non-digit payload and fails the check.
 */
package com.fenvatia.client.utils;

public class RegularUtil {
    /**
     * bankCard must be non-null with at least one character; an empty string makes substring
     * throw.
     */
    public static boolean checkBankCard(String bankCard) {
        boolean result = false;

        // cardNoArr存储除最后一位所有的卡号
        String cardNoArr = bankCard.substring(0, bankCard.length() - 1);

        char endCode = getBankCardCheckCode(cardNoArr);
        if (endCode == 'N')
            return false;

        char checkBit = bankCard.charAt(bankCard.length() - 1);
        if (checkBit == endCode) {
            result = true;
        }

        return result;
    }

    public static char getBankCardCheckCode(String nonCheckCodeCardId) {
        if (nonCheckCodeCardId == null || nonCheckCodeCardId.trim().length() == 0
                || !nonCheckCodeCardId.matches("\\d+")) {
            // 如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeCardId.trim().toCharArray();
        int luhmSum = 0;
        // j counts positions from the right of the payload; even j is doubled because, once the
        // check digit is appended, those become every second digit from the right.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // Adds the digits of the doubled value, e.g. 7*2=14 becomes 1+4=5.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // E.g. "7992739871" sums to 67, so the check digit is 10-7=3; a sum of 70 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }

    public static boolean isIdCardNum(String IDNum) {

        // Accepts 15 digits, or 17 digits followed by a digit, X or x; no checksum is verified.
        String reg = "^\\d{15}$|^\\d{17}[0-9Xx]$";
        if (!IDNum.matches(reg)) {
            System.out.println("Format Error!");
            return false;
        }

        return true;
    }
}
