/*
 * Static registry that maps names to handler classes and creates a fresh instance on each lookup.
 * Command and order handlers are keyed by lower-cased name. Option handlers and business classes
 * are kept per option name, both globally and per company, and a lookup wraps them into a new
 * instance of the configured base option handler. Global option entries use the name exactly as
 * given, while company and live entries are lower-cased. The add methods append to lists, so the
 * order of registration becomes the order handed to the base handler. Lookups for five watched
 * option names also append diagnostic lines to a file.
 */
package pl.qualanix.lib.protocol.handlers;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.joda.time.DateTime;

import pl.qualanix.lib.business.BusinessObject;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.BaseThinClientLiveOptionHandler;
import pl.qualanix.lib.option.handlers.DestinyOptionHandler;
import pl.qualanix.lib.option.handlers.ExternalQueryOptionHandler;
import pl.qualanix.lib.utils.ThreadUtils;
import pl.qualanix.lib.utils.io.IOUtils;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

/**
 * Klasa odpowiedzialna za dostarczenie odpowiednich handlerów przetwarzających wiadomości
 * życzenia i prośby dostarczane w ramach protokołu Destiny.
 */
public class DestinyHandlersFactory {

	/**
	 * Command handler classes keyed by lower-cased command name; a later registration under the
	 * same name replaces the earlier one.
	 */
	private static ConcurrentHashMap<String, Class<? extends DestinyMessageHandler>> commandHandlers = new ConcurrentHashMap<String, Class<? extends DestinyMessageHandler>>();
	/**
	 * Global option handler lists, keyed by the option name exactly as registered and kept in
	 * registration order.
	 */
	private static ConcurrentHashMap<String,List<Class<? extends DestinyOptionHandler>>> optionHandlers = new ConcurrentHashMap<String, List<Class<? extends DestinyOptionHandler>>>();
	/**
	 * Business object classes per option name; company filtering happens at lookup time, from the
	 * BusinessObject annotation.
	 */
	private static ConcurrentHashMap<String,List<Class<? extends DestinyBusinessObject>>> optionBusinesses = new ConcurrentHashMap<String, List<Class<? extends DestinyBusinessObject>>>();
	/**
	 * Per-company option handler lists, keyed first by company id and then by lower-cased option
	 * name.
	 */
	private static ConcurrentHashMap<Long,ConcurrentHashMap<String,List<Class<? extends DestinyOptionHandler>>>> companyOptionHandlers = new ConcurrentHashMap<Long, ConcurrentHashMap<String, List<Class<? extends DestinyOptionHandler>>>>();
	/**
	 * Live-client handlers per lower-cased option name; only the first entry of each list is
	 * instantiated.
	 */
	private static ConcurrentHashMap<String,List<Class<? extends ExternalQueryOptionHandler>>> liveExtOptionHandlers = new ConcurrentHashMap<String, List<Class<? extends ExternalQueryOptionHandler>>>();
	/**
	 * Order handlers keyed by lower-cased order name, with the same replacement rule as command
	 * handlers.
	 */
	private static ConcurrentHashMap<String, Class<? extends DestinyMessageHandler>> orderHandlers = new ConcurrentHashMap<String, Class<? extends DestinyMessageHandler>>();
	/**
	 * Class behind every option handler returned here; it must be set through setBaseOptionHandler
	 * before any option lookup, or those lookups return null.
	 */
	private static Class<? extends BaseOptionHandler> baseOptionHandler;


    /**
	 * Domyslny handler opcji w wersji lighclient
	 */
	public static BaseOptionHandler getBaseOptionHandler() {
        // Creates a new instance on every call, so callers never share one handler. An unset class
        // or a failing constructor yields null after the stack trace is printed.
        try {
		    return baseOptionHandler.newInstance();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Ustawianie domyslnego handlera opcji
	 */
	public static void setBaseOptionHandler(Class<? extends BaseOptionHandler> baseOptionHandler) {
		DestinyHandlersFactory.baseOptionHandler = baseOptionHandler;
	}

	/**
	 * Dodawanie handlera dla aplikacji pozytywnych
	 */
	public static void addOrderHandler(String order, Class<? extends DestinyMessageHandler> orderHandler){
		// Lower-casing here and in getOrderHandler makes names case-insensitive: "Print" and
		// "PRINT" reach the same entry.
		orderHandlers.put(order.toLowerCase(), orderHandler);
	}

	/**
	 * Dodawanie handlera dla polecen
	 */
	public static void addCommandHandler(String order,Class<? extends DestinyMessageHandler> commandHandler){
		commandHandlers.put(order.toLowerCase(), commandHandler);
	}

	/**
	 * Pobieranie handlera dla aplikacji pozytywnych
	 */
	public static DestinyMessageHandler getOrderHandler(String order){
		return getHandler(order.toLowerCase(), orderHandlers);
	}

	/**
	 * Pobieranie handlera dla polecen
	 */
	public static AbstractCommandHandler getCommandHandler(String command){
		// The cast throws ClassCastException if the registered class is not an
		// AbstractCommandHandler; null passes through when nothing is registered.
		return (AbstractCommandHandler)getHandler(command.toLowerCase(), commandHandlers);
	}

	/**
	 * Ogólna metoda pobierania handlerów (dla poleceń i aplikacji pozytywnych)
	 */
	private static DestinyMessageHandler getHandler(String key, ConcurrentHashMap<String, Class<? extends DestinyMessageHandler>> map) {
		// Callers already lower-case the key, so the check and the get use the same key.
		if (map.containsKey(key.toLowerCase())) {
			Class<? extends DestinyMessageHandler> c = map.get(key);
			try {
				// Needs an accessible no-argument constructor; any failure is printed and the
				// method falls through to null.
				return c.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Pobieranie handlera dla okreslonej opcji w wersji thin client
	 * Implementacja tego hnadlera NIE MOZE zawierac pol wskazujacych na ogolne obiekty (jak DestinyGlobal, PreparedStatement,Connection, DestinyManager, BaseCommand i inne),
	 * trzeba przyjac, ze nie beda utrzymyane miedzy wywolaniami.
	 */
	public static BaseThinClientLiveOptionHandler getThinConnectorLiveOptionHandler(String optionName) {
		if (optionHandlers.containsKey(optionName)) {
			// Only the first handler registered for the option is used, looked up by the exact
			// option name rather than a lower-cased one.
			Class<?> handlerClass = optionHandlers.get(optionName).get(0);
            try {
                Object handlerObj = handlerClass.newInstance();

                // A registered handler that is not a thin-client handler gives null, the same
                // result as no registration.
                if (!(handlerObj instanceof BaseThinClientLiveOptionHandler)) {
                    return null;
                }

                return (BaseThinClientLiveOptionHandler) handlerObj;
            } catch (InstantiationException e) {
                return null;
            } catch (IllegalAccessException e) {
                return null;
            }
		}
		return null;
	}

	/**
	 * Pobieranie handlera dla okreslonej opcji
	 */
    public static BaseOptionHandler getOptionHandler(String optionName){
        BaseOptionHandler returnHandler = null;
        // Business classes alone are enough to take the custom path, even when the option has no
        // handler list.
        boolean hasCustomHandlers = optionHandlers.containsKey(optionName) || optionBusinesses.containsKey(optionName);
        if(hasCustomHandlers){
            List<Class<? extends DestinyOptionHandler>> handlers = optionHandlers.get(optionName);
            try {
                // If the base handler cannot be created, returnHandler stays null and is returned
                // as such.
                BaseOptionHandler baseHandler = getBaseOptionHandler();
                if(baseHandler != null) {
                    if(handlers != null && handlers.size() > 0) {
                        logHandlersFromPlugins(handlers, optionName);
                        // Handlers are handed over in registration order.
                        baseHandler.setCustomOptionHandlers(handlers);
                    }
                    List<Class<? extends DestinyBusinessObject>> businessClasses = optionBusinesses.get(optionName);
                    if(businessClasses != null && businessClasses.size() > 0){
                        baseHandler.addCustomOptionBusinesses(businessClasses);
                    }
                    returnHandler = baseHandler;
                }
            }catch (Exception e){
                // Any exception is written to the diagnostic file, and the method goes on to
                // return null.
                IOUtils.appendStringToFile(optionName + " , WYJATEK " + e.getMessage() + e.getStackTrace() + " \n", "pobieranie_handlera_dla_opcji");
            }
        }else{
            // With no registrations, a bare base handler is returned; for watched options a
            // missing-handler trace is also written.
            returnHandler = getBaseOptionHandler();
            checkNoExistingHandlers(optionName);
        }
        try {
            // Diagnostic logging must not change the result, so its exceptions are ignored; this
            // also covers a null handler for a watched option.
            checkAndLog(optionName, returnHandler);
        }catch (Exception e){
        }
        return returnHandler;
    }

	/**
	 * Pobieranie handlera po ID firmy dla danej opcji
     */
	public static BaseOptionHandler getOptionHandler(Long companyId, String optionName){
        // Merges global handlers first and company handlers after them into a fresh list. Example:
        // global [A] plus [B] for company 5 gives [A, B] for company 5 and [A] for company 7.
        BaseOptionHandler returnHandler = null;
        //najpierw sprawdzamy czy mamy ogolne handlery dla opcji, potem dopiero dla firmy
        List<Class<? extends DestinyOptionHandler>> handlers = new ArrayList<Class<? extends DestinyOptionHandler>>();
        // Global handlers are looked up by the exact option name, while the company lookup below
        // lower-cases it.
        if(optionHandlers.containsKey(optionName)){
            List<Class<? extends DestinyOptionHandler>> globalHandlers = optionHandlers.get(optionName);
            for(Class<? extends DestinyOptionHandler> globalHandler:globalHandlers){
                handlers.add(globalHandler);
            }
        }
        //pobieramy handlery opcji dla firmy
        if(DestinyHandlersFactory.companyOptionHandlers.containsKey(companyId)){
            ConcurrentHashMap<String, List<Class<? extends DestinyOptionHandler>>> companyHandlers = DestinyHandlersFactory.companyOptionHandlers.get(companyId);
            if(companyHandlers.containsKey(optionName.toLowerCase())){
                List<Class<? extends DestinyOptionHandler>> companyOptionHandlers = companyHandlers.get(optionName.toLowerCase());
                for(Class<? extends DestinyOptionHandler> companyOptionHandler:companyOptionHandlers){
                    handlers.add(companyOptionHandler);
                }

            }
        }

        // A business class whose annotation lists no companies applies to every company. Otherwise
        // the class is dropped at the first listed company that differs from companyId; e.g.
        // company {"5"} is kept for 5 and dropped for 7.
        List<Class<? extends DestinyBusinessObject>> businessClasses = optionBusinesses.get(optionName);
        if(businessClasses != null && businessClasses.size() > 0){
            // filtrujemy kopie, zeby nie usuwac obiektow biznesowych z globalnej rejestracji
            businessClasses = new ArrayList<Class<? extends DestinyBusinessObject>>(businessClasses);
            Iterator<Class<? extends DestinyBusinessObject>> iterator = businessClasses.iterator();
            while (iterator.hasNext()) {
                Class<? extends DestinyBusinessObject> objectClass = iterator.next();
                BusinessObject annotation = objectClass.getAnnotation(BusinessObject.class);
                String[] businessCompanies = annotation.company();
                if(businessCompanies.length > 0){
                    for(int i = 0; i < businessCompanies.length; i++){
                        String businessCompany = businessCompanies[i];
                        // Each listed entry must parse as a long, or Long.valueOf throws
                        // NumberFormatException.
                        if(!Long.valueOf(businessCompany).equals(companyId)){
                            iterator.remove();
                            break;
                        }
                    }
                }
            }
        }

        // After filtering, an option that has no handlers and only business classes for other
        // companies falls back to the plain base handler.
        boolean hasCustomOptionHandlers = (handlers.size() > 0) || (businessClasses != null && businessClasses.size() > 0);
        if (hasCustomOptionHandlers) {
            try {
                BaseOptionHandler baseHandler = getBaseOptionHandler();
                if(baseHandler != null){
                    if(handlers.size() > 0) {
                        logHandlersFromPlugins(handlers, optionName);
                        baseHandler.setCustomOptionHandlers(handlers);
                    }
                    if (businessClasses != null && businessClasses.size() > 0) {
                        baseHandler.addCustomOptionBusinesses(businessClasses);
                    }
                    returnHandler = baseHandler;
                }
            }catch (Exception e){
                // As in the single-argument lookup, a failure is logged to the diagnostic file and
                // null is returned.
                IOUtils.appendStringToFile(optionName + " , WYJATEK " + e.getMessage() + e.getStackTrace() + " \n", "pobieranie_handlera_dla_opcji");
            }
        }else{
            returnHandler = getBaseOptionHandler();
            checkNoExistingHandlers(optionName);
        }
        try {
            checkAndLog(optionName, returnHandler);
        }catch (Exception e){
        }
        return returnHandler;
	}

    private static void logHandlersFromPlugins(List<Class<? extends DestinyOptionHandler>> handlers, String optionName) {
        // Debug output only; handlers whose class name lacks the pl.qualanix.plugin prefix are not
        // mentioned.
        DestinyLogger logger = DestinyLoggerFactory.getLogger();
        for (Class<? extends DestinyOptionHandler> handler : handlers) {
            if (handler.getName().startsWith("pl.qualanix.plugin")) {
                logger.debug("Pobieranie handlera z pluginu: " + handler.getName() + " dla opcji " + optionName);
            }
        }
    }

    /**
     * Options watched by the diagnostics below; other option names never write to the file.
     */
    private static List<String> optionsWithHandlers = Lists.newArrayList("sale_doc", "sale_pos","purchase_doc","purchase_pos","economics_event_doc");

    private static void checkNoExistingHandlers(String optionName){
        if(optionsWithHandlers.contains(optionName)){
            // Writes a timestamped line and the current thread's stack trace, showing which caller
            // asked for a watched option with nothing registered.
            IOUtils.appendStringToFile(optionName + " , NIE ZNALEZIONO HANDLEROW DLA OPCJI "+ DateTime.now() +" \n", "pobieranie_handlera_dla_opcji");
            IOUtils.appendStringToFile(ThreadUtils.getStackTraceAsString(Thread.currentThread()) + "\n", "pobieranie_handlera_dla_opcji");
        }
    }

    private static void checkAndLog(String optionName, BaseOptionHandler returnHandler){
        if(optionsWithHandlers.contains(optionName)){
            // Calls straight into returnHandler, so a null handler throws here and the callers'
            // empty catch absorbs it.
            if(returnHandler.getCustomOptionHandlers().size() == 0) {
                IOUtils.appendStringToFile(optionName + " , PUSTY HANDLER \n", "pobieranie_handlera_dla_opcji");
            }
        }

    }

	/**
	 * Pobieranie handlera opcji wykorzystywany w trybie liveClient
	 */
	public static ExternalQueryOptionHandler getLiveExtOptionHandler(String optionName){
		ExternalQueryOptionHandler returnHandler = null;
		// With nothing registered this returns a default ExternalQueryOptionHandler instead of
		// null; only a failed instantiation gives null.
		if(liveExtOptionHandlers.containsKey(optionName.toLowerCase())){
			try {
				// Only the first handler in the list is created; later registrations for the same
				// name stay unused here.
				return liveExtOptionHandlers.get(optionName.toLowerCase()).get(0).newInstance();
			} catch (InstantiationException e) {
				return returnHandler;
			} catch (IllegalAccessException e) {
				return returnHandler;
			}
		}else{
			returnHandler =new ExternalQueryOptionHandler();
		}
		return returnHandler;
	}

	/**
	 * Dodawanie livehandlera dla opcji (analogicznie jak getOptionHandler)
	 */
	public static void addLiveExtOptionHandler(String optionName, Class<? extends ExternalQueryOptionHandler> handler) {
		// Appends to the existing list, or a new one, and stores it under the lower-cased name.
		List<Class<? extends ExternalQueryOptionHandler>> optionHandlersList;
		if(liveExtOptionHandlers.containsKey(optionName.toLowerCase())){
			optionHandlersList = liveExtOptionHandlers.get(optionName.toLowerCase());
		}else{
			optionHandlersList = new ArrayList<Class<? extends ExternalQueryOptionHandler>>();
		}
		optionHandlersList.add(handler);
		// The put matters only for a new list; an existing list was already changed in place.
		liveExtOptionHandlers.put(optionName.toLowerCase(), optionHandlersList);
	}

	/**
	 * Dodawanie handlera dla opcji, wiazanie go
	 */
	public static void addOptionHandler(Long companyId, String optionName,Class<? extends DestinyOptionHandler> handler){
		// Creates the company's inner map on the first registration for that company.
		if(!companyOptionHandlers.containsKey(companyId)){
			companyOptionHandlers.put(companyId,new ConcurrentHashMap<String, List<Class<? extends DestinyOptionHandler>>>());
		}
		ConcurrentHashMap<String, List<Class<? extends DestinyOptionHandler>>> optionHandlersForCompany = companyOptionHandlers.get(companyId);
		List<Class<? extends DestinyOptionHandler>> optionHandlersList;
		if(optionHandlersForCompany.containsKey(optionName.toLowerCase())){
			optionHandlersList = optionHandlersForCompany.get(optionName.toLowerCase());
		}else{
			optionHandlersList = new ArrayList<Class<? extends DestinyOptionHandler>>();
		}
		optionHandlersList.add(handler);
		// The lower-cased key matches the lower-cased lookup in getOptionHandler(Long, String), so
		// "Sale_Doc" registered here is found for "SALE_DOC".
		optionHandlersForCompany.put(optionName.toLowerCase(), optionHandlersList);
	}

	/**
	 * Dodawanie handlera dla opcji, wiazanie go
	 */
	public static void addOptionHandler(String optionName,Class<? extends DestinyOptionHandler> handler){
		List<Class<? extends DestinyOptionHandler>> optionHandlersList;
		// Stored under the exact name, so "Sale_Doc" registered here is not found by a lookup for
		// "sale_doc".
		if(optionHandlers.containsKey(optionName)){
			optionHandlersList = optionHandlers.get(optionName);
		}else{
			optionHandlersList = new ArrayList<Class<? extends DestinyOptionHandler>>();
		}
		optionHandlersList.add(handler);
		optionHandlers.put(optionName, optionHandlersList);
	}

	/**
	 * Dodawanie bektora biznesowego (analogicznie jak getOptionHandler)
	 */
	public static void addOptionBusiness(String optionName,Class<? extends DestinyBusinessObject> businessClass) {
		List<Class<? extends DestinyBusinessObject>> optionBusinessList;
		if(optionBusinesses.containsKey(optionName)){
			optionBusinessList = optionBusinesses.get(optionName);
		}else{
			optionBusinessList = new ArrayList<Class<? extends DestinyBusinessObject>>();
		}
		// Duplicates are not filtered: adding the same class twice attaches it twice.
		optionBusinessList.add(businessClass);
		optionBusinesses.put(optionName, optionBusinessList);
	}

	public static void setOptionHandler(String optionName,Class<? extends DestinyOptionHandler> handler) {
		// Replaces any earlier list for the option with this single handler, whereas
		// addOptionHandler appends.
		List<Class<? extends DestinyOptionHandler>> optionHandlersList =  new ArrayList<Class<? extends DestinyOptionHandler>>();
		optionHandlersList.add(handler);
		optionHandlers.put(optionName, optionHandlersList);
	}

}
