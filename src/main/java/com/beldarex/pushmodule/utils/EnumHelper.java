/*
 * Returns a uniformly random constant of the given enum class.
 */
package com.beldarex.pushmodule.utils;

import java.util.Random;

public class EnumHelper {

    public static <T extends Enum<?>> T randomEnum(Class<T> clazz) {
        // An empty enum makes nextInt(0) throw.
        int x = new Random().nextInt(clazz.getEnumConstants().length);
        return clazz.getEnumConstants()[x];
    }
}
