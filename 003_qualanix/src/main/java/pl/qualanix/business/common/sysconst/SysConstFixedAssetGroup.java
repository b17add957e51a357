package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Fixed ids of asset groups, with each Polish label in the inline comments. These are record ids,
 * not ordinals: INTANGIBLE breaks the otherwise consecutive run, so never derive one group from
 * arithmetic on another.
 */
public class SysConstFixedAssetGroup extends SysConstItem
{
    public static final long LAND                 = 8589935093L; //Grunty
    public static final long BUILDINGS            = 8589935094L; //Budynki i lokale
    public static final long CIVIL_ENGINEERING    = 8589935095L; //Ośrodki inżynierii lądowej i wodnej
    public static final long POWER_MACHINERY      = 8589935096L; //Maszyny energetyczne i robocze
    public static final long MACHINERY            = 8589935097L; //Maszyny i urządzenia ogólnego zastosowania
    public static final long SPECIALIZED_MACHINERY = 8589935098L; //Maszyny i urządzenia specjalizowanego zastosowania
    public static final long TECHNICAL_EQUIPMENT  = 8589935099L; //Urządzenia techniczne
    public static final long TRANSPORT            = 8589935100L; //Środki transportu
    public static final long TOOLS                = 8589935101L; //Narzędzia
    public static final long LIVESTOCK            = 8589935102L; //Inwentarz żywy
    public static final long INTANGIBLE           = 8589935331L; //WNIP


    public SysConstFixedAssetGroup(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
