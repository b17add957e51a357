/*
 * Fixed long identifiers, one per document kind, compared as raw long values. Their numeric order
 * does not follow the code numbers: SENT102 is 8589935648 while SENT101 is 8589935649, so never
 * rely on ordering or arithmetic between them.
 */
package pl.qualanix.plugin.puesc.sent.option;

public class SysConstSentDocumentType {

    public static final long SENT100 = 8589935646l;
    public static final long SENT104 = 8589935647l;
    public static final long SENT102 = 8589935648l;
    public static final long SENT101 = 8589935649l;
    public static final long SENT103 = 8589935650l;
    public static final long SENT400 = 8589935659l;
    public static final long SENT403 = 8589935757l;
    public static final long SENT105 = 8589935846l;
    public static final long ZGLOSZENIE_AWARYJNE = 8589935688l;

}
