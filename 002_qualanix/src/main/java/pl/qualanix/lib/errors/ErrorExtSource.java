/*
 * Error for failures in an external source; it always reports the EXTERNAL_SOURCE code, shown to
 * users as 1036.
 */
package pl.qualanix.lib.errors;

public class ErrorExtSource extends Error
{
    public ErrorExtSource(Exception e)
    {
        super(e);
    }

    public ErrorExtSource(String errorDetails)
    {
        super(errorDetails);
    }

    @Override
    protected int getErrorCode()
    {
        return ErrorCode.EXTERNAL_SOURCE;
    }

}
