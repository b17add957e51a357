package pl.qualanix.lib.utils;

public class ThreadUtils {

    /**
     * One "at class.method(File:line)" line per frame, like Throwable.printStackTrace prints them.
     */
    public static String getStackTraceAsString(Thread thread) {
        StringBuilder builder = new StringBuilder(thread.getName());
        for (StackTraceElement element : thread.getStackTrace()) {
            builder.append("\n\tat ").append(element);
        }
        return builder.toString();
    }

    /**
     * An interrupt ends the sleep early and is kept on the thread for the caller to see.
     */
    public static void sleepSeconds(int seconds) {
        try {
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
