/*
 * Exports one month of task data as a series of typed events, all sent through a single external
 * source query and handled by an external procedure. execute reads the month and asks the
 * procedure for the period status, unless force_export is set. It then clears the month's points,
 * clears month data once for each distinct external worker id, and walks the month's tasks. For
 * each task it sends a distributor, absence or overtime event, chosen by the prototype's task
 * definition id. Every event shares one ExternalSourceQuery with autocommit off, so the whole run
 * ends in a single commit in the finally block.
 */
package pl.qualanix.business.common.tms.export;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.Hours;

import pl.qualanix.business.common.options.Task;
import pl.qualanix.business.common.options.TaskPrototype;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ExecutionTimer;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class CommandExportWorkerDataToPcb extends AbstractCommandHandler {

    /**
     * Status codes returned by CheckStatus: -3 makes execute return before sending anything, and
     * -2 lets only distributor-by-organizational-unit events through while clears still run.
     */
    private static final int STATUS_CANT_EXPORT = -3;
    private static final int STATUS_ADD_ONLY_DISTRIBUTORS = -2;
    private static final int STATUS_GENERAL_ERROR = -1;
    /**
     * Compared with the prototype's internal state to choose EVENT_ADD_FOREIGN_DISTRIBUTOR over
     * EVENT_ADD_DISTRIBUTOR for by-order tasks.
     */
    private static final long INTERNAL_STATUS_ZAGRANICZNE = 4294971590967298L;

    private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
    // external source query used for every PCB event
    private final DestinyPrimitive mainQueryToExecute = new DestinyPrimitive(Long.valueOf(4294971590967297L));

    /**
     * Replaced at the start of every execute call, so the private helpers work only while execute
     * is running.
     */
    private ExternalSourceQuery executeExternalQuery;

    private final long RESULT_NOT_FOUND = -1;

    /**
     * Set from rok_mies on each execute call and not read elsewhere in this class.
     */
    private int currentYear;

    private int currentMonth;

    /**
     * Sends EVENT_CLEAR_MONTH for one external worker id. Every parameter not set here keeps its
     * constructor default of zero, including points.
     */
    private void ClearCurrentMonthData(DestinyExecutor oExecutor, long aIdPrac, DateTime aMonth, int StatusOkres)
            throws DestinyGlobalException {

        ExportWorkersParams oParams = new ExportWorkersParams();
        oParams.setTypZdarzenia(ExportWorkersParams.EVENT_CLEAR_MONTH);
        oParams.setData(aMonth);
        oParams.setIdPrac(aIdPrac);
        oParams.setStatus(StatusOkres);
        executeExternalQuery.executeExternalProcedureSelect(this.mainQueryToExecute, oExecutor, oParams.getAsMap());
    }

    /**
     * aIlosc is the task duration in hours, and aSymbolEwidencji comes from the prototype's
     * id_pcb_sym_ewidcp value.
     */
    private void AddAbsence(DestinyExecutor oExecutor, long aIdPrac, long aSymbolEwidencji, double aIlosc,
            DateTime aDzien, int StatusOkres) throws DestinyGlobalException {
        ExportWorkersParams oParams = new ExportWorkersParams();
        oParams.setTypZdarzenia(ExportWorkersParams.EVENT_ADD_ABSENCE);
        oParams.setData(aDzien);
        oParams.setIdPrac(aIdPrac);
        oParams.setSymEwidcp(aSymbolEwidencji);
        oParams.setWartosc(aIlosc);
        oParams.setStatus(StatusOkres);
        executeExternalQuery.executeExternalProcedureSelect(this.mainQueryToExecute, oExecutor, oParams.getAsMap());
    }

    /**
     * kolNadgodziny is the prototype's col_overtime_pcb value, passed through unchanged as akol.
     */
    private void AddOvertime(DestinyExecutor oExecutor, long aIdPrac, int kolNadgodziny, double hours,
            DateTime aDzien, int StatusOkres) throws DestinyGlobalException {
        ExportWorkersParams oParams = new ExportWorkersParams();
        oParams.setTypZdarzenia(ExportWorkersParams.EVENT_ADD_OVERTIME);
        oParams.setData(aDzien);
        oParams.setIdPrac(aIdPrac);
        oParams.setKol(kolNadgodziny);
        oParams.setWartosc(hours);
        oParams.setStatus(StatusOkres);
        executeExternalQuery.executeExternalProcedureSelect(this.mainQueryToExecute, oExecutor, oParams.getAsMap());
    }

    /**
     * Callers fill exactly one of aIdZlecenia or aIdOrganizacyjny and pass 0 for the other.
     * TypZdarzenia selects the ordinary or the foreign distributor event.
     */
    private void AddDistributor(DestinyExecutor oExecutor, int TypZdarzenia, long aIdPrac, long aIdZlecenia,
            long aIdOrganizacyjny, double hours, DateTime aDzien, int StatusOkres, DestinyPrimitive points)
            throws DestinyGlobalException {
        ExportWorkersParams oParams = new ExportWorkersParams();
        oParams.setTypZdarzenia(TypZdarzenia);
        oParams.setData(aDzien);
        oParams.setIdPrac(aIdPrac);
        oParams.setIdZlec(aIdZlecenia);
        oParams.setIdJedOrg(aIdOrganizacyjny);
        oParams.setWartosc(hours);
        oParams.setStatus(StatusOkres);
        oParams.setPoints(points);
        executeExternalQuery.executeExternalProcedureSelect(this.mainQueryToExecute, oExecutor, oParams.getAsMap());
    }

    /**
     * Sends only the ids, the date and the status; the value and points keep their zero defaults.
     */
    private void DeleteDistributor(DestinyExecutor oExecutor, long aIdPrac, long aIdZlecenia, long aIdOrganizacyjny,
            DateTime aDzien, int StatusOkres) throws DestinyGlobalException {
        ExportWorkersParams oParams = new ExportWorkersParams();
        oParams.setTypZdarzenia(ExportWorkersParams.EVENT_DEL_DISTRIBUTOR);
        oParams.setData(aDzien);
        oParams.setIdPrac(aIdPrac);
        oParams.setIdZlec(aIdZlecenia);
        oParams.setIdJedOrg(aIdOrganizacyjny);
        oParams.setStatus(StatusOkres);
        executeExternalQuery.executeExternalProcedureSelect(this.mainQueryToExecute, oExecutor, oParams.getAsMap());
    }

    /**
     * Only the event type and date are set, so the worker id stays 0. The first key of the result
     * is read as an int and becomes the status sent with every later event.
     */
    private int CheckStatus(DestinyExecutor oExecutor, DateTime aMonth) throws DestinyGlobalException {
        ExportWorkersParams oParams = new ExportWorkersParams();

        oParams.setTypZdarzenia(ExportWorkersParams.EVENT_CHECK_STATUS);
        oParams.setData(aMonth);
        int StatusOkres = executeExternalQuery.executeExternalQuery(this.mainQueryToExecute, oExecutor,
                oParams.getAsMap()).getKeysAsArray().getPrimitive(0).asInt();

        return StatusOkres;
    }

    /**
     * Clears points for the whole month, so no worker id is sent.
     */
    private void ClearPoints(DestinyExecutor oExecutor, DateTime aMonth, int StatusOkres) throws DestinyGlobalException {

        ExportWorkersParams oParams = new ExportWorkersParams();
        oParams.setTypZdarzenia(ExportWorkersParams.EVENT_CLEAR_POINTS);
        oParams.setData(aMonth);
        oParams.setStatus(StatusOkres);
        executeExternalQuery.executeExternalProcedureSelect(this.mainQueryToExecute, oExecutor, oParams.getAsMap());

    }

    /**
     * Selects tasks whose date_from lies in the half-open range [oStart, oStop). For example,
     * rok_mies 202403 covers 2024-03-01 up to, but not including, 2024-04-01.
     */
    private DestinyDBStatementResult selectTasks(DestinyUserContext oContext, DateTime oStart, DateTime oStop)
            throws DestinyGlobalException {

        StatementWhereBuilder wb = new StatementWhereBuilder();
        wb.addCondition("date_from", new DestinyPrimitive(oStop), StatementConst.WhereOperator.LESS);
        wb.and();
        wb.addCondition("date_from", new DestinyPrimitive(oStart), StatementConst.WhereOperator.GREATER_OR_EQUAL);

        DestinyDBExtStatement statement = new DestinyDBExtStatement(oContext.getDataProvider().getExecutor());
        statement.setOption(oContext.manager.optionsListByName().get("task")).setWhere(wb);
        return statement.executeSelect();

    }

    @Override
    protected HandlerResponse execute(HandlerRequest oCommand, AbstractCommandObject aCommand)
            throws DestinyGlobalException {

        // Autocommit is turned off so that every event sent during this call joins one
        // transaction, which the finally block commits.
        executeExternalQuery = new ExternalSourceQuery();
        executeExternalQuery.setAutoCommit(false);

        HandlerResponse response = new HandlerResponse();
        try {

            DestinyUserContext oContext = oCommand.context;
            DestinyOptionData oData = oCommand.optionData;

            // rok_mies is read as yyyymm. For example, 202403 gives year 2024 and month 3; a month
            // of 0 or 13 makes the DateTime constructor throw, and the catch block wraps that
            // error.
            int rokMies = oData.getOptionData().getPrimitive("rok_mies").asInt();
            currentYear = rokMies / 100;
            currentMonth = rokMies % 100;

            DateTime oStartDomyslny = new DateTime(currentYear, currentMonth, 1, 0, 0);
            DateTime oStartNastepnyMiesiac = oStartDomyslny.plusMonths(1);

            // CheckStatus still runs when force_export is set. Its result is then overwritten with
            // 0, which skips both the -3 and -2 branches.
            boolean force = oData.getOptionData().getPrimitive("force_export").asBoolean();

            int StatusOkres = CheckStatus(oContext.getDataProvider().getExecutor(), oStartDomyslny);
            if (force)
                StatusOkres = 0;

            boolean noColOvertime = false;
            boolean noColSymEwidcp = false;
            StringBuilder responseMsgBuilder = new StringBuilder();

            response.request = oCommand;

            // Returning here happens before ClearPoints, so the only external call is the status
            // check; the finally block still commits and closes.
            if (StatusOkres == STATUS_CANT_EXPORT) {
                response.answerMsg = new DestinyPrimitive(
                        "Listy płac w podanym miesiącu są już zadekretowane/zaksięgowane. Nie można dokonać eksportu.");
                return response;
            } else if (StatusOkres == STATUS_ADD_ONLY_DISTRIBUTORS) {
                // With status -2 the run continues, and the branch conditions in the task loop
                // skip every event except distributors by organizational unit.
                responseMsgBuilder.append(
                        "Listy płac w podanym miesiącu są zamknięte. Wyeksportowane zostały tylko informacje dotyczące rozdzielnika kosztów.");
            }

            DestinyDBStatementResult oZadania = selectTasks(oContext, oStartDomyslny, oStartNastepnyMiesiac);

            // Records the external ids already cleared, so workers that share one id trigger only
            // a single clear.
            Set<Long> idPracPcbSet = new HashSet<>();

            // These caches mean each worker and prototype is resolved once per run. Any worker
            // missing from getAll is filled in lazily from task.worker().
            Map<Long, Worker> workersById = new HashMap<>();
            Map<Long, TaskPrototype> taskPrototypeById = new HashMap<>();


            // Points are cleared before any distributor event can add points for this month.
            ClearPoints(oContext.getDataProvider().getExecutor(), oStartDomyslny, StatusOkres);

            int taskCount = oZadania.getRowCount();

            ExecutionTimer timer = new ExecutionTimer(true);
            ExecutionTimer timerMain = new ExecutionTimer(true);

            // Every worker is loaded once, both to drive the clear loop and to pre-fill
            // workersById.
            Worker workerSelect = new Worker(null, oContext.getDataProvider().getExecutor());
            List<Worker> all = workerSelect.getAll();

            for (Worker worker : all) {
                workersById.put(worker.id().asLong(), worker);
            }

            timerMain.setStart();


            for (Worker worker: all) {
                timer.setStart();

                long idPracPcb = worker.idPracownik().asLong();
                if (idPracPcb == 0)
                    continue;

                // Workers who left before the first of the month are not cleared, because the
                // isBefore test is strict. A dateOut equal to the month start is still cleared.
                if (worker.dateOut().hasValue() && worker.dateOut().asDateTime().isBefore(oStartDomyslny))
                    continue;

                if (idPracPcbSet.add(idPracPcb)) {
                    ClearCurrentMonthData(oContext.getDataProvider().getExecutor(), idPracPcb, oStartDomyslny,
                            StatusOkres);
                }

                timer.setStop("ClearCurrentMonthData");
            }

            // Tasks are not filtered by the worker's dateOut, so a task belonging to a worker
            // skipped above is still exported.
            for (int i = 0; i < taskCount; i++) {
                timer.setStart();
                Task task = new Task(oZadania.getRow(i).getValues(), oContext.getDataProvider().getExecutor());


                long idWorker = task.idWorker().asLong();
                // Tasks with no worker, or with a worker whose external id is 0, are skipped
                // before any prototype lookup.
                if (idWorker == 0)
                    continue;

                Worker worker = workersById.get(idWorker);
                if (worker == null) {
                    worker = task.worker();
                    workersById.put(idWorker, worker);
                }

                long idPracPcb = worker.idPracownik().asLong();
                if (idPracPcb == 0)
                    continue;

                TaskPrototype prototype = taskPrototypeById.get(task.idTaskPrototype().asLong());
                if (prototype == null) {
                    prototype = task.taskPrototype();
                    taskPrototypeById.put(task.idTaskPrototype().asLong(), prototype);
                }

                long idTaskDefinition = prototype.idTaskDefinition().asLong();

                // Converts the duration to fractional hours by dividing seconds by 3600. For
                // example, 5400 s gives 1.5.
                double taskDuration = ((double) task.duration().asDuration().getStandardSeconds() / Hours.ONE
                        .toStandardSeconds().getSeconds());
                DateTime taskDate = task.dateFrom().asDateTime();

                DestinyPrimitive taskPoint = task.point();

                // cost distributor by order
                if (idTaskDefinition == 8589934595L && StatusOkres != STATUS_ADD_ONLY_DISTRIBUTORS) {
                    // The whole by-order block is bypassed under status -2. An event is sent only
                    // when the duration is positive or the points are present and above zero;
                    // points with no value count as not positive.
                    if (prototype.internalState().asLong() == INTERNAL_STATUS_ZAGRANICZNE) {
                        if (taskDuration > 0
                                || (taskPoint.hasValue() && taskPoint.asBigDecimal().compareTo(BigDecimal.ZERO) > 0)) {
                            long distributorId = prototype.getValues().getPrimitive("id_zlec").asLong();
                            AddDistributor(oContext.getDataProvider().getExecutor(),
                                    ExportWorkersParams.EVENT_ADD_FOREIGN_DISTRIBUTOR, idPracPcb, distributorId, 0,
                                    taskDuration, taskDate, StatusOkres, taskPoint);
                            timer.setStop("AddDistributor-zlec-zagraniczne");
                        }
                    } else if (taskDuration > 0
                            || (taskPoint.hasValue() && taskPoint.asBigDecimal().compareTo(BigDecimal.ZERO) > 0)) {
                        long distributorId = prototype.getValues().getPrimitive("id_zlec").asLong();
                        AddDistributor(oContext.getDataProvider().getExecutor(), ExportWorkersParams.EVENT_ADD_DISTRIBUTOR,
                                idPracPcb, distributorId, 0, taskDuration, taskDate, StatusOkres, taskPoint);
                        timer.setStop("AddDistributor-zlec");
                    }
                // cost distributor by organizational unit
                } else if (idTaskDefinition == 8589934596L) {
                    if (taskDuration > 0
                            || (taskPoint.hasValue() && taskPoint.asBigDecimal().compareTo(BigDecimal.ZERO) > 0)) {
                        long distributorId = prototype.getValues().getPrimitive("id_jednorg").asLong();
                        AddDistributor(oContext.getDataProvider().getExecutor(), ExportWorkersParams.EVENT_ADD_DISTRIBUTOR,
                                idPracPcb, 0, distributorId, taskDuration, taskDate, StatusOkres, taskPoint);
                        timer.setStop("AddDistributor-org");
                    }
                // absence
                } else if (idTaskDefinition == 8589934594L && StatusOkres != STATUS_ADD_ONLY_DISTRIBUTORS) {
                    // When the prototype has no id_pcb_sym_ewidcp, the task is skipped and a
                    // warning is added to the reply after the loop.
                    if (prototype.getValues().hasParameter("id_pcb_sym_ewidcp")) {
                        long idSymEwidencji = prototype.getValues().getPrimitive("id_pcb_sym_ewidcp").asLong();
                        AddAbsence(oContext.getDataProvider().getExecutor(), idPracPcb, idSymEwidencji, taskDuration,
                                taskDate, StatusOkres);
                        timer.setStop("AddAbsence");
                    } else {
                        noColSymEwidcp = true;
                    }
                // overtime
                } else if (idTaskDefinition == 8589934593L) {
                    // Skipped under status -2. A prototype without col_overtime_pcb only sets the
                    // flag that later adds the overtime warning.
                    if (StatusOkres != STATUS_ADD_ONLY_DISTRIBUTORS) {
                        if (prototype.getValues().hasParameter("col_overtime_pcb")) {
                            int nrColOvertime = prototype.getValues().getPrimitive("col_overtime_pcb").asInt();
                            AddOvertime(oContext.getDataProvider().getExecutor(), idPracPcb, nrColOvertime, taskDuration,
                                    taskDate, StatusOkres);

                            timer.setStop("AddOvertime");
                        } else {
                            noColOvertime = true;
                        }
                    }
                }

                // Requests a garbage collection every 300 tasks, including at i = 0.
                if (i % 300 == 0)
                    System.gc();

            }
            timerMain.setStop("CALOSC");

            // Messages are joined with <br>. answerMsg is set only when at least one message
            // exists, so a run with no notes returns a response without a message.
            if (noColSymEwidcp) {
                if (responseMsgBuilder.length() != 0)
                    responseMsgBuilder.append("<br>");
                responseMsgBuilder.append(
                        "Nie wyeksportowano niektórych danych dot. nieobecności - sprawdz czy ustawiono symbol ewidencji z pcb.");
            }
            if (noColOvertime) {
                if (responseMsgBuilder.length() != 0)
                    responseMsgBuilder.append("<br>");
                responseMsgBuilder.append(
                        "Nie wyeksportowano niektórych danych dot. nadgodzin - sprawdz czy ustawiono kolumnę nadgodzin w pcb.");
            }

            if (responseMsgBuilder.length() > 0)
                response.answerMsg = new DestinyPrimitive(responseMsgBuilder.toString());

        } catch (Exception e) {
            // Any exception rolls back the external transaction and is rethrown wrapped in
            // DestinyGlobalException. The finally block then still calls commitTransaction and
            // closeConnection.
            if (executeExternalQuery.getExternalSourceExecutor() != null) {
                executeExternalQuery.getExternalSourceExecutor().rollbackTransaction();
            }
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } finally {
            if (executeExternalQuery.getExternalSourceExecutor() != null) {
                executeExternalQuery.getExternalSourceExecutor().commitTransaction();
                executeExternalQuery.getExternalSourceExecutor().closeConnection();
            }
        }
        return response;
    }

}
