/*
 * Runs the select, insert, update, delete, commit and synchronize requests for one option, whose
 * rows live in a table named after the option, with side tables "<name>_rel" for relations and
 * "<name>_order" for change messages. Each write builds a HandlerResponse, runs the matching
 * before hook, assembles a DestinyDBExtStatement, runs the before/after execute hooks around the
 * query, then does relation, order and parent row-status bookkeeping, and ends with the after
 * hook. A base instance keeps a list of non-base instances, each of which may hold a business
 * object, and every hook forwards the same response to them in list order; a false from any before
 * hook stops the request. Numeration numbers, calculated-field scripts, external columns and
 * overlay diffs are filled in along this path, and one static timestamp throttles settlement
 * synchronization across all instances.
 */
package pl.qualanix.lib.option.handlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.DestinyPlatformManagerConst;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.SynchConst;
import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorOption;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.exceptions.DestinyOptionException;
import pl.qualanix.lib.gui.notifier.DesktopMessageNotifier;
import pl.qualanix.lib.locks.SystemLocks;
import pl.qualanix.lib.manager.BaseManagerUtility;
import pl.qualanix.lib.manager.flags.DestinyManagerFlag;
import pl.qualanix.lib.manager.worker.DestinyManagerWorkFactory;
import pl.qualanix.lib.manager.worker.DestinyManagerWorker;
import pl.qualanix.lib.manager.worker.works.DataSynchOptionWork;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.numeration.NumerationProvider;
import pl.qualanix.lib.numeration.NumerationProviderResult;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.DestinyOptionUtils;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFieldExternal;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.SysOptionExtField;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.option.definitions.other.DestinyOptionRelation;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.definitions.sysconst.SysConstExternalFieldType;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.scriptengine.ScriptExecutorEngine;
import pl.qualanix.lib.scriptengine.ScriptResult;
import pl.qualanix.lib.user.DestinyUser;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.db.DBIdGenerator;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Serves both as the handler the request is dispatched to and as the type of its child handlers;
 * isBaseHandler tells the two roles apart, and children are plain instances of this class or
 * subclasses, so every hook below also runs inside each child.
 */
public class BaseOptionHandler extends AbstractOptionHandler {

	/**
	 * True on the instance created directly and false on every child built by the two list methods
	 * below; the false value skips the once-per-request work: connector sync in beforeSelect,
	 * numeration in afterInsert, afterUpdate, beforeDelete and commit, and the blocking and
	 * cascading check in handleConnectedOptionsDelete.
	 */
	public boolean isBaseHandler = true;

	/**
	 * Stays null on the base handler unless set from outside, in which case runBusiness does
	 * nothing; children made by addCustomOptionBusinesses each get their own fresh instance.
	 */
	private DestinyBusinessObject businessObject = null;

	public DestinyBusinessObject getBusinessObject() {
		return businessObject;
	}

	public void setBusinessObject(DestinyBusinessObject businessObject) {
		this.businessObject = businessObject;
	}

	/**
	 * Lista customowych handlerow do obslugi opcji uruchamianych rownolegle z
	 * bazowym. Wspolny kontext danych nalezacych do obslugi opcji.
	 **/
	private List<BaseOptionHandler> customOptionHandlers = new ArrayList<BaseOptionHandler>();

	/**
	 * Hands the request, not the response, to the business object. The hooks call this on each
	 * child at different points: before the child's own hook in beforeSelect, beforeInsert and
	 * afterInsert, after it in the other hooks, so a business object sees state already changed by
	 * its handler in the latter group.
	 */
	public void runBusiness(HandlerResponse response)
			throws DestinyGlobalException {
		if (businessObject != null) {
			businessObject.run(response.request);
		}
	}

	public List<BaseOptionHandler> getCustomOptionHandlers() {
		return customOptionHandlers;
	}

	/**
	 * Appends without clearing, so calling this twice with the same classes yields two children
	 * per class. Each class is instantiated through Class.newInstance, which needs an accessible
	 * no-argument constructor; a class that fails with InstantiationException or
	 * IllegalAccessException is logged and skipped while the rest are still added.
	 */
	public void addCustomOptionBusinesses(
			List<Class<? extends DestinyBusinessObject>> businesses) {
		for (Class<? extends DestinyBusinessObject> business : businesses) {
			try {
				BaseOptionHandler optionHandler = new BaseOptionHandler();
				optionHandler.setBusinessObject(business.newInstance());
				optionHandler.isBaseHandler = false;
				customOptionHandlers.add(optionHandler);
			} catch (InstantiationException e) {
				log("Błąd podczas tworzenia instacji handlera opcji", null, e);
			} catch (IllegalAccessException e) {
				log("Błąd podczas tworzenia instacji handlera opcji", null, e);
			}
		}
	}

	/**
	 * Replaces the whole child list, unlike addCustomOptionBusinesses. Each class is cast to
	 * BaseOptionHandler, so a class that is not a subtype raises ClassCastException, which these
	 * catch blocks do not handle. Children created here get no business object from this method,
	 * so their runBusiness calls do nothing unless one is set elsewhere.
	 */
	public void setCustomOptionHandlers(
			List<Class<? extends DestinyOptionHandler>> handlers) {
		customOptionHandlers.clear();
		for (Class<? extends DestinyOptionHandler> handler : handlers) {
			try {
				BaseOptionHandler h = (BaseOptionHandler) handler
						.newInstance();
				h.isBaseHandler = false;
				customOptionHandlers.add(h);
			} catch (InstantiationException e) {
				log("Błąd podczas tworzenia instacji handlera opcji", null, e);
			} catch (IllegalAccessException e) {
				log("Błąd podczas tworzenia instacji handlera opcji", null, e);
			}
		}
	}

	/**
	 * Static, so it is shared by every handler instance and thread. It starts at class-load time,
	 * so a settlement select within two seconds of loading is not synchronized: loaded at T, a
	 * request at T+1 sees T+2 still after now and skips.
	 */
	public static DateTime lastSettlementSynchronize = DateTime.now();

	@Override
	public Boolean beforeSelect(HandlerResponse response)
			throws DestinyGlobalException {
		// Synchronization happens only once per request, in the base handler, and only when the
		// platform runs in CONNECTOR state; children and other platform states go straight to the
		// hook chain below.
		if (isBaseHandler) {
			if (DestinyPlatformManager.platformState
					.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR)) {
				SysOption optionDef = response.request.optionData.def;
				String optionName = optionDef.name().asString();
				// Without a work context the type defaults to 380, which behaves like 0: only the
				// four named options (income_outcome_book, vat_sale_register,
				// vat_purchase_register, settlement) are synchronized. Type 379 synchronizes any
				// option, and every other value synchronizes none.
				long synchType = 380L;
				if (response.request.hasWorkContext()) {
					synchType = response.request.getWorkContext().synchType();
				}
				boolean synchronize = false;
				if (synchType == 380L
						|| synchType == 0L) {
					synchronize = optionName.equals("income_outcome_book")
							|| optionName.equals("vat_sale_register")
							|| optionName.equals("vat_purchase_register")
							|| optionName.equals("settlement");
					// Settlement is throttled to one synchronization per two seconds: with the
					// last success at T, a select at T+1.5 is skipped because T+2 is still after
					// now, while one at T+2.5 proceeds.
					if (synchronize && optionName.equals("settlement")
							&& lastSettlementSynchronize.plusSeconds(2)
									.isAfter(DateTime.now())) {
						synchronize = false;
					}
				} else if (synchType == 379L) {
					synchronize = true;
				} else {
					synchronize = false;
				}
				if (synchronize) {
					// The work is queued only while the manager carries the logged-in flag;
					// otherwise the user is shown a notice with a second argument of 10 and the
					// select reads whatever local data exists.
					DataSynchOptionWork work = DestinyManagerWorkFactory
							.getDataSynchOptionWork(optionDef.id());
					DesktopMessageNotifier messageNotifier = new DesktopMessageNotifier();
					if (response.request.context.manager
							.isFlagPresent(DestinyManagerFlag
									.getManagerLoggedFlag())) {
						messageNotifier.show(
								"Trwa synchronizacja danych w \""
										+ optionDef.title().asString() + "\" ");
						DestinyManagerWorker managerWorker = response.request.context.manager
								.getManagerWorker();
						// Blocks the select until the queued work ends or waitForWorkEnd gives up
						// with the second argument of 15. The progress notice is closed first so
						// that the timeout notice replaces it. On timeout the select still
						// continues with local data, and the settlement timestamp moves only on
						// success, so a timed-out attempt does not throttle the next one.
						boolean success = managerWorker
								.waitForWorkEnd(managerWorker.addWork(work).workInQueue, 15);
						messageNotifier.close();
						if (!success) {
							messageNotifier
									.show("Przekroczono czas oczekiwania na pobranie danych - mogą one być nieaktualne",
											10);
						} else {
							if (optionName.equals("settlement")) {
								lastSettlementSynchronize = DateTime.now();
							}
						}
					} else {
						messageNotifier
								.show("Brak połączenia z serwerem - dane mogą być nieaktualne",
										10);
					}
				}
			}
		}
		// The state is set after synchronization so that children and their business objects see
		// BEFORE_SELECT. The comparison with false unboxes the child's Boolean, so a child must
		// return non-null; the first false stops the remaining children and makes select skip its
		// query.
		response.request.processingState = HandlerRequestConst.ProcessingState.BEFORE_SELECT;
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			optionHandler.runBusiness(response);
			Boolean result = optionHandler.beforeSelect(response);
			if (result == false) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void afterInsert(HandlerResponse response)
			throws DestinyGlobalException {
		// With noBusinessSave the whole after-insert stage is skipped, including numeration,
		// children and their business objects.
		if (response.request.noBusinessSave)
			return;
		response.request.processingState = HandlerRequestConst.ProcessingState.AFTER_INSERT;
		// Options that need a commit get their numbers in commit() instead, so numbering happens
		// here only for options that do not need one, and only in the base handler so numbers are
		// not assigned once per child.
		if (!response.request.optionData.def.commitNeeded().asBoolean()
				&& isBaseHandler) {
			handleNumerationFields(response.request);
		}
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			optionHandler.runBusiness(response);
			optionHandler.afterInsert(response);
		}
	}

	private void beforeInsertHandleDomainFields(HandlerResponse response) {
		DomainFieldsHandler domainFieldsHandler = new DomainFieldsHandler();
		domainFieldsHandler.handleDomainFields(response.request.optionData,
				response.request.context);
	}

	@Override
	public Boolean beforeInsert(HandlerResponse response)
			throws DestinyGlobalException {
		// Returning true lets the insert itself go ahead while skipping domain-field handling and
		// all children.
		if (response.request.noBusinessSave) {
			return true;
		}
		response.request.processingState = HandlerRequestConst.ProcessingState.BEFORE_INSERT;
		// Because each child is itself a BaseOptionHandler, its beforeInsert repeats this
		// domain-field step, so domain fields are handled once by the base handler and once more
		// per child before the row is written.
		beforeInsertHandleDomainFields(response);
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			optionHandler.runBusiness(response);
			Boolean result = optionHandler.beforeInsert(response);
			if (result == false) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void afterUpdate(HandlerResponse response)
			throws DestinyGlobalException {
		if (response.request.noBusinessSave)
			return;
		// Same rule as afterInsert: numbering only for options without commit and only in the base
		// handler. Here numeration runs before the processing state is set, and each child's own
		// hook runs before its business object.
		if (!response.request.optionData.def.commitNeeded().asBoolean()
				&& isBaseHandler) {
			handleNumerationFields(response.request);
		}
		response.request.processingState = HandlerRequestConst.ProcessingState.AFTER_UPDATE;
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			optionHandler.afterUpdate(response);
			optionHandler.runBusiness(response);
		}
	}

	/**
	 * Calculated fields are filled before the noBusinessSave check, so they are computed even when
	 * business processing is off. Children call this too, but fillCalculatedFields skips fields a
	 * row already holds, so each script runs once per row and field across the whole chain.
	 */
	public HandlerResponse afterSelect(HandlerResponse response)
			throws DestinyGlobalException {
		fillCalculatedFields(response);
		if (response.request.noBusinessSave) {
			return response;
		}
		response.request.processingState = HandlerRequestConst.ProcessingState.AFTER_SELECT;
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			optionHandler.afterSelect(response);
			optionHandler.runBusiness(response);
		}
		return response;
	}

	@Override
	public Boolean beforeUpdate(HandlerResponse response)
			throws DestinyGlobalException {
		// Each child's hook runs before its business object, so a child that returns false stops
		// the chain without running its business object.
		if (response.request.noBusinessSave)
			return true;
		response.request.processingState = HandlerRequestConst.ProcessingState.BEFORE_UPDATE;
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			Boolean result = optionHandler.beforeUpdate(response);
			if (result == false)
				return false;
			optionHandler.runBusiness(response);
		}
		return true;
	}

	@Override
	public void afterDelete(HandlerResponse response)
			throws DestinyGlobalException {
		// Nothing runs after a failed delete, so children and business objects only see deletes
		// that reported success.
		if (response.success == false)
			return;
		if (response.request.noBusinessSave)
			return;
		response.request.processingState = HandlerRequestConst.ProcessingState.AFTER_DELETE;
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			optionHandler.afterDelete(response);
			optionHandler.runBusiness(response);
		}
	}

	@Override
	public Boolean beforeDelete(HandlerResponse response)
			throws DestinyGlobalException {
		// Numeration runs before the noBusinessSave check, so even a delete without business
		// processing reaches handleNumerationFields; when request.type is DELETE that method
		// releases numbers instead of assigning them.
		if (isBaseHandler) {
			handleNumerationFields(response.request);
		}
		if (response.request.noBusinessSave) {
			if (!handleConnectedOptionsDelete(response))
				return false;
			return true;
		}
		response.request.processingState = HandlerRequestConst.ProcessingState.BEFORE_DELETE;
		// Unlike beforeUpdate, the child's business object runs even when the child returned
		// false, and only then does the chain stop. The connected-data check comes after every
		// child has agreed.
		for (BaseOptionHandler optionHandler : customOptionHandlers) {
			Boolean result = optionHandler.beforeDelete(response);
			optionHandler.runBusiness(response);
			if (result == false)
				return false;
		}
		if (!handleConnectedOptionsDelete(response))
			return false;
		return true;
	}

	/**
	 * Returns true on every path that does not throw: either one of the bypasses applies
	 * (force_delete special parameter, the manager's row-delete-safety switch, a synchronization
	 * request, or a child handler), or no blocking rows exist and inherited rows have been
	 * deleted. Blocking rows surface as a thrown DestinyGlobalException.
	 */
	private Boolean handleConnectedOptionsDelete(HandlerResponse response)
			throws DestinyGlobalException {
		if (response.request.optionData.getSpecialParams()
				.getPrimitive("force_delete").asBoolean())
			return true;
		if (response.request.context.manager
				.getProperty(DestinyManagerMeta.DISABLE_ROW_DELETE_SAFETY)
				.asBoolean())
			return true;
		if (response.request.isSynchronization)
			return true;
		if (!isBaseHandler)
			return true;
		// These are fields in other options that hold a foreign key to this option; both passes
		// below walk the same list but split it by the FK_PARENT domain.
		List<SysField> fkFieldsToThisOption = response.request.optionData.def.fkFieldsToThisOption;
		DestinyDBExtStatement statement = new DestinyDBExtStatement(
				response.request.context.getDataProvider().getExecutor());
		List<String> optionsConnected = null;
		// First pass, for external FK fields without the FK_PARENT domain: counts rows of the
		// referencing option whose external SQL column equals this row's id and whose status
		// differs from 2. With two referencing options counting 3 and 0 rows, only the first
		// option's title is collected.
		for (SysField sysField : fkFieldsToThisOption) {
			if (sysField.isExternal()
					&& sysField.hasDomain(SysConstDomain.DOMAIN_FK_PARENT, SysFieldConst.DOMAIN_TYPE.DOMAIN) == false) {
				StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
				whereBuilder.addCondition(sysField.getExternalSQLName()
						.asString(), response.request.id,
						StatementConst.WhereOperator.EQUAL);
				whereBuilder.and().addCondition("status",
						new DestinyPrimitive(Integer.valueOf(2)),
						StatementConst.WhereOperator.DIFFERENT_THAN);
				SysOption option = response.request.context.manager
						.optionListById().get(sysField.idSysOption().asString());
				DestinyPrimitive count = statement.selectCount(option.name()
						.asString(), whereBuilder);
				if (count.asLong() > 0) {
					if (optionsConnected == null) {
						optionsConnected = new ArrayList<String>();
					}
					optionsConnected.add(option.title().asString());
				}
			}
		}
		// Throws before the cascading pass, so when any referencing rows exist nothing is deleted.
		// The error carries a plain message and, as user message, an HTML list with one item per
		// blocking option title.
		if (optionsConnected != null) {
			pl.qualanix.lib.errors.Error err = new pl.qualanix.lib.errors.Error(
					"Nie można usunąć wiersza gdyż istnieją powiązania z innymi danymi");
			StringBuilder sb = new StringBuilder(
					"Nie można usunąć wiersza gdyż istnieją powiązania z innymi danymi w:");
			sb.append("<ul>");
			for (String option : optionsConnected) {
				sb.append("<li>");
				sb.append(option);
				sb.append("</li>");
			}
			sb.append("</ul>");
			err.setUserMessage(sb.toString());
			throw (new DestinyGlobalException(err));
		}

		/**
		 * usuwamy dziedziczace pozycje
		 */
		for (SysField sysField : fkFieldsToThisOption) {
			// Second pass, for FK_PARENT fields: rows of the child option whose fieldName column
			// (not the external SQL name used above) equals this id and whose status differs from
			// 2 are loaded and deleted one by one through DestinyOption.delete with the same
			// context.
			if (sysField.isExternal()
					&& sysField.hasDomain(SysConstDomain.DOMAIN_FK_PARENT,
							SysFieldConst.DOMAIN_TYPE.DOMAIN)) {
				SysOption option = response.request.context.manager
						.optionListById().get(
								sysField.idSysOption().asString());
				DestinyAbstractOption abstractOption = new DestinyAbstractOption(
						null, response.request.context.getDataProvider()
								.getExecutor());
				abstractOption.setOptionName(option.name().asString());
				StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
				whereBuilder.addCondition(sysField.fieldName()
						.asString(), response.request.id,
						StatementConst.WhereOperator.EQUAL);
				whereBuilder.and().addCondition("status",
						new DestinyPrimitive(Integer.valueOf(2)),
						StatementConst.WhereOperator.DIFFERENT_THAN);
				// Each loaded position gets the option name set again before delete, as the rows
				// returned by getByFieldsAsList are used through the DestinyAbstractOption cast.
				List<? extends DestinyOption> positions = abstractOption
						.getByFieldsAsList(whereBuilder);
				for (DestinyOption position : positions) {
					((DestinyAbstractOption) position)
							.setOptionName(option.name().asString());
					position.delete(response.request.context);
				}
			}
		}
		return true;
	}

	/**
	 * Writes the id into three places that later code reads separately: the option data map,
	 * optionData.id and the response. Insert, update and delete call this even when success is
	 * false, so the response still reports the id that was attempted.
	 */
	protected void prepareResponse(HandlerResponse response, Boolean success,
			DestinyPrimitive id, DestinyOptionData optionData) {
		response.request.optionData.getOptionData().setParam("id", id);
		response.request.optionData.id = id;
		response.id = id;
		response.success = success;
		/**
		 * ostatnia wersja rekordu
		 */
		response.rev = optionData.rev;
		response.block = optionData.block;
		response.id_block = optionData.id_block;
	}

	/**
	 * Runs the query only when beforeSelect returns true and the option is a simple-table option;
	 * afterSelect, with its calculated-field filling and children, runs in every case, and the
	 * work-context statement gets its own afterSelect last, after the handler chain.
	 */
	@Override
	protected HandlerResponse select(HandlerRequest request)
			throws DestinyGlobalException {
		request.processingState = HandlerRequestConst.ProcessingState.SELECT;
		HandlerResponse returnHandlerResponse = new HandlerResponse();
		// The response is registered on the request and linked back before any hook runs, because
		// hooks reach the request through response.request.
		request.setHandlerResponse(returnHandlerResponse);
		returnHandlerResponse.request = request;

		DestinyUserContext context = request.context;
		DestinyOptionData optionData = request.optionData;

		WorkContextStatement workContextStatement = null;
		if (beforeSelect(returnHandlerResponse)) {
			if (optionData.def.isSimpleTableOption()) {
				workContextStatement = new WorkContextStatement(
						context.getDataProvider().getExecutor());
				workContextStatement.prepareFromRequest(request);
				workContextStatement.executeSelect(returnHandlerResponse);
			}
		}
		afterSelect(returnHandlerResponse);
		if (workContextStatement != null) {
			workContextStatement.afterSelect(returnHandlerResponse);
		}
		return returnHandlerResponse;
	}

	/**
	 * Runs every calculated field script against the current option data before a write, loading
	 * each script by id on every call, unlike the cached select path. A script that throws yields
	 * the string "#BLAD", which is then saved like any result; a null result leaves the field
	 * untouched.
	 */
	private void fillCalculatedFieldsInsert(HandlerResponse response)
			throws DestinyGlobalException {
		List<SysField> calculatedFields = response.request.optionData.def
				.getCalculatedFields(response.request.context.manager);
		ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
		for (SysField calculatedField : calculatedFields) {
			DestinyPrimitive idScript = calculatedField.idSysScriptCalc();
			SysScript script = new SysScript(null, response.request.context
					.getDataProvider().getExecutor());
			script.getById(idScript);
			ScriptResult scriptResult;
			try {
				scriptResult = scriptExecutorEngine.runScript(script,
						response.request.context, response.request.optionData,
						null);
			} catch (Exception e) {
				scriptResult = new ScriptResult();
				scriptResult.result = new DestinyPrimitive("#BLAD");
			}
			if ((scriptResult != null) && (scriptResult.result != null)) {
				// The value goes into both maps because option data is what later code reads,
				// while statement data is what gets serialized into the data column.
				response.request.optionData.getOptionData().setParam(
						calculatedField.fieldName().asString(),
						scriptResult.result);
				response.request.optionData.getStatementData().setParam(
						calculatedField.fieldName().asString(),
						scriptResult.result);
			}
		}
	}

	/**
	 * Works row by row over the selected data: each missing calculated field is produced by its
	 * script, run on a fresh DestinyOptionData wrapping only that row with the request's
	 * definition. Scripts are cached by id for this call only; with 100 rows and two fields
	 * sharing one script id, the script is loaded once and run 200 times. A throwing script writes
	 * "#BLAD".
	 */
	private void fillCalculatedFields(HandlerResponse returnHandlerResponse)
			throws DestinyGlobalException {
		if (returnHandlerResponse.request.optionData.def
				.hasCalculatedFields(returnHandlerResponse.request.context.manager)) {
			Map<Long, SysScript> bufferedScripts = new HashMap<Long, SysScript>();
			DestinyArray returnDataArray = returnHandlerResponse.data
					.getValuesAsArray();
			List<SysField> calculatedFields = returnHandlerResponse.request.optionData.def
					.getCalculatedFields(returnHandlerResponse.request.context.manager);
			ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
			for (Object row : returnDataArray) {
				DestinyMap data = (DestinyMap) row;
				for (SysField calculatedField : calculatedFields) {
					if (data.hasParameter(calculatedField.fieldName()
							.asString())) {
						continue;
					}
					DestinyPrimitive idScript = calculatedField
							.idSysScriptCalc();
					if (bufferedScripts.containsKey(idScript.asLong()) == false) {
						SysScript script = new SysScript(null,
								returnHandlerResponse.request.context
										.getDataProvider().getExecutor());
						script.getById(idScript);
						bufferedScripts.put(idScript.asLong(), script);
					}
					DestinyOptionData optionData = new DestinyOptionData();
					optionData.def = returnHandlerResponse.request.optionData.def;
					optionData.setData(data);
					ScriptResult scriptResult;
					try {
						scriptResult = scriptExecutorEngine.runScript(
								bufferedScripts.get(idScript.asLong()),
								returnHandlerResponse.request.context,
								optionData, null);
					} catch (Exception e) {
						scriptResult = new ScriptResult();
						scriptResult.result = new DestinyPrimitive("#BLAD");
					}
					data.setParam(calculatedField.fieldName().asString(),
							scriptResult.result);
				}
			}
		}
	}

	/**
	 * Inserts one row: beforeInsert, calculated fields, block and revision, column assembly,
	 * beforeInsertExecute, the serialized data column, the insert itself, afterInsertExecute, then
	 * relations and order on success, and finally afterInsert. When beforeInsert returns false
	 * nothing is written but afterInsert still runs.
	 */
	@Override
	protected HandlerResponse insert(HandlerRequest request)
			throws DestinyGlobalException {
		request.processingState = HandlerRequestConst.ProcessingState.INSERT;
		BaseManagerUtility baseManagerUtility = DestinyPlatformManager
				.getInstance().getUtility();
		HandlerResponse returnHandlerResponse = new HandlerResponse();
		request.setHandlerResponse(returnHandlerResponse);

		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;

		returnHandlerResponse.request = request;
		if (beforeInsert(returnHandlerResponse)) {
			fillCalculatedFieldsInsert(returnHandlerResponse);
			/**
			 * jesli w obiekcie sa zamapowane id i nie nadpisuj tego
			 **/
			if (optionData.hasIdBlock() == false) {
				// Block and revision are computed only when the incoming data does not carry them,
				// so synchronized rows keep their source values; the revision lookup uses
				// optionData.block, not the id_block set here.
				optionData.id_block = getOptionBlock(optionData.def.name()
						.asString(), context, optionData);
			}
			if (optionData.hasRevision() == false) {
				optionData.rev = getRev(optionData.def.name().asString(),
						context, optionData);
			}
			// The id is stripped from the data that becomes the serialized data column, because
			// the id has its own column filled below.
			if (optionData.getStatementData().hasParameter("id")) {
				optionData.getStatementData().deleteParam("id");
			}
			DestinyPrimitive status;
			// Rows inserted without an explicit status get status 1.
			if (optionData.hasStatus()) {
				status = optionData.status;
			} else {
				status = new DestinyPrimitive(Integer.valueOf(1));
			}
			DestinyDBExtStatement statement = new DestinyDBExtStatement(
					context.getDataProvider().getExecutor());
			statement.setTableName(optionData.def.name().asString());

			// With the old-style generator the id always comes from getId and overrides any id in
			// the data; otherwise an existing id is written as given, and without one no id column
			// is added.
			if (baseManagerUtility.optionIdFromOldStyleGenerator(context.getDataProvider().getExecutor())) {
				statement.addInsert("id",
						getId(optionData.def.name().asString(), context,
								optionData));
			} else {
				if (optionData.hasId()) {
					statement.addInsert("id", optionData.id);
				}
			}

			if (optionData.hasIdExt()) {
				statement.addInsert("id_ext", optionData.id_ext);
			}
			if (optionData.hasIdSrc()) {
				statement.addInsert("id_src", optionData.id_src);
			}
			// A row status supplied by the data is written as is. Otherwise, for options that need
			// a commit, getBit reads the stored _sys_row_status of the row whose id is request.id
			// and returns it with bit 0 set.
			if (request.context.manager.getProperty(
					DestinyManagerMeta.HAS_SYS_ROW_STATUS).asBoolean()) {
				if (optionData.sysRowStatus != null) {
					statement.addInsert("_sys_row_status",
							optionData.sysRowStatus);
				} else {
					if (request.optionData.def.commitNeeded().asBoolean()) {
						statement.addInsert("_sys_row_status", getBit(
								request.optionData.def.name(), request.context
										.getDataProvider().getExecutor(),
								request.id.asLong(),
								0, true));
					}
				}
			}
			statement.addInsert("rev", optionData.rev);
			statement.addInsert("status", status);
			statement.addInsert("id_sys_option_block", optionData.id_block);
			// External columns go into the same insert map after the fixed columns, so an external
			// field with the same name as a fixed column replaces its value.
			addExternalFields(optionData, context, statement.getInsertValues());
			try {
				// beforeInsertExecute runs before the data column is serialized, so the
				// _sys_id_option and _sys_id_row values handleRegister puts into statement data
				// end up inside the stored data as well as in their own columns.
				beforeInsertExecute(returnHandlerResponse, statement);
				DestinyObject data = optionData.getStatementData();
				String stringDataField = DestinyMessageSerializer.getSerializer().serialize(data);
				statement.addInsert(
						"data",
						new DestinyPrimitive(stringDataField));
				// executeInsert returns the new row id, and any value above 0 counts as success
				// before afterInsertExecute gets the final say.
				long id = statement.executeInsert();
				returnHandlerResponse.success = id > 0;
				returnHandlerResponse.id = new DestinyPrimitive(Long.valueOf(id));
				/**
				 * wynik operacji ustala afterInsertExecute, dalsze czynnosci
				 * wykonywane sa tylko gdy operacja sie powiodla
				 */
				returnHandlerResponse.success = afterInsertExecute(returnHandlerResponse);
				prepareResponse(returnHandlerResponse,
						returnHandlerResponse.success,
						new DestinyPrimitive(Long.valueOf(id)), optionData);
				// optionData.id is set to the new id before handleRelations and handleOrder, which
				// both key their rows on it; neither runs when the insert or afterInsertExecute
				// failed.
				if (returnHandlerResponse.success) {
					optionData.id = new DestinyPrimitive(Long.valueOf(id));
					handleRelations(request);
					/**
					 * obsluga zapisu w tabeli _order, czyli dodajemy wiadomosc
					 * dotyczaca opcji do tabeli
					 */
					handleOrder(request);
				}
			} catch (DestinyGlobalException e) {
				throw e;
			}
		}
		try {
			// An exception from afterInsert is rethrown only when
			// DestinyOptionException.throwExceptionFurther says so; otherwise it is logged and the
			// response returns, with the row already written.
			afterInsert(returnHandlerResponse);
		}
		catch (DestinyGlobalException e) {
			if (DestinyOptionException.throwExceptionFurther(e)) {
				throw e;
			}
			else {
				log("POMINIETO WYRZUCENIE WYJATKU " + e.getMessage(),
						context.manager, null);
			}
		}
		return returnHandlerResponse;
	}

	@Override
	protected HandlerResponse delete(HandlerRequest request)
			throws DestinyGlobalException {
		request.processingState = HandlerRequestConst.ProcessingState.DELETE;
		HandlerResponse returnHandlerResponse = new HandlerResponse();
		request.setHandlerResponse(returnHandlerResponse);
		returnHandlerResponse.request = request;
		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;
		// The stored row replaces the incoming data first, so hooks, numeration release and the id
		// read next all work on database values rather than on what the caller sent.
		optionData.setData(optionData.old(context.getDataProvider()
				.getExecutor()));
		long idToDel = optionData.id.asLong();
		// When beforeDelete returns false or throws, no statement is built; prepareResponse and
		// afterDelete still run, and afterDelete returns early because success is not true.
		if (beforeDelete(returnHandlerResponse)) {
			DestinyDBExtStatement statement = new DestinyDBExtStatement(
					context.getDataProvider().getExecutor());
			statement.setTableName(optionData.def.name().asString());
			if (optionData.hasIdBlock() == false) {
				optionData.id_block = getOptionBlock(optionData.def.name()
						.asString(), context, optionData);
			}
			if (optionData.hasRevision() == false) {
				optionData.rev = getRev(optionData.def.name().asString(),
						context, optionData);
			}
			// The revision goes into the update part of the statement; the raw and regular delete
			// calls below decide what the statement does with it.
			statement.addUpdate("rev", optionData.rev);
			statement.addWhere("id",
					new DestinyPrimitive(Long.valueOf(idToDel)));
			try {
				// A raw delete is chosen when the request asks for it or when the company id
				// property is below 899999; that path bypasses beforeDeleteExecute and
				// afterDeleteExecute, so the change notifier is not told. Otherwise executeDelete
				// runs between the two hooks and afterDeleteExecute sets the final result.
				if (request.getDeleteParams().deleteRaw) {
					returnHandlerResponse.success = statement.executeRawDelete();
				} else {
					if (context.manager
							.getProperty(
									DestinyManagerMeta.PROPERTY_COMPANY_ID)
							.asLong() < 899999L) {
						returnHandlerResponse.success = statement
								.executeRawDelete();
					} else {
						beforeDeleteExecute(returnHandlerResponse);
						returnHandlerResponse.success = statement
								.executeDelete();
						returnHandlerResponse.success = afterDeleteExecute(returnHandlerResponse);
					}
				}
				// Bookkeeping runs only after a successful delete: handleRelations also clears
				// this row's _rel entries for DELETE requests, handleOrder logs the change and the
				// parent rows get their status bit.
				if (returnHandlerResponse.success) {
					handleRelations(request);
					handleOrder(request);
					handleRowStatusForParentOption(request);
				}
			} catch (DestinyGlobalException e) {
				throw e;
			}
		}
		prepareResponse(returnHandlerResponse, returnHandlerResponse.success,
				new DestinyPrimitive(Long.valueOf(idToDel)), optionData);
		try {
			afterDelete(returnHandlerResponse);
		}
		catch (DestinyGlobalException e) {
			if (DestinyOptionException.throwExceptionFurther(e)) {
				throw e;
			}
			else {
				log("POMINIETO WYRZUCENIE WYJATKU " + e.getMessage(),
						context.manager, null);
			}
		}
		return returnHandlerResponse;
	}

	/**
	 * Updates one row in the same order as insert, except that id, block and revision are filled
	 * in before beforeUpdate so hooks see them, and failures get the option name attached before
	 * rethrowing.
	 */
	@Override
	protected HandlerResponse update(HandlerRequest request)
			throws DestinyGlobalException {
		request.processingState = HandlerRequestConst.ProcessingState.UPDATE;
		HandlerResponse returnHandlerResponse = new HandlerResponse();
		request.setHandlerResponse(returnHandlerResponse);
		returnHandlerResponse.request = request;
		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;
		// The id falls back to the request id, so a caller may send data without an id and still
		// target the right row through the where clause added below.
		if (optionData.hasId() == false) {
			optionData.id = request.id;
		}
		if (optionData.hasIdBlock() == false) {
			optionData.id_block = getOptionBlock(optionData.def.name()
					.asString(), context, optionData);
		}
		if (optionData.hasRevision() == false) {
			optionData.rev = getRev(optionData.def.name().asString(), context,
					optionData);
		}
		if (beforeUpdate(returnHandlerResponse)) {
			// Calculated fields are recomputed with the insert variant, so every script runs again
			// on each update.
			fillCalculatedFieldsInsert(returnHandlerResponse);
			DestinyDBExtStatement statement = new DestinyDBExtStatement(
					context.getDataProvider().getExecutor());
			if (optionData.hasIdExt()) {
				statement.addUpdate("id_ext", optionData.id_ext);
			}
			if (optionData.hasIdSrc()) {
				statement.addInsert("id_src", optionData.id_src);
			}
			statement.setTableName(optionData.def.name().asString());
			statement.addUpdate("rev", optionData.rev);
			statement.addUpdate("id_sys_option_block", optionData.id_block);
			// Status is written only when the data supplies one; otherwise the stored status is
			// kept, unlike insert which defaults it to 1.
			if (optionData.hasStatus()) {
				statement.addUpdate("status",
						optionData.status);
			}
			if (request.context.manager.getProperty(
					DestinyManagerMeta.HAS_SYS_ROW_STATUS).asBoolean()) {
				if (optionData.sysRowStatus != null) {
					statement.addUpdate("_sys_row_status",
							optionData.sysRowStatus);
				} else {
					// On update the commit bit is set only outside synchronization, for options
					// that need a commit, and when business saving is on, so synchronized or
					// non-business writes do not change the stored row status unless the data
					// carries one.
					if (!request.isSynchronization
							&& request.optionData.def.commitNeeded()
									.asBoolean()
							&& !request.getNoBusinessSave()) {
						statement.addUpdate("_sys_row_status", getBit(
								request.optionData.def.name(), request.context
										.getDataProvider().getExecutor(),
								request.id.asLong(),
								0, true));
					}
				}
			}
			addExternalFields(optionData, context, statement.getUpdateValues());
			statement.addWhere("id", optionData.id);
			try {
				// beforeUpdateExecute may add _sys_overlay and register columns; it runs before
				// the data column is built so register values reach the serialized data.
				beforeUpdateExecute(returnHandlerResponse, statement);
				// The row status is removed from statement data so it lives only in its own column
				// and not inside the serialized data.
				optionData.getStatementData().deleteParam(
						"_sys_row_status");
				String stringDataField = DestinyMessageSerializer.getSerializer().serialize(optionData.getStatementData());
				statement.addUpdate(
						"data",
						new DestinyPrimitive(stringDataField));
				returnHandlerResponse.success = statement.executeUpdate();
				returnHandlerResponse.success = afterUpdateExecute(returnHandlerResponse);

				// wykonaj pozostale czynnosci po aktualizacji
				if (returnHandlerResponse.success) {
					handleRelations(request);
					/**
					 * obsluga zapisu w tabeli _order, czyli dodajemy wiadomosc
					 * dotyczaca opcji do tabeli
					 */
					handleOrder(request);
					handleRowStatusForParentOption(request);
				}
			} catch (DestinyGlobalException e) {
				// Only update attaches an ErrorOption naming the option before rethrowing; the
				// insert and delete catches rethrow unchanged.
				e.addError(new ErrorOption(optionData.def.name().asString()));
				throw e;
			}
		}
		prepareResponse(returnHandlerResponse, returnHandlerResponse.success,
				optionData.id, optionData);
		try {
			afterUpdate(returnHandlerResponse);
		}
		catch (DestinyGlobalException e) {
			if (DestinyOptionException.throwExceptionFurther(e)) {
				throw e;
			}
			else {
				log("POMINIETO WYRZUCENIE WYJATKU " + e.getMessage(),
						context.manager, null);
			}
		}
		return returnHandlerResponse;
	}

	/**
	 * Marks parent rows after a child row changes: for each field of this option with the
	 * FK_PARENT domain, if the parent option needs a commit and this row holds a parent id, bit 0
	 * of that parent row's _sys_row_status is set. A child pointing at parent 42 whose status is 4
	 * turns it into 5. Skipped without the row-status property, with noBusinessSave and during
	 * synchronization.
	 */
	private void handleRowStatusForParentOption(HandlerRequest request)
			throws DestinyGlobalException {
		if (!request.context.manager.getProperty(
				DestinyManagerMeta.HAS_SYS_ROW_STATUS).asBoolean()) {
			return;
		}
		if (request.getNoBusinessSave()) {
			return;
		}
		if (request.isSynchronization) {
			return;
		}
		SysOption optionDef = request.optionData.def;
		Map<String, SysField> optionFields = optionDef.fields;
		for (SysField field : optionFields.values()) {
			if (field.hasDomain(SysConstDomain.DOMAIN_FK_PARENT, SysFieldConst.DOMAIN_TYPE.DOMAIN)) {
				DestinyPrimitive fkOptionId = field.getFkOptionId(request.context.manager, request.getExecutor());
				SysOption fkOptionDef = request.context.manager.optionListById().get(fkOptionId.asString());
				DestinyPrimitive id = request.optionData.getOptionData().getPrimitive(field.fieldName().asString());
				if (fkOptionDef.commitNeeded().asBoolean()
						&& id.hasValue()) {
					DestinyDBExtStatement statement = new DestinyDBExtStatement(
							request.getExecutor());
					statement.setTableName(fkOptionDef.name().asString());
					statement.addUpdate("_sys_row_status", getBit(
							fkOptionDef.name(), request.context
									.getDataProvider().getExecutor(),
							id.asLong(),
							0, true));
					statement.addWhere("id", id);
					statement.executeUpdate();
				}
			}
		}
	}

	/**
	 * Reads the stored _sys_row_status of one row and returns it with one bit set or cleared,
	 * without writing it: status 6 with set and bit 0 gives 7, with clear and bit 1 gives 4. The
	 * shift is evaluated as int, so bit must stay below 31; callers here pass bit 0 and set true.
	 */
	private DestinyPrimitive getBit(DestinyPrimitive name,
			DestinyExecutor executor, long id, int bit, boolean set)
			throws DestinyGlobalException {
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.clear();
		statement.setTableName(name.asString()).addField(
				"_sys_row_status");
		statement.addWhere("id", Long.valueOf(id));
		long status = statement.executeSelect().getRow(0)
				.getField("_sys_row_status").asLong();
		if (set) {
			status = status | (1 << bit);
		} else {
			status = status & (~(1 << bit));
		}
		return new DestinyPrimitive(Long.valueOf(status));
	}

	/**
	 * Zapisuje dane z synchronizacji: istniejacy wiersz jest aktualizowany
	 * (lub usuwany, gdy przychodzi ze statusem usuniecia), a nieistniejacy
	 * dodawany.
	 */
	@Override
	public HandlerResponse synchronize(HandlerRequest request)
			throws DestinyGlobalException {
		// This response object is returned only in the register-skip case; every other path
		// returns the response built by insert, update or delete.
		HandlerResponse returnHandlerResponse = new HandlerResponse();
		request.setHandlerResponse(returnHandlerResponse);
		returnHandlerResponse.request = request;
		DestinyOptionData optionData = request.optionData;
		DestinyOptionUtils dbOptionUtils = new DestinyOptionUtils();
		DestinyUserContext context = request.context;
		DestinyPrimitive optionName = optionData.def.name();
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.setTableName(optionData.def.name().asString());
		statement.addField("id");
		statement.addField("status");
		// All rows are visible to this lookup regardless of status, so a row that exists with any
		// status leads to update or delete instead of a new insert.
		statement.setRowsVisibility(StatementConst.RowsVisibility.ALL);
		statement.addWhere("id", optionData.id);
		DestinyDBStatementResult statementResult = statement.executeSelect();
		boolean rowExist = statementResult.getRowCount() > 0;
		// Applies only in DB_PARENT_MODE when the company id property is at least 2000. Stored
		// overlay values are copied over the incoming data so local edits survive the
		// synchronization, and fields marked as not system-synchronizable are taken from the
		// stored row instead of the incoming data.
		if (request.getSynchronizeParams().synchronizeMode == SynchConst.SYNCH_MODE.DB_PARENT_MODE) {
			long companyId = request.context.manager
					.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID)
					.asLong();
			if (companyId >= 2000L) {
				if (optionData.def.overlaysEnabled() && rowExist) {
					DestinyMap overlay = optionData.overlay(context.manager);
					List<String> overlayFields = overlay.getKeysAsList();
					for (String overlayField : overlayFields) {
						request.optionData
								.getOptionData()
								.setParam(overlayField,
										overlay.getParam(overlayField));
						request.optionData
								.getStatementData()
								.setParam(overlayField,
										overlay.getParam(overlayField));
					}
				}
				if (optionData.def.hasFieldNotSystemSynchronizable()) {
					DestinyOptionUtils optionUtils = new DestinyOptionUtils();
					DestinyMap newData = optionUtils
							.getDataWithNoSynchronizableFieldsReplaced(
									optionData.old(context.getDataProvider()
											.getExecutor()),
									optionData.getOptionData(),
									optionData.def);
					optionData.setData(newData);
				}
			}
		}
		if (rowExist) {
			/**
			 * Jeśli istnieje rekord to będzie UPDATE. Dodatkowo jesli opcja jest relacyjna
			 * to usunie wszystkie relacje, zbuduje i doda je tak jak sa w przekazanych
			 * danych
			 **/
			if (optionData.def.isRelationSupported()) {
				// Relations are rebuilt rather than merged: every stored relation of the row is
				// deleted and rel_add is recreated from the incoming data, so handleRelations
				// inserts exactly what the source sent.
				dbOptionUtils.deleteAllRelationsFromOption(context.manager, executor, 
						optionName.asString(), optionData.id);
				optionData.rel_add = dbOptionUtils
						.createRelationsArrayFromData(
								executor, context.manager, 
								optionData.def.name().asString(),
								optionData.getOptionData()
								);
			}
			long status = statementResult.getRow(0)
					.getField("status").asLong();
			// A stored row with status 1 receiving status 2 becomes a delete, with the data's
			// status reset to 1 before delete reloads the stored row; any other combination,
			// including status 2 arriving for a row whose stored status is not 1, is an update.
			if (status == 1L
					&& request.optionData.status.asLong() == 2L) {
				optionData.status = new DestinyPrimitive(
						Integer.valueOf(1));
				request.type = HandlerRequestConst.Type.DELETE;
				return delete(request);
			} else {
				request.type = HandlerRequestConst.Type.UPDATE;
				return update(request);
			}
		} else {
	        // A row missing from a register option and arriving with status 2 is reported as
	        // successful without writing anything, unless the manager carries the DB fix flag.
	        if ((!context.manager.isFlagPresent(DestinyManagerFlag.getDbFixFlag())) 
	        		&& optionData.def.isRegister() 
	        		&& (optionData.status.asLong() == 2L) ) {
		        	/**
		        	 * jesli rekordu w rejestrze nie ma to nie dodajemy
		        	 * takich rekordow, chyba ze wymusza to DB FIX
		        	 */
		        	returnHandlerResponse.success = true;
		        	return returnHandlerResponse;
	        }
			/**
			 * Jeśli nie istnieje rekord to będzie INSERT
			 **/
			if (optionData.def.isRelationSupported()) {
				optionData.rel_add = dbOptionUtils
						.createRelationsArrayFromData(
								executor, 
								context.manager,
								optionData.def.name().asString(),
								optionData.getOptionData());
			}
			// request.type is switched to match the chosen operation, because handleRelations,
			// handleRegister, handleOverlays and numeration branch on it.
			request.type = HandlerRequestConst.Type.INSERT;
			return insert(request);
		}
	}

	/**
	 * Fills external columns into the statement's insert or update map. Zero numbers are accepted
	 * in the map before anything is written, values derived from field definitions go in first,
	 * and the option-level external fields follow and replace any value already stored under the
	 * same name.
	 */
	private void addExternalFields(DestinyOptionData optionData,
			DestinyUserContext userContext, DestinyMap insertValues)
			throws DestinyGlobalException {
		insertValues.setAcceptZeroNumbers(true);
		addExternalFieldsFromFields(optionData, userContext, insertValues);
		if (optionData.def.hasExtFields()) {
			ArrayList<SysOptionExtField> externalFields = optionData.def.getExternalFields();
			for (int i = 0; i < externalFields.size(); i++) {
				SysOptionExtField extField = externalFields.get(i);
				DestinyPrimitive fieldName = extField.name();
				if (fieldName.asString().contains(".")) {
					/**
					 * 1. To jest przypadek pola zewnetrznego, ktore ma nazwe
					 * zlozona, czyli np. item.inwoice_number przypadek ten
					 * wystepuje gdy ext_field zostal utworzony o takiej nazwie
					 * lub do sesji zostala dodana parametryzacja pola
					 * zewnetrznego
					 */
					DestinyObject o = null;
					// For a dotted name each segment is looked up in the top-level statement data
					// and only the last lookup is kept: "item.invoice_number" ends with the value
					// stored under "invoice_number", while the column key stays
					// "item.invoice_number". Empty results are not written.
					String[] split = fieldName.asString().split("\\.");
					for (int j = 0; j < split.length; j++) {
						o = optionData.getStatementData().getParam(split[j]);
					}
					if (o != null && !o.asPrimitive().asString().equals("")) {
						insertValues.setParam(fieldName.asString(), o);
					}
				} else {
					// A value present in statement data wins. Otherwise a configured value is
					// resolved as a mnemonic, with "$actrow." prefixed unless it already starts
					// with "$", so "number" becomes "$actrow.number"; without a configured value
					// the column is written as an empty string.
					if (optionData.getStatementData().hasParameter(
							fieldName.asString())) {
						insertValues.setParam(fieldName.asString(),
								optionData.getStatementData().getParam(
										fieldName.asString()));
					} else {
						if (extField.value().hasValue()) {
							MnemonicProvider mp = new MnemonicProvider();
							String mnemonic = extField.value().asString();
							if (!mnemonic.startsWith("$")) {
								mnemonic = "$actrow." + mnemonic;
							}
							String mnemonicValue = mp.getMnemonic(
									mnemonic,
									optionData.getStatementData(),
									optionData.def,
									userContext.manager,
									userContext.getDataProvider().getExecutor(),
									new DestinyPrimitive(""));
							insertValues.setParam(fieldName.asString(),
									new DestinyPrimitive(mnemonicValue));
						} else {
							insertValues.setParam(fieldName.asString(),
									new DestinyPrimitive(""));
						}
					}
				}
			}
		}
	}

	/**
	 * Takes each field whose definition marks it external and writes its computed value under the
	 * external name. DATE values keep only their day, and the minimum date becomes an empty
	 * string; SMALLINT values become booleans even when empty. When no value is produced, the
	 * type's value1 default is written, parsed to BigDecimal for NUMERIC types, or an empty string
	 * when value1 is empty.
	 */
	private void addExternalFieldsFromFields(DestinyOptionData optionData,
			DestinyUserContext userContext, DestinyMap insertValues)
			throws DestinyGlobalException {
		Map<String, SysField> fields = optionData.def.fields;
		for (SysField field : fields.values()) {
			if (field.isExternal()) {
				SysFieldExternal externalDefinition = field.getExternalDefinition();
				DestinyObject value = externalDefinition.getValue(userContext,
						optionData.def, optionData.getOptionData());
				if (value != null) {
					if (value.hasValue()) {
						if (field.idExternalFieldType().asLong() == SysConstExternalFieldType.DATE) {
							/**
							 * pole typu DATE - czas jest usuwany
							 */
							value = new DestinyPrimitive(value.asPrimitive()
									.asDateTime().toLocalDate());
							if( value.asPrimitive().asDateTime().isEqual( DestinyPrimitive.MIN_DATE_VALUE) ){
								/**
								 * minimalna data zamieniana jest na pusty ciag
								 */
								value = new DestinyPrimitive("");
							}
							
						}
					}
					/* parametr typu boolean */
					if (field.idExternalFieldType().asLong() == SysConstExternalFieldType.SMALLINT) {
						value = new DestinyPrimitive(value.asPrimitive().asBoolean());
					}
					insertValues.setParam(externalDefinition.externalName()
							.asString(), value);
				} else {
					SysConstItem externalFieldType = field
							.getExternalFieldType(userContext.getDataProvider().getExecutor());
					if (externalFieldType.value1().asString().isEmpty() == false) {
						if (externalFieldType.value().asString()
								.contains("NUMERIC")) {
							insertValues.setParam(externalDefinition
									.externalName().asString(),
									new DestinyPrimitive(externalFieldType
											.value1().asBigDecimal()));
						} else {
							insertValues.setParam(externalDefinition
									.externalName().asString(),
									externalFieldType.value1());
						}
					} else {
						insertValues.setParam(externalDefinition.externalName()
								.asString(), new DestinyPrimitive(""));
					}
				}
			}
		}
	}

	/**
	 * Applies the pending relation changes of the row to "<name>_rel" in a fixed order: deletions,
	 * then additions, then updates, with optionData.id as the local row id. Options without
	 * relation support return before anything else.
	 */
	private void handleRelations(HandlerRequest request)
			throws DestinyGlobalException {
		DestinyOptionData optionData = request.optionData;
		DestinyUserContext context = request.context;
		String relTableName = optionData.def.name().asString() + "_rel";
		if (optionData.def.isRelationSupported() == false) {
			return;
		}
		if (optionData.hasRelationsToAdd() || optionData.hasRelationsToDel()
				|| optionData.hasRelationsToUpd()) {
			long id_option = optionData.def.id().asLong();
			long id_row = optionData.id.asLong();

			if (optionData.hasRelationsToDel()) {
				delRelations(relTableName, id_row, optionData.rel_del,
						id_option, context);
			}
			if (optionData.hasRelationsToAdd()) {
				addRelations(relTableName, id_row, optionData.rel_add,
						id_option, context);
			}
			if (optionData.hasRelationsToUpd()) {
				updtRelations(relTableName, id_row, optionData.rel_upd,
						id_option, context);
			}
		}
		// For DELETE requests, when the connector database id property is below 899999, every _rel
		// row whose id_local is this row is removed with a raw delete, whatever relation lists
		// were supplied.
		if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
			/* przy usuwaniu wiersza usuwane sa jego wpisy w tabeli _rel */
			if (context.manager.getProperty(
					DestinyManagerMeta.PROPERTY_CONNECTOR_DB_ID).asLong() < 899999L) {
				DestinyDBExtStatement statement = new DestinyDBExtStatement(
						context.getDataProvider().getExecutor());
				statement.deleteFrom(relTableName).addWhere("id_local",
						optionData.id);
				statement.executeRawDelete();
			}
		}
	}

	/**
	 * Each relation is written twice: in this option's _rel table with parent_relation 1, and
	 * mirrored into the foreign option's _rel table with parent_relation 0, local and foreign
	 * swapped and id_option set to this option. Row 10 of option 5 linked through field 3 to row
	 * 77 of option 9 yields (3, 9, 77, 10, 1) here and (3, 5, 10, 77, 0) there; the mirror is
	 * skipped when the foreign option lacks relation support.
	 */
	private void addRelations(String tableName, long id_row,
			DestinyArray relations, long id_option, DestinyUserContext userContext)
			throws DestinyGlobalException {
		int relCount = relations.size();
		for (int i = 0; i < relCount; i++) {
			DestinyOptionRelation relationDef = new DestinyOptionRelation(
					(DestinyMap) relations.get(i));
			DestinyDBExtStatement insertStatement = new DestinyDBExtStatement(
					userContext.getDataProvider().getExecutor());
			insertStatement.setTableName(tableName);
			insertStatement.addInsert("id_sys_field",
					relationDef.idSysField());
			insertStatement.addInsert("id_option", relationDef.idOption());
			insertStatement.addInsert("id_foreign", relationDef.idForeign());
			insertStatement.addInsert("id_local", new DestinyPrimitive(Long.valueOf(id_row)));
			insertStatement.addInsert("parent_relation", new DestinyPrimitive(
					Integer.valueOf(1)));
			insertStatement.executeInsert();

			/** relacja odwrotna w tabeli opcji obcej */
			insertStatement.clear();
			SysOption foreignOption = userContext.manager.optionListById()
					.get(relationDef.idOption().asString());
			if (foreignOption.isRelationSupported()) {
				String foreignTable = foreignOption.name().asString() + "_rel";
				insertStatement.setTableName(foreignTable);
				insertStatement.addInsert("id_sys_field",
						relationDef.idSysField());
				insertStatement.addInsert("id_option", new DestinyPrimitive(
						Long.valueOf(id_option)));
				insertStatement.addInsert("id_foreign",
						new DestinyPrimitive(Long.valueOf(id_row)));
				insertStatement.addInsert("id_local", relationDef.idForeign());
				insertStatement.addInsert("parent_relation",
						new DestinyPrimitive(Integer.valueOf(0)));
				insertStatement.executeInsert();
			}
		}
	}

	/**
	 * Reverses addRelations: deletes the parent_relation 1 row matching all four keys here, then
	 * the mirrored parent_relation 0 row in the foreign option's table when that option supports
	 * relations, both with raw deletes.
	 */
	private void delRelations(String tableName, long id_row,
			DestinyArray relations, long id_option,
			DestinyUserContext userContext) throws DestinyGlobalException {
		int relCount = relations.size();
		for (int i = 0; i < relCount; i++) {
			DestinyOptionRelation relationDef = new DestinyOptionRelation(
					(DestinyMap) relations.get(i));
			DestinyDBExtStatement deleteStatement = new DestinyDBExtStatement(
					userContext.getDataProvider().getExecutor());
			deleteStatement.setTableName(tableName);
			deleteStatement.addWhere("id_sys_field", relationDef.idSysField());
			deleteStatement.addWhere("id_option", relationDef.idOption());
			deleteStatement.addWhere("id_foreign", relationDef.idForeign());
			deleteStatement.addWhere("id_local", new DestinyPrimitive(Long.valueOf(id_row)));
			deleteStatement.addWhere("parent_relation", new DestinyPrimitive(
					Integer.valueOf(1)));
			deleteStatement.executeRawDelete();

			/** relacja odwrotna w tabeli opcji obcej */
			SysOption foreignOption = userContext.manager.optionListById()
					.get(relationDef.idOption().asString());
			if (foreignOption.isRelationSupported()) {
				deleteStatement.clear();
				String foreignTable = userContext.manager.optionListById()
						.get(relationDef.idOption().asString()).name()
						.asString()
						+ "_rel";
				deleteStatement.setTableName(foreignTable);
				deleteStatement.addWhere("id_sys_field",
						relationDef.idSysField());
				deleteStatement.addWhere("id_option", new DestinyPrimitive(
						Long.valueOf(id_option)));
				deleteStatement.addWhere("id_foreign",
						new DestinyPrimitive(Long.valueOf(id_row)));
				deleteStatement.addWhere("id_local", relationDef.idForeign());
				deleteStatement.addWhere("parent_relation",
						new DestinyPrimitive(Integer.valueOf(0)));
				deleteStatement.executeRawDelete();
			}
		}
	}

	/**
	 * Repoints a relation to a new foreign row: the own row's id_foreign changes from idForeign to
	 * idNewForeign, then the mirror row in the foreign table is deleted and reinserted with
	 * id_local set to the new foreign id. Moving row 10 from 77 to 78 updates (10, 77) to (10,
	 * 78), removes mirror (local 77, foreign 10) and inserts (local 78, foreign 10).
	 */
	private void updtRelations(String tableName, long id,
			DestinyArray relations, long id_option_local, DestinyUserContext userContext)
			throws DestinyGlobalException {
		int relCount = relations.size();
		for (int i = 0; i < relCount; i++) {
			// zaladuj dane z relacji
			DestinyOptionRelation relationDef = new DestinyOptionRelation(
					(DestinyMap) relations.get(i));
			DestinyDBExtStatement statement = new DestinyDBExtStatement(userContext
					.getDataProvider().getExecutor());
			statement.setTableName(tableName);
			statement.addUpdate("id_foreign", relationDef.idNewForeign());
			statement.addWhere("id_local", new DestinyPrimitive(Long.valueOf(id)));
			statement.addWhere("id_sys_field", relationDef.idSysField());
			statement.addWhere("id_foreign", relationDef.idForeign());
			statement.addWhere("parent_relation", new DestinyPrimitive(
					Integer.valueOf(1)));
			statement.executeUpdate();

			/** relacja odwrotna w tabeli opcji obcej */
			statement.clear();
			SysOption foreignOption = userContext.manager.optionListById()
					.get(relationDef.idOption().asString());
			// The own-table update has already happened by this point, so only the mirror step is
			// skipped for foreign options without relation support.
			if (foreignOption.isRelationSupported() == false) {
				continue;
			}
			String foreignTable = userContext.manager.optionListById()
					.get(relationDef.idOption().asString()).name().asString()
					+ "_rel";
			statement.clear();
			statement.setTableName(foreignTable);
			statement.addWhere("id_option",
					new DestinyPrimitive(Long.valueOf(id_option_local)));
			statement.addWhere("id_foreign", new DestinyPrimitive(Long.valueOf(id)));
			statement.addWhere("id_local", relationDef.idForeign());
			statement.addWhere("id_sys_field", relationDef.idSysField());
			statement.addWhere("parent_relation", new DestinyPrimitive(
					Integer.valueOf(0)));
			statement.executeRawDelete();

			statement.clear();
			statement.setTableName(foreignTable);
			statement.addInsert("id_sys_field", relationDef.idSysField());
			statement.addInsert("id_option", new DestinyPrimitive(
					Long.valueOf(id_option_local)));
			statement.addInsert("id_foreign", new DestinyPrimitive(Long.valueOf(id)));
			statement.addInsert("id_local", relationDef.idNewForeign());
			statement.addInsert("parent_relation", new DestinyPrimitive(
					Integer.valueOf(0)));
			statement.executeInsert();
		}
	}

	/**
	 * Protected so subclasses can replace the id source; insert calls it only in the old-style
	 * generator branch.
	 */
	protected DestinyPrimitive getId(String optionName,
			DestinyUserContext context, DestinyOptionData optionData)
			throws DestinyGlobalException {
		return DestinyPlatformManager.getInstance().getUtility()
				.getOptionIdGenerator(optionName, context, optionData);
	}

	/**
	 * The revision is requested from the platform utility by the data's block string, not by the
	 * id_block computed in getOptionBlock.
	 */
	protected DestinyPrimitive getRev(String optionName,
			DestinyUserContext context, DestinyOptionData optionData)
			throws DestinyGlobalException {
		return DestinyPlatformManager.getInstance().getUtility()
				.getOptionRev(optionData.block.asString(), optionName, context);
	}

	/**
	 * Only the id of the block returned by the platform utility is kept; the caller stores it as
	 * id_block.
	 */
	protected DestinyPrimitive getOptionBlock(String optionName,
			DestinyUserContext context, DestinyOptionData optionData)
			throws DestinyGlobalException {
		return DestinyPlatformManager.getInstance().getUtility()
				.getOptionBlock(optionName, context.manager,
						context.getDataProvider().getExecutor(), optionData).id;
	}

	/**
	 * Appends a change message for the row to "<name>_order" and links the row back to it. Nothing
	 * is written while the new-database-creation lock is present, when the option does not save
	 * orders, or when the request turns order saving off.
	 */
	private void handleOrder(HandlerRequest request)
			throws DestinyGlobalException {
		if( SystemLocks.isCompanyLockPresent(request.context.manager, SystemLocks.NEW_DATABASE_CREATE_LOCK) )
			return;
		DestinyOptionData optionData = request.optionData;
		if (!optionData.def.isOrderSave() || !request.orderSave) {
			return;
		}
		DestinyUserContext context = request.context;
		DestinyMessage messageToInsert = request.toMessage();
		// The message carries the option's message data, and change_info records when and in which
		// session the change happened; for synchronization it also copies the source session and
		// date from the "user" map of the source synchronization data.
		messageToInsert.setData(optionData.getMessageData());
		/**
		 * Dane dodatkowe konkretnej zmiany, która zaszła - kiedy i podczas której
		 * sesji została wykonana (id_session)
		 */
		DestinyMap changeInfo = new DestinyMap();
		changeInfo.setParam("change_date", new DestinyPrimitive(DateTime.now()));
		changeInfo.setParam("id_session", new DestinyPrimitive(
				context.getSessionManager().getSessionId()));
		DestinyMap synchData = null;
		if (request.isSynchronization) {
			synchData = optionData.getSourceSynchData().getMapParam("user");
			changeInfo.setParam("id_source_session",
					synchData.getPrimitive("id_sys_user_session"));
			changeInfo.setParam("source_change_date", synchData.getPrimitive("date"));
		}
		messageToInsert.getRawMessage().setParam("change_info",
				changeInfo);
		String stringMessage = DestinyMessageSerializer.getSerializer().serialize(messageToInsert.getRawMessage());
		String tableName = optionData.def.name().asString() + "_order";
		DestinyDBExtStatement statement = new DestinyDBExtStatement(
				context.getDataProvider().getExecutor());
		statement.setTableName(tableName);
		// Besides the serialized message, each entry stores the request type, the connector
		// database number of the user, a checksum of the serialized message and the id of the main
		// row.
		statement.addInsert("type", new DestinyPrimitive(
				request.getRequestType()));
		optionData.getMessageData().deleteParam("rel_add");
		statement.addInsert("data",
				messageToInsert.getRawMessage());
		// Session columns are written only when the session manager supports them;
		// id_source_session additionally needs a synchronization request, where synchData has been
		// filled above.
		if (context.getSessionManager().isSessionOrderSupported()) {
			statement.addInsert("id_session", context
					.getSessionManager().getSessionId());
			if (request.isSynchronization) {
				statement.addInsert("id_source_session", synchData.getPrimitive("id_sys_user_session"));
			}
		}
		statement
				.addInsert(
						"db_number",
						new DestinyPrimitive(Long.valueOf(context.user.getConnectorDbId().asLong())));
		/**
		 * Suma kontrolna zapisywana dla każdego rekordu w tabeli _order
		 */
		statement.addInsert("checksum", new DestinyPrimitive(
				new ChecksumUtils().getChecksum(stringMessage, 0)));
		statement.addInsert("id_main_table", optionData.id);
		// A positive order id is written into the main row's id_order, so each row points to the
		// order entry of its latest change.
		long orderId = statement.executeInsert();
		if (orderId > 0) {
			/** Ustaw orderId w rekordzie */
			statement.clear();
			statement.setTableName(optionData.def.name().asString());
			statement.addUpdate("id_order", new DestinyPrimitive(Long.valueOf(orderId)));
			statement.addWhere("id", optionData.id);
			statement.executeUpdate();
		}
	}

	/**
	 * Finishes a commit-needed operation. With noBusinessSave it reports success at once.
	 * Otherwise the base handler assigns numbers, then for each child the stored row is reloaded,
	 * the business object and child commit run, and an order entry is written. The first child
	 * response with success false is returned after its order entry; without children no order
	 * entry is written here.
	 */
	@Override
	protected HandlerResponse commit(HandlerRequest request)
			throws DestinyGlobalException {
		HandlerResponse response = new HandlerResponse();
		response.request = request;
		response.success = true;
		if (request.noBusinessSave) {
			return response;
		}
		request.processingState = HandlerRequestConst.ProcessingState.COMMIT;
		HandlerResponse returnHandlerResponse = new HandlerResponse();
		request.setHandlerResponse(returnHandlerResponse);
		DestinyOptionData optionData = request.optionData;
		returnHandlerResponse.success = true;
		if (this.isBaseHandler) {
			handleNumerationFields(request);
		}
		/**
		 * wywolanie business object dla commit
		 */
		for (BaseOptionHandler customOptionHandler : customOptionHandlers) {
			// Reloading before every child means each child and business object starts from the
			// stored row instead of the data an earlier child left behind.
			optionData.setData(optionData.old(response.request.context
					.getDataProvider().getExecutor()));
			customOptionHandler.runBusiness(response);
			HandlerResponse commitResponse = customOptionHandler.commit(request);
			/**
			 * Jesli opcja jest typu commit to zapisz o niej record w tabeli
			 * order
			 */
			handleOrder(request);
			if (commitResponse != null && commitResponse.success == false) {
				return commitResponse;
			}
		}
		return response;
	}

	/**
	 * Assigns, or for DELETE requests releases, numbers for each numeration-type field, then saves
	 * the whole option data once if any number changed. Synchronization requests and requests
	 * carrying DISABLE_NUMERATION are left untouched.
	 */
	private void handleNumerationFields(HandlerRequest request)
			throws DestinyGlobalException {
		if (request.isSynchronization) {
			return;
		}
		if (request.getProcessingOptions()
				.contains(
						DestinyOption.PROCESSING_OPTIONS.DISABLE_NUMERATION)) {
			return;
		}
		Numeration numeration;
		NumerationProvider numerationProvider;
		boolean numerationChanged = false;
		List<SysField> numerationTypeFields = request.optionData.def
				.getNumerationTypeFields();
		if (numerationTypeFields.size() > 0) {
			for (SysField numerationTypeField : numerationTypeFields) {
				if (numerationTypeField.idSysNumerationPath().hasValue() == false
						&& numerationTypeField.idSysNumeration().hasValue() == false) {
					continue;
				}
				DestinyPrimitive idSysNumeration = new DestinyPrimitive("");
				// The stored row is reloaded for each field until the first number is assigned;
				// afterwards reloading stops, so a later field does not discard the number just
				// placed in the data.
				if (numerationChanged == false) {
					request.optionData.setData(request.optionData
							.old(request.context.getDataProvider().getExecutor()));
				}
				// The numeration id is resolved in order of precedence: the path mnemonic
				// evaluated against the row with default "0", then the field's fixed id, then the
				// numeration script's result.
				if (numerationTypeField.idSysNumerationPath().hasValue()) {
					MnemonicProvider mnemonicProvider = new MnemonicProvider();
					idSysNumeration = new DestinyPrimitive(
							mnemonicProvider.getMnemonic(numerationTypeField
									.idSysNumerationPath().asString(),
									request.optionData, request.context.manager,
									request.context.getDataProvider()
											.getExecutor(), new DestinyPrimitive(
											"0")));
				}
				if (idSysNumeration.hasValue() == false) {
					idSysNumeration = numerationTypeField.idSysNumeration();
				}
				if (idSysNumeration.hasValue() == false
						&& numerationTypeField.idSysScriptNumeration()
								.hasValue()) {
					ScriptExecutorEngine scriptExecutorEngine = new ScriptExecutorEngine();
					ScriptResult scriptResult = scriptExecutorEngine
							.runScriptFromId(
									numerationTypeField.idSysScriptNumeration(),
									request.context, request.optionData, null);
					idSysNumeration = scriptResult.result.asPrimitive();
				}
				if (idSysNumeration.hasValue()) {
					numeration = new Numeration(numerationTypeField.fieldName()
							.asString());
					DestinyMap optionData = request.optionData.getOptionData();
					// An existing value is an array whose first map seeds the numeration, so a row
					// that already has a number passes it to the provider instead of starting
					// empty.
					if (optionData.hasParameter(numerationTypeField
							.fieldName().asString())
							&& optionData.getArrayParam(
									numerationTypeField.fieldName().asString())
									.size() > 0) {
						numeration.setValues(request.optionData.getOptionData()
								.getArrayParam(
										numerationTypeField.fieldName()
												.asString()).getMap(0));
					}
					numeration.setIdSysNumeration(idSysNumeration);
					numerationProvider = new NumerationProvider();
					if (request.type.equals(HandlerRequestConst.Type.DELETE)) {
						numerationProvider = new NumerationProvider();
						numerationProvider.deleteNumeration(numeration,
								request.optionData.def, request.context,
								request.context.manager, request.context
										.getDataProvider().getExecutor());
						continue;
					}
					NumerationProviderResult newNumeration = numerationProvider
							.getNumber(numeration, numerationTypeField,
									request.context, request.context.manager,
									request.optionData, request.context
											.getDataProvider().getExecutor());
					// The field is rewritten as a one-element array of the numeration values only
					// when the provider reports a change and a positive numeration id.
					if (newNumeration.numerationChanged
							&& newNumeration.numeration.getIdSysNumeration()
									.asLong() > 0) {
						DestinyArray numArray = new DestinyArray();
						numArray.addMapParam(numeration.getValues());
						request.optionData
								.getOptionData()
								.setParam(
										numerationTypeField.fieldName()
												.asString(), numArray);
						numerationChanged = true;
					}
				}
			}
			// All changed numbers are saved together through a DestinyAbstractOption update of the
			// full option data.
			if (numerationChanged) {
				DestinyAbstractOption abstractOption = new DestinyAbstractOption(
						request.optionData.getOptionData(),
						request.context.getDataProvider().getExecutor());
				abstractOption.setOptionName(request.optionData.def.name()
						.asString());
				abstractOption.update(request.context);
			}
		}
	}

	/**
	 * Only register handling runs before an insert; overlays apply to updates alone.
	 */
	@Override
	public Boolean beforeInsertExecute(HandlerResponse response,
			DestinyDBExtStatement statement) throws DestinyGlobalException {
		handleRegister(response, statement);
		return true;
	}

	@Override
	public Boolean beforeUpdateExecute(HandlerResponse response,
			DestinyDBExtStatement statement) throws DestinyGlobalException {
		// Overlays are computed before register columns, both while the statement is still open to
		// new columns.
		handleOverlays(response, statement);
		handleRegister(response, statement);
		return true;
	}

	/**
	 * Records which fields a local update changed into the row's _sys_overlay. It acts only off
	 * the connector, for non-insert requests, with company id at least 2000, outside
	 * DB_PARENT_MODE and for ids where idFromDBLowerThanClient is true. Changed keys take the new
	 * value, and keys missing from the new data are stored as empty strings, which
	 * setAcceptEmptyValues allows.
	 */
	private void handleOverlays(HandlerResponse response, DestinyDBExtStatement statement)
			throws DestinyGlobalException {
		if (DestinyPlatformManager.platformState
				.equals(DestinyPlatformManagerConst.PlatformState.CONNECTOR)) {
			return;
		}
		if (response.request.type.equals(HandlerRequestConst.Type.INSERT)) {
			return;
		}
		if (response.request.context.manager
				.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID)
				.asLong() < 2000L) {
			return;
		}
		if (SynchConst.SYNCH_MODE.DB_PARENT_MODE
				.equals(response.request.getSynchronizeParams().synchronizeMode)) {
			return;
		}
		if (DBIdGenerator.idFromDBLowerThanClient(response.request.optionData.id
				.asLong()) == false) {
			return;
		}
		if (response.request.optionData.def.overlaysEnabled()) {
			DestinyMap oldValues = response.request.optionData
					.old(response.request.context.getDataProvider()
							.getExecutor());
			DestinyMap newValues = response.request.optionData
					.getStatementData();
			List<String> notEqualKeys = newValues.getNotEqualKeys(oldValues,
					new DestinyObjectComparator());
			if (notEqualKeys.size() > 0) {
				DestinyMap overlay = response.request.optionData
						.overlay(response.request.context.manager);
				overlay.setAcceptEmptyValues(true);
				for (String key : notEqualKeys) {
					if (newValues.hasParameter(key) == false) {
						overlay.setParam(key, new DestinyPrimitive(""));
					} else {
						overlay.setParam(key, newValues.getParam(key));
					}
				}
				// Only UPDATE requests write the overlay column, so the overlay computed for any
				// other type is discarded.
				switch( response.request.type ){
				case UPDATE:
					statement.addUpdate("_sys_overlay", overlay);
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Called only on the regular delete path, never for raw deletes, and never vetoes the delete.
	 */
	@Override
	public Boolean beforeDeleteExecute(HandlerResponse response)
			throws DestinyGlobalException {
		return true;
	}

	/**
	 * For register options, copies _sys_id_option and _sys_id_row into their columns and into
	 * statement data. _hand_modify is false for connector users, requests not built from a message
	 * and synchronization; otherwise it is true and, unless the register lock is switched off, the
	 * source row identified by both ids is locked when both have values.
	 */
	private void handleRegister(HandlerResponse response,
			DestinyDBExtStatement statement) throws DestinyGlobalException {
		DestinyOptionData optionData = response.request.optionData;
		if (optionData.def.isRegister()) {
			DestinyPrimitive idOption = optionData.getOptionData()
					.getPrimitive("_sys_id_option");
			DestinyPrimitive idRow = optionData.getOptionData().getPrimitive(
					"_sys_id_row");
			if (response.request.type.equals(HandlerRequestConst.Type.INSERT)) {
				statement.addInsert("_sys_id_option", idOption);
				statement.addInsert("_sys_id_row", idRow);
			} else if (response.request.type
					.equals(HandlerRequestConst.Type.UPDATE)) {
				statement.addUpdate("_sys_id_option", idOption);
				statement.addUpdate("_sys_id_row", idRow);
			}
			optionData.getStatementData().setParam("_sys_id_option",
					idOption);
			optionData.getStatementData().setParam("_sys_id_row",
					idRow);
			if (response.request.context.user.userType
					.equals(DestinyUser.USER_TYPE.CONNECTOR_USER)
					|| response.request.fromMessage == false || response.request.isSynchronization) {
				optionData.getOptionData().setBooleanParam(
						"_hand_modify", false);
			} else {
				optionData.getOptionData().setBooleanParam(
						"_hand_modify", true);
				if (optionData.def.registerLockOff() == false) {
					if (idOption != null
							&& idRow != null
							&& idOption.hasValue()
							&& idRow.hasValue()) {
						DestinyOption.lockRow(idOption, idRow, optionData.def.id(), response.request.context);
					}
				}
			}
		}
	}

	/**
	 * On success the change notifier is told, rel_add is rebuilt from the row data and all stored
	 * relations of the row are deleted; insert calls handleRelations afterwards, so the row's
	 * relations end up exactly as derived from its data.
	 */
	@Override
	public Boolean afterInsertExecute(HandlerResponse response)
			throws DestinyGlobalException {
		if (response.success) {
			DestinyOptionData optionData = response.request.optionData;
			DestinyUserContext context = response.request.context;
			DestinyPlatformManager.getInstance().dbChangeNotifier()
					.notifyInsertData(optionData, context.manager);
			/** relacje */
			DestinyOptionUtils utils = new DestinyOptionUtils();
			optionData.rel_add = utils.createRelationsArrayFromData(
					context.getDataProvider().getExecutor(),
					context.manager,
					optionData.def.name().asString(),
					optionData.getOptionData());
			/** kaskada */
			utils.deleteAllRelationsFromOption(context.manager, context.getDataProvider().getExecutor(),
					optionData.def.name().asString(), optionData.id);
		}
		return response.success;
	}

	/**
	 * Same sequence as afterInsertExecute, with an update notification; update likewise runs
	 * handleRelations next to re-add the rebuilt relations.
	 */
	@Override
	public Boolean afterUpdateExecute(HandlerResponse response)
			throws DestinyGlobalException {
		if (response.success) {
			DestinyOptionData optionData = response.request.optionData;
			DestinyUserContext context = response.request.context;
			DestinyPlatformManager.getInstance().dbChangeNotifier()
					.notifyUpdateData(optionData, context.manager);
			/** relacje */
			DestinyOptionUtils utils = new DestinyOptionUtils();
			optionData.rel_add = utils.createRelationsArrayFromData(
					context.getDataProvider().getExecutor(),
					context.manager,
					optionData.def.name().asString(),
					optionData.getOptionData());
			/** kaskada */
			utils.deleteAllRelationsFromOption(context.manager, context.getDataProvider().getExecutor(),
					optionData.def.name().asString(), optionData.id);
		}
		return response.success;
	}

	/**
	 * Only notifies about the delete; relation rows are handled later by handleRelations for
	 * DELETE requests.
	 */
	@Override
	public Boolean afterDeleteExecute(HandlerResponse response)
			throws DestinyGlobalException {
		if (response.success) {
			DestinyOptionData optionData = response.request.optionData;
			DestinyUserContext context = response.request.context;
			DestinyPlatformManager.getInstance().dbChangeNotifier()
					.notifyDeleteData(optionData, context.manager);
		}
		return response.success;
	}
}
