package com.ixnolin.truck.uitls;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Input validators of the forms. null never passes.
 */
public class CheckDate {

    /** dateDiff requires the second time to be at least this far after the first. */
    private static final long TWO_HOURS_MS = 2 * 60 * 60 * 1000;

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /** Mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean isMobile(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Resident ID card number (also the driving licence number): 15 digits (first generation) or
     * 17 digits plus a check character that must match the ISO 7064 MOD 11-2 checksum. The birth
     * date part must be a plausible month and day.
     */
    public static boolean isCredentialsNum(String num) {
        if (num == null) {
            return false;
        }
        if (num.matches("^[1-9]\\d{7}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$")) {
            return true;
        }
        if (!num.matches("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[\\dXx]$")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (num.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return Character.toUpperCase(num.charAt(17)) == ID_CHECK_CODES[sum % 11];
    }

    /** A Chinese name of 2 to 20 characters; parts of minority names may be joined with "·". */
    public static boolean isRealName(String name) {
        return name != null && name.length() >= 2 && name.length() <= 20
                && name.matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$");
    }

    /**
     * Chinese plate: province character, issuing-office letter, then 5 characters (6 for new
     * energy plates). I and O are not used; the last character may also be 挂, 学, 警, 港 or 澳.
     */
    public static boolean isRealPlateNumbers(String plate) {
        return plate != null && plate.matches(
                "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z][A-HJ-NP-Z0-9]{4,5}[A-HJ-NP-Z0-9挂学警港澳]$");
    }

    /** Permitted driving class of a licence, one or more of A1-A3, B1, B2, C1-C6, D, E, F, M, N, P (e.g. "A2D"). */
    public static boolean isRealDriveType(String type) {
        return type != null && type.matches("^(A[1-3]|B[12]|C[1-6]|[DEFMNP])+$");
    }

    /** Organization code certificate number: 8 digits or capital letters, optional "-", check digit or X. */
    public static boolean isRealInstitutional(String code) {
        return code != null && code.matches("^[0-9A-Z]{8}-?[0-9X]$");
    }

    /** The optional agent (area) code of the registration form: empty, or a 6-digit area code. */
    public static boolean CheckAreaCode(String code) {
        return code != null && (code.length() == 0 || code.matches("^\\d{6}$"));
    }

    /**
     * Whether endTime is at least two hours after startTime, both read with pattern. Text that
     * does not parse fails.
     */
    public static boolean dateDiff(String startTime, String endTime, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            return end.getTime() - start.getTime() >= TWO_HOURS_MS;
        } catch (ParseException e) {
            return false;
        }
    }
}
