/*
 * Names the button type ids and wraps one button type row by passing data and executor to
 * SysConstItem.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstButtonType extends SysConstItem
{
    public static final long DODAJ = 74;
    public static final long POPRAW = 75;
    public static final long USUN = 76;
    public static final long POKAZ = 77;
    public static final long DRUKUJ = 78;
    public static final long WYKONAJ = 79;
    public static final long FILTRUJ = 80;
    public static final long USTAWIENIA = 81;
    /**
     * DANE is 215, outside the run 74 to 81 that the other eight ids fill, so a range test over 74
     * to 81 misses it.
     */
    public static final long DANE = 215;

    public SysConstButtonType(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }
}
