/*
 * Holds the document flow site enum with the values CT and DT.
 */
package pl.qualanix.enums;

public class DocumentConst {

    public static enum DocumentFlowSite {
        CT, DT
    }

}
