package com.dallavan.hospitalch.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class AppUtil {

    /**
     * A mainland mobile number: 11 digits, 1 then 3 to 9.
     */
    public static boolean isPhoneFormat(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * A number in the ranges of the mainland mobile carriers, which an SMS code can be sent to.
     */
    public static boolean isCarrierMobile(String phone) {
        return phone != null && phone.matches("1(3\\d|4[5-9]|5[0-35-9]|6[2567]|7[0-8]|8\\d|9[0-35-9])\\d{8}");
    }

    public static String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The header that a code request carries: random:timestamp:SHA-256 of random, timestamp,
     * phone and opt, which the server computes again.
     */
    public static String buildAuthHeader(String random, long timestamp, String phone, String opt) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((random + timestamp + phone + opt).getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return random + ":" + timestamp + ":" + hex;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 6 to 18 characters, the first a letter or a digit.
     */
    public static boolean isValidUsername(String text) {
        return text != null && text.matches("[A-Za-z0-9].{5,17}");
    }
}
