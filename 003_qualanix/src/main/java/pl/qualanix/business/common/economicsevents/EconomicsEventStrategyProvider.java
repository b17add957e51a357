/*
 * Chooses which EconomicsEventStrategy class to instantiate for an economics event definition. A
 * map from definition id, held as a string, to strategy class is filled in the constructor.
 * getStrategy looks up the definition's id; if it is absent, it walks up the parent chain until a
 * registered id is found or no parent remains, then falls back to the base strategy. Whichever
 * class is chosen is built with the definition originally passed in, not with the ancestor whose
 * id matched. A shared instance is created lazily by the nested holder class.
 */
package pl.qualanix.business.common.economicsevents;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyCar;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyCarFuel;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyCarLeasingPurchase;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyHighwayPayment;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyInvestment;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyListaPlac;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyUmowaDzielo;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;

public class EconomicsEventStrategyProvider {

    /**
     * Keyed by String so lookups can use id().asString() directly. Several ids may map to the same
     * class.
     */
    private Map<String, Class<? extends EconomicsEventStrategy>> economicsEventStrategies =
            new HashMap<String, Class<? extends EconomicsEventStrategy>>();

    /**
     * Mixes named constants with literal ids. CAR_PURCHASE and CAR_LEASING share one class, and
     * EventStrategyUmowaDzielo and EventStrategyHighwayPayment are each registered for two ids.
     * Registering an id twice would silently replace the earlier class, because HashMap.put
     * overwrites.
     */
    private void registerStrategies() {
        registerStrategy(EconomicsEventDef.CAR_CATEGORY, EventStrategyCar.class);
        registerStrategy(EconomicsEventDef.CAR_PURCHASE, EventStrategyCarLeasingPurchase.class);
        registerStrategy(EconomicsEventDef.CAR_LEASING, EventStrategyCarLeasingPurchase.class);
        registerStrategy(8589934618L, EventStrategyCarFuel.class);
        registerStrategy(8589934631L, EventStrategyListaPlac.class);
        registerStrategy(8589934633L, EventStrategyUmowaDzielo.class);
        registerStrategy(8589934632L, EventStrategyUmowaDzielo.class);
        registerStrategy(8589934663L, EventStrategyHighwayPayment.class);
        registerStrategy(8589934703L, EventStrategyHighwayPayment.class);
        registerStrategy(8589934639L, EventStrategyInvestment.class);
    }


    private void registerStrategy(long idEvent, Class<? extends EconomicsEventStrategy> strategyClass) {
        // The long is stored as its decimal string, for example 8589934618L becomes "8589934618".
        // It must equal what id().asString() returns for a lookup to hit.
        economicsEventStrategies.put(String.valueOf(idEvent), strategyClass);
    }


    public EconomicsEventStrategyProvider() {
        registerStrategies();
    }

    /**
     * Pobiera strategię zdarzenia gospodarczego (jego definicję).
     * W razie braku strategii dla definicji, pobiera strategię dla
     * definicji dziedziczonej. W przypadku braku dziedziczenia
     * zwraca strategię domyślną.
     *
     * @param economicsEventDef definicja zdarzenia gospodarczego
     * @param context kontekst obecnego użytkownika
     * @return strategia zdarzenia gospodarczego
     * @throws DestinyGlobalException
     */
    public EconomicsEventStrategy getStrategy(EconomicsEventDef economicsEventDef, DestinyUserContext context)
            throws DestinyGlobalException {

        return _getStrategy(economicsEventDef, null, context);
    }

    private EconomicsEventStrategy _getStrategy(EconomicsEventDef defForSearch,
                                               EconomicsEventDef defForStrategy,
                                               DestinyUserContext context)
            throws DestinyGlobalException {

        // On the first call defForStrategy is null and becomes the searched definition, and the
        // recursion passes it on unchanged. Only a parent id above zero continues the walk. For
        // example, a definition with no entry whose parent id is 8589934618 gets
        // EventStrategyCarFuel built with the child definition, and one with no entry and no
        // parent gets the base strategy.
        if (defForStrategy == null) {
            defForStrategy = defForSearch;
        }

        // Brak strategii dla podanej definicji zdarzenia gospodarczego
        if (!economicsEventStrategies.containsKey( defForSearch.id().asString() )) {

            // Szukamy strategii dla jej rodzica.
            if (defForSearch.idEconomicsEventDefParent().asLong() > 0) {

                // Nawet, jesli strategia dla rodzica nie istnieje, zostanie pobrana odziedziczona
                // domyslna strategia zdarzenia gospodarczego.
                return _getStrategy(defForSearch.enomicsEventDefParent(), defForStrategy, context);
            }

            // W przypadku braku strategii i braku rodzica, pobieramy strategie domyslna.
            return new EconomicsEventStrategy(defForStrategy, context);
        }

        // Every registered class needs a public constructor taking (EconomicsEventDef,
        // DestinyUserContext), because getConstructor finds only public constructors.
        try {
            return economicsEventStrategies
                    .get( defForSearch.id().asString() )
                    .getConstructor(EconomicsEventDef.class, DestinyUserContext.class)
                        .newInstance(defForStrategy, context);

        } catch (Exception e) {
            // Any reflection or constructor failure is wrapped together with its cause and
            // rethrown as a DestinyGlobalException.
            DestinyGlobalException ex = new DestinyGlobalException(
                    new pl.qualanix.lib.errors.Error("Błąd podczas tworzenia strategii dla zdarzenia gospodarczego",
                            e));

            throw ex;
        }
    }

    /**
     * Singleton Holder
     */
    private static class EconomicsEventStrategyProviderSingletonHolder {
        /**
         * Initialized when the holder class is first used, on the first getInstance call. The JVM
         * runs this class initialization once and thread-safely.
         */
        public static final EconomicsEventStrategyProvider INSTANCE = new EconomicsEventStrategyProvider();
    }

    /**
     * Get instance of EconomicsEventStrategyProvider
     * @return EconomicsEventStrategyProvider
     */
    public static EconomicsEventStrategyProvider getInstance() { return EconomicsEventStrategyProviderSingletonHolder.INSTANCE; }
}
