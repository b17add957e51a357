/*
 * Holds six public long constants used as fixed delivery-type identifiers. Only the first two
 * carry descriptive comments.
 */
package pl.qualanix.business.common.storehouse_new;

public class SysConstDeliveryType {

    /**
     * Dostawa wewnętrzna
     */
    public static final long DOSTAWA_WEWN = 8589935574L;
    /**
     * Dostawa zewnętrzna
     */
    public static final long DOSTAWA_ZEWN = 8589935575L;
    public static final long ROZCHODD_WEWN = 8589935576L;
    public static final long ROZCHODD_ZEWN = 8589935577L;
    public static final long KOR_DOST_ZEWN = 8589935578L;
    public static final long KOR_ROZCH_ZEWN = 8589935579L;
}
