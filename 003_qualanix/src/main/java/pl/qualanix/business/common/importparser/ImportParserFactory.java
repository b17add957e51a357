package pl.qualanix.business.common.importparser;

import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.handlers.HandlerRequest;

/**
 * Klasa fabryki do tworzenia managerów importu
 */
public class ImportParserFactory {

	/**
	 * Registry keyed first by EDI schema id, then by target system option id. It holds handler
	 * classes rather than instances, so every lookup builds a fresh handler. Being static, it is
	 * shared by all callers.
	 */
	private static ConcurrentHashMap<Long, ConcurrentHashMap<Long, Class<? extends AbstractCommandHandler>>> importManagers = new ConcurrentHashMap<Long, ConcurrentHashMap<Long, Class<? extends AbstractCommandHandler>>>();

	private ImportParserFactory() {

	}

	/**
	 * Tworzy instancję managera importu na podstawie danych zawartych w
	 * żądaniu
	 * 
	 * @param commandRequest
	 *            żądanie uruchomienia komendy
	 * @param commandObject
	 *            obiekt na dla którego uruchamiana jest komenda
	 * @return instancja managera importu
	 * @throws DestinyGlobalException
	 */
	public static AbstractCommandHandler createInstance(final HandlerRequest commandRequest,
			final AbstractCommandObject commandObject) throws DestinyGlobalException {
		// lista managerów pusta, zgłoszenie bledu
		if (importManagers.isEmpty()) {
			// An empty registry fails before any request parameter is read, with the same message
			// as an unknown schema or option.
			throw new DestinyGlobalException(new Error("Brak managera dla podanego typu importu"));
		} else {
			// sprawdzenie czy są zdefiniowane parametry  formatu oraz opcji XSys docelowej
			if (commandRequest.optionData.getOptionData().hasParameter("id_edi_schema")
					&& commandRequest.optionData.getOptionData().getPrimitive("id_edi_schema").hasValue()) {
				// A schema id without a target option is an error here. It does not fall through
				// to the id_sys_file_import branch.
				if (commandRequest.optionData.getOptionData().hasParameter("id_sys_option")
						&& commandRequest.optionData.getOptionData().getPrimitive("id_sys_option").hasValue()) {
					return getImportManager(commandRequest.optionData.getOptionData().getPrimitive("id_edi_schema")
							.asLong(), commandRequest.optionData.getOptionData().getPrimitive("id_sys_option").asLong());
				} else {
					throw new DestinyGlobalException(new Error("Nie zdefiniowano opcji docelowej"));
				}
			} else if (commandRequest.optionData.getOptionData().hasParameter("id_sys_file_import")
					&& commandRequest.optionData.getOptionData().getPrimitive("id_sys_file_import").hasValue()) {
				// Only the stored import definition is given, so both ids are read from it instead
				// of from the request.
				SysFileImport sysFileImport = new SysFileImport(null,commandRequest.getExecutor());
				sysFileImport.get(commandRequest.optionData.getOptionData().getPrimitive("id_sys_file_import"));
				return getImportManager(sysFileImport.idEdiSchema().asLong(), sysFileImport.idSysOption().asLong());
			} else {
				throw new DestinyGlobalException(new Error("Brak definicji importu"));
			}
		}
	}

	/**
	 * Dodaje manager importu do fabryki managerów importów
	 * 
	 * @param idEdiSchema
	 *            id schematu formatu pliku importu
	 * @param idSysOption
	 *            id opcji docelowej
	 * @param importManager
	 *            klasa managera importu
	 */
	public static void addImportManager(final Long idEdiSchema, final Long idSysOption,
			final Class<? extends AbstractCommandHandler> importManager) {
		if (!importManagers.containsKey(idEdiSchema)) {
			importManagers.put(idEdiSchema, new ConcurrentHashMap<Long, Class<? extends AbstractCommandHandler>>());
		}

		ConcurrentHashMap<Long, Class<? extends AbstractCommandHandler>> manager = importManagers.get(idEdiSchema);

		// Registering the same schema and option pair again replaces the earlier class.
		manager.put(idSysOption, importManager);
	}

	/**
	 * Tworzenie instancji managera importu
	 * 
	 * @param idEdiSchema
	 *            id schematu formatu pliku importu
	 * @param idSysOption
	 *            id opcji docelowej
	 * @return instancja z danymi klasy managera importu
	 * @throws DestinyGlobalException
	 */
	public static AbstractCommandHandler getImportManager(final Long idEdiSchema, final Long idSysOption)
			throws DestinyGlobalException {
		if (!importManagers.containsKey(idEdiSchema)) {
			throw new DestinyGlobalException(new Error("Brak managera dla podanego typu importu"));
		} else {
			ConcurrentHashMap<Long, Class<? extends AbstractCommandHandler>> manager = importManagers.get(idEdiSchema);

			// Unknown schema and unknown option give the same message, so the caller cannot tell
			// which level missed.
			if (!manager.containsKey(idSysOption)) {
				throw new DestinyGlobalException(new Error("Brak managera dla podanego typu importu"));
			} else {
				try {
					// The class needs an accessible no-argument constructor. Both reflective
					// failures below map to one error, and the original exception is not attached.
					return manager.get(idSysOption).newInstance();
				} catch (InstantiationException e) {
					throw new DestinyGlobalException(new Error("Błąd managera dla podanego typu importu"));
				} catch (IllegalAccessException e) {
					throw new DestinyGlobalException(new Error("Błąd managera dla podanego typu importu"));
				}
			}
		}
	}
}
