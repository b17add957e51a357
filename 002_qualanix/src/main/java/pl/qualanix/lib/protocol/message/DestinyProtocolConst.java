package pl.qualanix.lib.protocol.message;

/**
 * Klasa przechowująca stałe protokołu
 * 
 * 
 */
public class DestinyProtocolConst {
	

	/**
	 * Obiekt systemowy. Więcej informacji o tym obiekcie w klasie
	 * DestinyMessageConst.SYSTEM_MESSAGE_TYPE
	 */
	public static String systemMessageTypeKey = "systemMessageType";

	
	/**
	 * Obiekt klucza data, niezbedny do zapisywania danych komunikatu.
	 */
	public static String dataKey = "data";


	/**
	 * Obiekt odpowiedzialny za sumę kontrolną.
	 */
	public static String checksumKey = "checksum";


	/**
	 * Obiekt oznacza, że jest odpowiedzią na inny komunikat. Jeśli wartość
	 * pod tym kluczem jest prawdą true to oznacza, że ten komunikat jest
	 * odpowiedzią na inny komunikat.
	 */
	public static String responseKey = "isResponse";

	/**
	 * Obiekt order, niezbędny do przetworzenia w komunikacie
	 */
	public static String orderKey = "order";

	/**
	 * Obiekt id biznesowe komunikatu
	 */
	public static String businessIdKey = "businessId";


	/**
	 * Obiekt data.row, niezbędny do przekazywania danych w komunikacie.
	 */
	public static String dataRowKey = "row";



}
