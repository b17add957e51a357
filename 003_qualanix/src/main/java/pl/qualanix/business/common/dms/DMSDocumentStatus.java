/*
 * Fixed status ids for DMS entries; DMSUtils sets CONVERTED after a successful conversion.
 */
package pl.qualanix.business.common.dms;

// identyfikatory statusów dokumentu DMS
public class DMSDocumentStatus {
	public static Long REGISTERED = 8589935474L;
	public static Long CONVERTED = 8589935475L;
	public static Long ACCEPED = 8589935476L;
}
