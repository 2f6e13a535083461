/*
 * Produces a random numeric code of the requested length.
 */
package com.melraro.ahl.common;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class GenerateOTP {
    public String getOTP(int digits) {
        try {
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");

                StringBuilder generatedToken = new StringBuilder();
            // Each pass appends one digit from 0 to 9, so getOTP(6) gives six characters and
            // leading zeros are kept. A digits value of zero or less, or a missing SHA1PRNG
            // algorithm, yields an empty string.
            for (int i = 0; i < digits; i++) {
                generatedToken.append(random.nextInt(10));
            }
            return  generatedToken.toString();
        } catch (NoSuchAlgorithmException e) {

        }
        StringBuilder generatedToken = new StringBuilder();
        return generatedToken.toString();
    }
}
