/*
 * Keeps a follow-up task in step with a customer contact record. runFirst builds a CustomerContact
 * from the request's statement data, then picks a step by request type. Inserts and updates create
 * or refresh the linked task when a next-contact date is set, and delete the linked task when it
 * is not. Deletes remove the linked task. runAlways and runLast do nothing.
 */
package pl.qualanix.business.common.customercontact;

import pl.qualanix.business.common.options.CustomerContact;
import pl.qualanix.business.common.options.Task;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class CustomerContactBusiness extends DestinyBusinessObject {

    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
       
    }

    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        CustomerContact customerContact = new CustomerContact(request.optionData.getStatementData(), request.context.getDataProvider().getExecutor());

        // Request types other than these three match no case and leave the task untouched.
        switch (request.type) {
            case INSERT:
                this.updateContactTask(request.context, customerContact);
                break;

            case UPDATE:
                this.updateContactTask(request.context, customerContact);
                break;

            case DELETE:
                this.deleteContactTask(request.context, customerContact);
                break;
        }

        
       
    }

    protected void runLast(HandlerRequest request) throws DestinyGlobalException {

    }

    protected void updateContactTask(DestinyUserContext dataContext, CustomerContact contact)throws DestinyGlobalException
    {
        DestinyPrimitive taskId;

        // With a next-contact date, the task from contact.task() is filled in and saved, and that
        // date becomes both its start and its term.
        if(contact.nextContDate().hasValue())
        {
            Task task = contact.task();
            task.setDateFrom(contact.nextContDate());
            task.setTerm(contact.nextContDate());
            task.setIdCustomer(contact.idCustomer());
            task.setIdWorker(contact.idWorker());
            task.setIdTaskPrototype(new DestinyPrimitive(Long.valueOf(8589934626L)));
            // The task name includes the contact's date, formatted as yyyy-MM-dd.
            task.setName(new DestinyPrimitive("Na podstawie kontaktu z dnia " + contact.date().asDateTime().toString("yyyy-MM-dd")));
            // The description puts the contact type title and the note text on separate lines, so
            // the task keeps the previous note.
            task.setDescription( new DestinyPrimitive("Poprzednia notatka:\nTyp: " + contact.contactType().title().asString() +"\n" + "Treść: " + contact.note().asString()));
            task.save(dataContext);
            // The id is read after save(), so it reflects the task that was just saved.
            taskId = task.id();
        }
        else
        {
            // Without a next-contact date, any task that is already linked is deleted, because it
            // no longer has a date to follow.
            if(contact.idTask().hasValue()) {
                contact.task().delete(dataContext);
            }
             taskId = new DestinyPrimitive("");
        }

        // The ids are compared as long values, and setIdTask runs only when they differ, so an
        // unchanged link is not written again.
        if(contact.idTask().asLong() != taskId.asLong()) {
            contact.setIdTask(taskId);
        }
        
    }

   
    protected void deleteContactTask(DestinyUserContext dataContext, CustomerContact contact) throws DestinyGlobalException
    {
        // A delete without a linked task does nothing.
        if(contact.idTask().hasValue())
        {
            Task task = contact.task();
            task.delete(dataContext);
        }

    }

}
