package pl.qualanix.business.common.config;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigPaymentKind extends SysConfigObject {

    public SysConfigPaymentKind(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() {
        return 8589934632L;
    }

    public DestinyPrimitive paymentKind() {
        // The whole parameter value is one primitive, not a map, so there are no keys to read.
        return paramValues.asPrimitive();
    }

    /**
     * czy wybral tylko rozliczenia simple?
     * @param executor
     * @return
     * @throws DestinyGlobalException
     */
    public static boolean isOnlySimpleSettlement(DestinyExecutor executor) throws DestinyGlobalException {
        SysConfigPaymentKind value = new SysConfigPaymentKind(executor);
        value.load();
        // Only this payment kind means simple settlement only. Any other kind returns false.
        return (value.paymentKind().asLong() == 8589935239L);
    }

    /**
     * zwraca true, gdy nie wybrano tylko rozliczen simple i config
     * udostepnia rozszerzone rozliczenia
     * 
     * @param context
     * @return
     * @throws DestinyGlobalException 
     */
    public static boolean isExtendedSettlement(DestinyUserContext context) throws DestinyGlobalException {
        // True only when simple-only is not chosen and configuration parameter 8589934612 is true.
        // Date and currency are not considered here, unlike
        // SysConfigCompanyBiz.isExtendedSettlement.
        return ( !isOnlySimpleSettlement(context.getDataProvider().getExecutor())) &&
                (context.manager.getConfiguration().getParam(8589934612L).value().asBoolean());
    }


}
