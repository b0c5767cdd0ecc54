/*
 * Gives random integers with both ends included, from one shared Random.
 */
package com.selvobex.fastballs.Utils;

import java.util.Random;

public class RandomUtil {
    private static final Random random = new Random();

    /**
     * 从 min 到 max 的随机整数，两端都包含
     */
    public static int getRandomNum(int min, int max) {
        // For example, min 3 and max 5 call nextInt(3), which gives 0 to 2, plus 3; a max below
        // min makes the bound non-positive and nextInt throws.
        return random.nextInt(max - min + 1) + min;
    }
}
