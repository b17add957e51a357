/*
 * Payment operator id that ApiPrzelewy24 stores on each payment it creates.
 */
package pl.qualanix.business.common.external.api;

public class SysConstPaymentOperator {
    public static final long PRZELEWY_24 = 8589935850L;

}
