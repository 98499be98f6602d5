package com.bumptech.glide;

/**
 * True while the boost still needs a rewarded ad; cleared once one shows.
 */
public class e_2 {
    public static boolean q = true;
}
