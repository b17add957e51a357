/*
 * Maps a stored DBF field type id to a type byte from javadbf's DBFField, next to a wrapper for
 * one such row built through SysConstItem; getDbfFieldType compares the id against the constants
 * in turn.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import com.linuxense.javadbf.DBFField;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstDbfFieldType extends SysConstItem
{
    public static final long CHARACTER = 333L;
    public static final long NUMERIC = 334L;
    public static final long FLOAT = 335L;
    public static final long LOGICAL = 336L;
    public static final long DATE = 337L;
    public static final long BINARY = 338L;
    public static final long GENERAL = 339L;
    public static final long MEMO = 340L;
    public static final long UNKNOWN = 341L;

    public SysConstDbfFieldType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    /**
     * Returns a boxed Byte; the six named cases map one to one onto FIELD_TYPE_C, N, F, L, D and
     * M.
     */
    public static Byte getDbfFieldType(long value)
    {
        if (value == CHARACTER)
        {
            return DBFField.FIELD_TYPE_C;
        }
        else if (value == NUMERIC)
        {
            return DBFField.FIELD_TYPE_N;
        }
        else if (value == FLOAT)
        {
            return DBFField.FIELD_TYPE_F;
        }
        else if (value == LOGICAL)
        {
            return DBFField.FIELD_TYPE_L;
        }
        else if (value == DATE)
        {
            return DBFField.FIELD_TYPE_D;
        }
        else if (value == MEMO)
        {
            return DBFField.FIELD_TYPE_M;
        }
        else
        {
            // Any other id, including BINARY, GENERAL and UNKNOWN (338, 339, 341), also yields
            // FIELD_TYPE_M, the same as MEMO.
            return DBFField.FIELD_TYPE_M;
        }
    }
}
