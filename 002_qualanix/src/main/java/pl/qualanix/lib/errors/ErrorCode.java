/*
 * Integer codes for each error category, stored in Error.errorCode or returned by the getErrorCode
 * overrides.
 */
package pl.qualanix.lib.errors;

public class ErrorCode {
    /**
     * Matches Error's default code. The user-facing number is the code plus 1030, so ERROR shows
     * as 1031 and SETTLEMENT as 1045.
     */
    public static final int ERROR         = 1;
    public static final int DB            = 2;
    public static final int OPTION        = 3;
    public static final int SCRIPT        = 4;
    public static final int NUMERATION    = 5;
    public static final int EXTERNAL_SOURCE = 6;
    public static final int SERIALIZER      = 7;
    public static final int FILE_DOWNLOAD   = 8;
    public static final int SIGNING        = 9;
    public static final int PRINTER        = 10;
    public static final int IO        = 11;
    public static final int INSTANTATION        = 12;
    public static final int FILE_EXPORT        = 13;
    public static final int WEBSERVICE        = 14;
    public static final int SETTLEMENT        = 15;

}
