/*
 * Keeps a task's derived fields in step before it is stored. On insert or update it copies the
 * worker id and the note of the most recent forward onto the task. It then recomputes progress as
 * the percentage of completed task elements. Both steps read and write through a Task built over
 * the request's option data, and prepareStatementData runs after each set of writes. Other
 * processing states fall through the switch untouched, and the first and last phases do nothing.
 */
package pl.qualanix.business.common.tms;

import pl.qualanix.business.common.options.TableDomainTaskElement;
import pl.qualanix.business.common.options.Task;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class TaskBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        switch (request.processingState) {
            case BEFORE_INSERT:
            case BEFORE_UPDATE:
                Task task = new Task(request.optionData.getOptionData(), request.context.getDataProvider().getExecutor());
                if (task.taskForward().size() > 0) {
                    TableDomainTaskForward taskForward = task.taskForward();
                    // last() moves the forward table to its final row, so idWorker() and note()
                    // read the newest forward.
                    taskForward.last();
                    task.setIdWorker(taskForward.idWorker());
                    task.setForwardNote(taskForward.note());
                    request.optionData.prepareStatementData();
                }
                TableDomainTaskElement taskElements = task.taskElement();
                if (taskElements.size() > 0) {
                    DestinyDecimalMutable completed = new DestinyDecimalMutable("0");
                    for (int i = 0; i < taskElements.size(); i++) {
                        taskElements.wrap(i);
                        if (taskElements.completed().asBoolean()) {
                            completed.add(new DestinyDecimal(1));
                        }
                    }
                    // Progress is completed / total at two decimals, times 100, at scale 0: 1 of 3
                    // gives 0.33 and then 33, and 4 of 4 gives 100.
                    task.setProgress(completed
                                    .divide(taskElements.size(), 2)
                                    .multiply(100).setScale(0).toPrimitive()
                    );
                    request.optionData.prepareStatementData();
                }
                break;
        }
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }
}
