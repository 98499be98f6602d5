package app.screens;

/**
 * True while the boost still needs a rewarded ad; cleared once one shows.
 */
public class BoostLock {
    public static boolean rewardedAdRequired = true;
}
