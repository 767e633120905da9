package com.zalnonor.security.utils;

/**
 * description: Constant 常量
 */
public class Constant {
    /**
     * Public and not final, so any assignment changes it for every reader.
     */
    public static int SECOND = 500;

}
