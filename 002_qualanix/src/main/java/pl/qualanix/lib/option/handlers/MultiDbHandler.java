/*
 * Runs a caller-supplied MultiDbHandlerExecutor once per company database, choosing how to list
 * them by the platform state. On a server it reads SysDatabase rows from the system database and
 * filters them. It opens a manager and a fresh user context for each one and commits or rolls back
 * per database. On a connector it walks the already loaded company managers instead. The same
 * HandlerResponse goes to every run, so executors gather their results in it. A predicate and a
 * parent id set before execute narrow the set; with no predicate, CompanyOnlyDbPredicate is used.
 */
package pl.qualanix.lib.option.handlers;

import com.google.common.base.Predicate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.MDC;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysDatabase;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class MultiDbHandler {

    /**
     * -1 means no parent filter; any other value keeps only databases whose idParent equals it.
     */
    private long parentDb = -1l;
    private MultiDbHandlerExecutor    handlerExecutor = null;
    /**
     * Set to the database being processed on the server path, so the executor can read it through
     * getSysDatabase during its run.
     */
    private SysDatabase sysDatabase;
    /**
     * Raw Guava predicate applied to both SysDatabase and DestinyManager objects, so an
     * implementation must accept either type.
     */
    private Predicate dbPredicate;

    public SysDatabase getSysDatabase() {
        return sysDatabase;
    }

    public void setDbPredicate(Predicate dbPredicate) {
        this.dbPredicate = dbPredicate;
    }

    public MultiDbHandler(MultiDbHandlerExecutor handlerExecutor) {
        this.handlerExecutor = handlerExecutor;
    }

    public void setParentDb(long parentDb) {
        this.parentDb = parentDb;
    }

    public HandlerResponse execute(HandlerResponse response, DestinyOptionData optionData, DestinyUserContext context) throws DestinyGlobalException {

        // A missing executor is reported through the response rather than thrown, so callers must
        // check response.success.
        if(handlerExecutor == null) {
            response.success = false;
            response.errorMessage = new DestinyPrimitive("Brak obiektu executor do obslugi polecenia dla wielu baz");
            return response;
        }
        if(dbPredicate == null) {
            dbPredicate = new CompanyOnlyDbPredicate();
        }

        // Any platform state other than SERVER or CONNECTOR falls through to return null.
        switch(DestinyPlatformManager.platformState) {
            case SERVER:
                return _executeServer(response, optionData, context);
            case CONNECTOR:
                return _executeConnector(response, optionData, context);
        }

        return null;
    }

    private HandlerResponse _executeConnector(HandlerResponse response, DestinyOptionData optionData, DestinyUserContext context) throws DestinyGlobalException {

        Map<String, DestinyManager> companyManagers = DestinyPlatformManager.getInstance().companyManagers;
        for(DestinyManager manager : companyManagers.values()) {
            Boolean proceed = true;

            if(dbPredicate != null && !dbPredicate.apply(manager)) {
                proceed = false;
            }

            if(proceed) {
                try {
                    // Each manager gets a new context that keeps the original channel, so the
                    // executor runs once per company.
                    DestinyUserContext ctxt = new DestinyUserContext(manager, null, context.channel);

                    this.handlerExecutor.run(this, response, ctxt, optionData);
                }catch(DestinyGlobalException e) {
                    // an error in one company does not stop processing of the others
                }
            }
        }

        return response;
    }

    private HandlerResponse _executeServer(HandlerResponse response, DestinyOptionData optionData, DestinyUserContext context) throws DestinyGlobalException {
        //TODO okreslenie dostepnych baz i parametrow w momencie kiedy nie bedziemy mieli executora dla danych konfiguracyjnych /w tym momencie zakladamy ze jest jedno "glowne" zrodlo
        DestinyExecutor systemDBExecutor = DestinyPlatformManager.getInstance().getUtility().getSystemDBExecutor(context.manager);

        SysDatabase dbObj = new SysDatabase(null, systemDBExecutor);
        // dbObj is used only to load the full list; filterDbList then drops rows the predicate
        // rejects before the loop starts.
        List<SysDatabase> databases = filterDbList(dbObj.getAll());

        for (SysDatabase database: databases) {
            Boolean proceed = true;
            // Databases unknown to the current executor's data source model are skipped before any
            // other check.
            if(!context.getDataProvider().getExecutor().getDataSourceModel().databaseExists(database.dbId())) {
                continue;
            }

            if(proceed) {
                // Example: with parentDb set to 5, a database whose idParent is 7 is skipped; with
                // the default -1 every parent passes.
                if (parentDb != -1l && database.idParent().asLong() != parentDb) proceed = false;
            }

            if (dbPredicate != null && !dbPredicate.apply(database)) proceed = false;

            if(!database.databaseExists().asBoolean()) proceed = false;

            if (proceed == true) {
                DestinyUserContext ctxt = null;

                try {
                    // A manager is created for the database id, and a new context is built around
                    // it, so each database runs with its own executor and transaction.
                    DestinyManager manager = DestinyPlatformManager.getInstance().getUtility().getManagerCreator().createManager(database.dbId().asLong(),1000000L,null);
                    this.sysDatabase = database;
                    ctxt = new DestinyUserContext(manager, null, context.channel);
                    DestinyLoggerFactory.getLogger().debug("Operacja w firmie " + database.dbId().asString());
                    // Tags log entries written during the executor run with the database id.
                    MDC.put("multi_db_database", database.dbId().asString());
                    this.handlerExecutor.run(this, response, ctxt, optionData);
                    // Commits only after a successful run. On failure that database is rolled back
                    // and the error is rethrown with its id, which ends the loop, while databases
                    // already committed stay committed.
                    ctxt.getDataProvider().getExecutor().commitTransaction();
                }catch(DestinyGlobalException e) {
                    pl.qualanix.lib.errors.Error companyError = new pl.qualanix.lib.errors.Error("Błąd w firmie "+database.dbId().asString(), e);
                    if (ctxt != null) ctxt.getDataProvider().getExecutor().rollbackTransaction();
                    throw new DestinyGlobalException(companyError);
                }catch(Exception e) {
                    pl.qualanix.lib.errors.Error companyError = new pl.qualanix.lib.errors.Error("Błąd w firmie "+database.dbId().asString(), e);
                    if (ctxt != null) ctxt.getDataProvider().getExecutor().rollbackTransaction();
                    throw new DestinyGlobalException(companyError);
                } finally {
                    // Closes the executor of every context that was created, whether its database
                    // committed or failed.
                    if (ctxt != null) ctxt.getDataProvider().closeExecutor();
                }

            }
        }
        return response;
    }

    private List<SysDatabase> filterDbList(List<SysDatabase> databases) {
        // Removes through the iterator so the list can be filtered while it is walked; the list
        // passed in is changed in place and returned.
        Iterator<SysDatabase> iterator = databases.iterator();
        while(iterator.hasNext()) {
            SysDatabase db = iterator.next();
            if(!dbPredicate.apply(db)) {
                iterator.remove();
            }
        }
        return databases;
    }

    /**
     * Accepts only an existing database, or a manager, whose company id is at least 1010910, and
     * rejects any other object type. Example: dbId 1010909 is excluded and 1010910 is included.
     */
    class CompanyOnlyDbPredicate implements Predicate {
        @Override
        public boolean apply(Object o) {
            if(o instanceof SysDatabase) {
                SysDatabase db = (SysDatabase) o;
                if(!db.exists()) return false;
                if(db.dbId().asLong() < 1010910) return false;

                return true;
            }else if(o instanceof DestinyManager) {
                if(((DestinyManager) o).getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() < 1010910) return false;
                return true;
            }

            return false;
        }
    }
}
