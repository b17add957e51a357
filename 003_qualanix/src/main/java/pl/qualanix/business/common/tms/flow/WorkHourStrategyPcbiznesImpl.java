/*
 * Looks up a worker's daily hours in rows returned by an external source query. loadData should
 * run first: it executes the query for a date range and keeps the result array, or null if the
 * query throws. Until then, or after a failure, every lookup returns eight hours. getWorkHour
 * binary-searches the rows by worker id, walks back to that worker's first row, then scans forward
 * for the first row whose start/end interval contains the date and converts its hours value to a
 * Duration. The search relies on the rows being ordered by ascending worker id; an unknown worker
 * or an uncovered date gives zero.
 */
package pl.qualanix.business.common.tms.flow;

import org.joda.time.DateTime;
import org.joda.time.Duration;

import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkHourStrategyPcbiznesImpl implements WorkHourStrategy
{
    /**
     * Identifier of the external query that loadData executes.
     */
    private static final DestinyPrimitive QUERY_TO_EXECUTE = new DestinyPrimitive(Long.valueOf(8589934594L));

    /**
     * Names of the query's range parameters, filled in by getQueryParams.
     */
    private static final String PARAM_START_DATE = "DATAOD";
    private static final String PARAM_END_DATE = "DATADO";

    private DestinyExecutor executor;
    /**
     * Rows from the last loadData call; it is null before loading or after a failed query, and
     * getWorkHour then answers eight hours.
     */
    private DestinyArray queryData = null;

    private DestinyMap getQueryParams(DateTime startDate, DateTime endDate)
    {
        DestinyMap params = new DestinyMap();
        params.setParam(PARAM_START_DATE, new DestinyPrimitive(startDate));
        params.setParam(PARAM_END_DATE, new DestinyPrimitive(endDate));

        return params;
    }

    /**
     * Column names read from each result row.
     */
    private static final String FIELD_WORKER_ID_PCB = "ID_PRACOWNIK";
    private static final String FIELD_START_DATE = "datarozpoczecia";
    private static final String FIELD_END_DATE = "datazakonczenia";
    private static final String FIELD_HOURS = "godziny";

    /**
     * Three-way comparison of a row's worker id with the target id, giving the direction for
     * findWorkerRow.
     */
    private int compareTo(DestinyMap row, long idWorkerPcb)
    {
        long comparableId = row.getPrimitive(FIELD_WORKER_ID_PCB).asLong();

        if (comparableId < idWorkerPcb)
        {
            return -1;
        }
        else if (comparableId > idWorkerPcb)
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Binary search over queryData that returns the index of some row with the id, not necessarily
     * the first one, or -1. Example: ids [5,5,5,7] with target 5 give low=0, high=3, mid=1, a
     * match, so it returns 1 even though index 0 also holds 5.
     */
    private int findWorkerRow(long idWorkerPcb)
    {
        int low = 0;
        int high = queryData.size() - 1;

        while (low <= high)
        {
            int mid = (low + high) / 2;
            DestinyMap workerRow = queryData.getMap(mid);
            int compareResult = compareTo(workerRow, idWorkerPcb);
            if (compareResult < 0)
            {
                low = mid + 1;
            }
            else if (compareResult > 0)
            {
                high = mid - 1;
            }
            else
            {
                return mid;
            }
        }

        return -1;
    }


    /**
     * Steps back from a matching index to the first row of the same worker. The loop ends either
     * on a row with a different id, and index is moved forward one, or at index 0 still matching,
     * which is kept. Example: ids [3,5,5] starting at 2 step to 1, then to 0 where the id is 3, so
     * the result is 1.
     */
    private int placeAtStart(int index, long idWorkerPcb)
    {
        long newWorkerId = queryData.getMap(index).getPrimitive(FIELD_WORKER_ID_PCB).asLong();

        while (newWorkerId == idWorkerPcb && index > 0)
        {
            index--;
            newWorkerId = queryData.getMap(index).getPrimitive(FIELD_WORKER_ID_PCB).asLong();
        }

        if (newWorkerId != idWorkerPcb)
        {
            index++;
        }

        return index;
    }

    /**
     * True when the first argument is the same instant as the second or later.
     */
    private boolean greaterOrEqual(DateTime lesser, DateTime greater)
    {
        return lesser.isEqual(greater) || lesser.isAfter(greater);
    }

    /**
     * True when the first argument is the same instant as the second or earlier.
     */
    private boolean lesserOrEqual(DateTime greater, DateTime lesser)
    {
        return greater.isEqual(lesser) || greater.isBefore(lesser);
    }

    /**
     * Scans forward from the worker's first row until the id changes or the rows run out. It
     * returns the hours of the first row whose start is at or before the date and whose end is
     * missing or at or after it, or null if no row matches. The do-while reads the starting row
     * before any bound check, so the index passed in must be valid.
     */
    private Duration calculateWorkingHour(int workerCounter, DateTime date, long idWorkerPcb) throws DestinyGlobalException
    {
        Duration result = null;
        do
        {
            DestinyMap rowMap = queryData.getMap(workerCounter);

            if (rowMap.getPrimitive(FIELD_WORKER_ID_PCB).asLong() != idWorkerPcb)
            {
                return result;
            }
            else
            {
                DateTime start = rowMap.getPrimitive(FIELD_START_DATE).asDateTime();
                DateTime end;

                // A row without an end date is treated as open-ended, so it covers every date from
                // its start onwards.
                if (rowMap.hasParameter(FIELD_END_DATE))
                {
                    end = rowMap.getPrimitive(FIELD_END_DATE).asDateTime();
                }
                else
                {
                    end = null;
                }

                if (greaterOrEqual(date, start) && (end == null || lesserOrEqual(date, end)))
                {
                    // Hours arrive as a decimal number; 7.5, for example, becomes 7.5 * 3,600,000
                    // = 27,000,000 ms, and the cast drops any fraction of a millisecond.
                    long milis = (long)(rowMap.getPrimitive(FIELD_HOURS).asDouble() * 60 * 60 * 1000);
                    result = Duration.millis(milis);
                    return result;
                }
            }

            workerCounter++;
        }
        while (workerCounter < queryData.size());

        return result;
    }

    @Override
    public void loadData(DateTime startDate, DateTime endDate) throws DestinyGlobalException
    {
        ExternalSourceQuery query = new ExternalSourceQuery();
        try
        {
            queryData = query.executeExternalQuery(QUERY_TO_EXECUTE, executor, getQueryParams(startDate, endDate)).getValuesAsArray();
        }
        catch (Exception ex)
        {
            // query failed - no data, callers fall back to default hours
            queryData = null;
        }
    }

    @Override
    public Duration getWorkHour(DateTime date, DestinyPrimitive idWorker) throws DestinyGlobalException
    {
        return getWorkHour(date, new Worker(executor, idWorker));
    }

    @Override
    public Duration getWorkHour(DateTime date, Worker worker) throws DestinyGlobalException
    {
        if (queryData == null)
        {
            // no data loaded - assume a standard eight hour day
            return Duration.standardHours(8);
        }

        // The id compared with the rows' ID_PRACOWNIK column comes from worker.idPracownik().
        DestinyPrimitive idWorkerPcb = worker.idPracownik();
        Duration calcDuration;

        int workerCounter;

        // find proper row with worker data
        workerCounter = findWorkerRow(idWorkerPcb.asLong());
        if (workerCounter == -1)
        {
            return Duration.ZERO;
        }

        // return worker to start in set of rows
        workerCounter = placeAtStart(workerCounter, idWorkerPcb.asLong());

        // iterate over set of dates for proper one
        calcDuration = calculateWorkingHour(workerCounter, date, idWorkerPcb.asLong());

        // null means the worker has rows, but none of them covers the date.
        if (calcDuration == null)
        {
            return Duration.ZERO;
        }

        return calcDuration;
    }

    @Override
    public Duration getWorkHour(DateTime date, EmploymentForm employmentForm) throws DestinyGlobalException
    {
        // Goes through the form's worker, so all three overloads share the same row lookup.
        return getWorkHour(date, employmentForm.worker());
    }

    public WorkHourStrategyPcbiznesImpl(DestinyExecutor executor)
    {
        this.executor = executor;
    }
}
