package pl.qualanix.lib.protocol.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Klasa DestinyMessageHandler jest bazową klasą dla handlerów komunikatów w
 *         serwerze DESTINY.
 */
public interface DestinyMessageHandler {
	/**
	 * Metoda pozwala na doatnie dowolnej logiki przetwarzającej dla komunikatu.
	 * 
	 * @param context
	 *            kontekst użytkownika
	 * @return metoda zwraca komunikat zwrotny do klienta A Message. Jeśli
	 *         zwróci null, wtedy komunikat zostanie zinterpetowany jako
	 *         success=true
	 * @throws DestinyGlobalException
	 *             Jeśli wystapi jakiś nieoczekiwany blad DestinyGlobalException
	 *             przechowuje zserializowaną formę exception w komunikacie.
	 */
	public DestinyMessage handleMessage(DestinyUserContext context)
			throws DestinyGlobalException;

}
