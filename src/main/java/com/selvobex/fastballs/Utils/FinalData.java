/*
 * Holds a single static flag, isapp, shared across the process; it starts as false.
 */
package com.selvobex.fastballs.Utils;

public class FinalData {
    public static boolean isapp;
}
