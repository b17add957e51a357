/*
 * Holds twelve payroll-component type ids as primitive long constants on a SysConstItem subclass
 * whose constructor only forwards appData and executor to the base class.
 */
package pl.qualanix.business.common.sysconst;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstPayrollCompType extends SysConstItem
{
    /**
     * MAIN and PODSTAWA_WARTOSC_POMNIEJSZONA (…921, …922), together with PREMIE_ZASILKI and
     * DODATEK_BRUTTO (…925, …926), bracket SysConstPayrollTemplateType's MAIN_PAYROLL and
     * ADD_PAYROLL (…923, …924). A numeric range taken over this class's values can therefore also
     * include theirs.
     */
    public static final long MAIN                             = 8589934921L;
    public static final long PODSTAWA_WARTOSC_POMNIEJSZONA    = 8589934922L;
    public static final long PREMIE_ZASILKI                   = 8589934925L;
    public static final long DODATEK_BRUTTO                   = 8589934926L;
    public static final long STALA_KWOTA                      = 8589935169L;
    public static final long STAWKA_GODZINOWA_ZLECENIE        = 8589935235L;
    public static final long DODATEK_NETTO                    = 8589935236L;
    public static final long POTRACENIE_NETTO                 = 8589935237L;
    public static final long DODATEK_BRUTTO_POTRACENIE_NETTO  = 8589935691L;
    public static final long ILOSC_STAWKA_WARTOSC             = 8589935702L;
    public static final long STALA_PLACOWA                    = 8589935710L;
    public static final long POMOCNICZY                       = 8589935711L;

    public SysConstPayrollCompType(DestinyMap appData, DestinyExecutor executor) {
        super(appData, executor);
    }

}
