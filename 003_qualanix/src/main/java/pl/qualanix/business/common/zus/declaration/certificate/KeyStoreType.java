/*
 * Pairs each selectable key store with the type name and provider name that KeyStore.getInstance
 * needs; both constants use the SunMSCAPI provider.
 */
package pl.qualanix.business.common.zus.declaration.certificate;

public enum KeyStoreType {
	
	WINDOWS_KEYSTORE_MY("Windows-MY", "SunMSCAPI"),	
	WINDOWS_KEYSTORE_ROOT("Windows-ROOT", "SunMSCAPI")	
	;
	
	private String typeName;
	private String providerName;

	private KeyStoreType(String typeName, String providerName)
	{
		this.typeName = typeName;
		this.providerName = providerName;
	}
	
	public String GetTypeName()
	{
		return this.typeName;
	}

	public String getProviderName() {
		return providerName;
	}
	
	
}
