/*
 * Pairs a keystore type string with its provider name, so that the Windows MY or ROOT certificate
 * store can be loaded through SunMSCAPI.
 */
package pl.qualanix.enums;

public enum KeyStoreType {
	WINDOWS_KEYSTORE_MY("Windows-MY", "SunMSCAPI"),
	WINDOWS_KEYSTORE_ROOT("Windows-ROOT", "SunMSCAPI");

	private String typeName;
	private String providerName;

	private KeyStoreType(String typeName, String providerName){
		this.typeName = typeName;
		this.providerName = providerName;
	}

	public String GetTypeName(){
		return typeName;
	}

	public String getProviderName(){
		return providerName;
	}
}
