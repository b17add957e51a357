package pl.qualanix.business.common.decree;

import pl.qualanix.business.common.decree.options.DecreeDef;

/**
 * interfejs dostarczający obiekt typu DecreeDef na podstawie
 * dowolnego innego obiektu
 */
public interface DecreeBusinessable {

    /**
     * Metoda pobiera opis księgowań dla bieżącego obiektu
     * @return obiekt typu DecreeDef
     */
    public DecreeDef decreeDef();

}
