/*
 * Error for database failures; it always reports the DB code and can keep the vendor error code of
 * an SQLException.
 */
package pl.qualanix.lib.errors;

import java.sql.SQLException;

public class ErrorDb extends Error
{
    /**
     * Stays 0 unless the single-Exception constructor receives an SQLException.
     */
    private int sqlErrorCode;
    public int  getSqlErrorCode()
    {
        return sqlErrorCode;
    }

    public ErrorDb(String message, Exception e)
    {
        super(message, e);
    }

    public ErrorDb(Exception e)
    {
        super(e);
        if (e instanceof SQLException)
        {
            sqlErrorCode = ((SQLException) e).getErrorCode();
        }
    }

    public ErrorDb(String errorDetails, int code)
    {
        super(errorDetails, code);
    }

    public ErrorDb(String errorDetails)
    {
        super(errorDetails);
    }

    /**
     * Returns DB whatever code was passed to the constructor, so the generic message always shows
     * 1032.
     */
    @Override
    protected int getErrorCode()
    {
        return ErrorCode.DB;
    }
}
