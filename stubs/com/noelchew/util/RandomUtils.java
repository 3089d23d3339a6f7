// Stand-in for the maker's library class com.noelchew.util.RandomUtils, written from its callers.
package com.noelchew.util;

import java.util.Random;

public class RandomUtils {
    private static final Random random = new Random();

    /** True with a chance of {@code percent} in 100. */
    public static boolean rollChance(int percent) {
        return random.nextInt(100) < percent;
    }
}
