package pl.qualanix.lib.utils.datetime;

/**
 * <p>
 * <h1>DestinyLibrary</h1>
 * <p>
 * Zbiór metod użytecznych przy przeliczaniu jednostek czasu, daty
 * </p>
 */

public class TimeUtils {

    /**
     * The long literal widens the product to long before it can overflow int.
     */
    public static long minutesToMilis(int minutes) {
        return minutes * 60L * 1000L;
    }

    public static long secondsToMilis(int seconds) {
        return seconds * 1000L;
    }

    /**
     * Truncates toward zero: 1999 -> 1.
     */
    public static long milisToSeconds(long milis){
        return milis/1000;
    }
}
