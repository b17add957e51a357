package pl.qualanix.business.common.decree;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Wyjątek sygnalizujący jakiś problem z parsowaniem deklaracji, tworzeniem handlerów
 * lub wyliczaniem wartości dla poszczególnych składników.
 */
public class DecreeException extends DestinyGlobalException {
    /**
     * Carries the given error up to DestinyGlobalException unchanged.
     */
    public DecreeException(pl.qualanix.lib.errors.Error error) {
        super(error);
    }
}
