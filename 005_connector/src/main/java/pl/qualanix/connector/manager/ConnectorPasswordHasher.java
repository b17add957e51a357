/*
 * Hashes a password by checksumming a concatenation of the password, the company id, the fixed
 * salt and the password again.
 */
package pl.qualanix.connector.manager;

import pl.qualanix.lib.utils.checksum.ChecksumUtils;

public class ConnectorPasswordHasher {
	
	private static final String SALT = "<SALT_PLACEHOLDER>";
	
	public static String hashPasswd(String passwd, long companyId) {
		StringBuilder sb = new StringBuilder();
		sb.append(passwd);
		sb.append(String.valueOf(companyId));
		sb.append(SALT);
		sb.append(passwd);
		
		return new ChecksumUtils().getChecksum(sb.toString(), 1);
	}
	
}
