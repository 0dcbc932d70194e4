package com.lanlatra.network.gson.factory;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.Set;

/**
 * 反射类型帮助类
 */
public class ReflectiveTypeUtils {
    /**
     * Types that Gson reads with its own built-in adapters; the factories here leave them alone.
     */
    private static final Set<Class<?>> BUILT_IN_TYPES = new HashSet<>();

    static {
        // The set is filled only here, and nothing changes it after class initialisation.
        BUILT_IN_TYPES.add(String.class);
        BUILT_IN_TYPES.add(StringBuilder.class);
        BUILT_IN_TYPES.add(StringBuffer.class);
        BUILT_IN_TYPES.add(Object.class);
        BUILT_IN_TYPES.add(Number.class);
        BUILT_IN_TYPES.add(BigDecimal.class);
        BUILT_IN_TYPES.add(BigInteger.class);
        // Primitive and boxed classes are distinct Class objects, so both are listed.
        BUILT_IN_TYPES.add(boolean.class);
        BUILT_IN_TYPES.add(Boolean.class);
        BUILT_IN_TYPES.add(byte.class);
        BUILT_IN_TYPES.add(Byte.class);
        BUILT_IN_TYPES.add(char.class);
        BUILT_IN_TYPES.add(Character.class);
        BUILT_IN_TYPES.add(short.class);
        BUILT_IN_TYPES.add(Short.class);
        BUILT_IN_TYPES.add(int.class);
        BUILT_IN_TYPES.add(Integer.class);
        BUILT_IN_TYPES.add(long.class);
        BUILT_IN_TYPES.add(Long.class);
        BUILT_IN_TYPES.add(float.class);
        BUILT_IN_TYPES.add(Float.class);
        BUILT_IN_TYPES.add(double.class);
        BUILT_IN_TYPES.add(Double.class);
    }

    private ReflectiveTypeUtils() {
    }

    /**
     * True for the basic types above and for Gson's own JSON tree types (JsonElement and its
     * subclasses).
     */
    public static boolean containsClass(Class<?> clazz) {
        // The set lookup is by exact class, so a subclass of a listed type, such as a Number
        // subclass, does not match. Only JsonElement subclasses match, through isAssignableFrom.
        return BUILT_IN_TYPES.contains(clazz) || JsonElement.class.isAssignableFrom(clazz);
    }
}
