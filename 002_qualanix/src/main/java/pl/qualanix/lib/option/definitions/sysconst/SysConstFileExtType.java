/*
 * Holds four file extension type ids; PDF at 422 lies outside the 414 to 416 run.
 */
package pl.qualanix.lib.option.definitions.sysconst;

public class SysConstFileExtType
{
    public static final long JPG = 414L;
    public static final long DOC = 415L;
    public static final long UNDEFINED = 416L;
    public static final long PDF = 422L;
}
