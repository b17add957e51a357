/*
 * Error for serialization failures; it offers the same constructors as Error and reports the
 * SERIALIZER code.
 */
package pl.qualanix.lib.errors;

public class ErrorSerializer extends Error {
    @Override
    protected int getErrorCode() {
        return ErrorCode.SERIALIZER;
    }

    public ErrorSerializer(Exception e) {
        super(e);
    }

    public ErrorSerializer(String message, Exception e) {
        super(message, e);
    }

    /**
     * The code argument is stored, but getErrorCode returns SERIALIZER, so the generic message
     * always shows 1037.
     */
    public ErrorSerializer(String errorDetails, int code) {
        super(errorDetails, code);
    }

    public ErrorSerializer(String errorDetails) {
        super(errorDetails);
    }
}
