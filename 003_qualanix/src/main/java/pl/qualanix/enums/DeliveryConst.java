/*
 * Groups two delivery enums: type INCOME/OUTCOME and operation UPDATE/DELETE.
 */
package pl.qualanix.enums;

public class DeliveryConst {

    public static enum Type {
        INCOME, OUTCOME
    }

    public static enum Operation {
        UPDATE, DELETE
    }
}
