/*
 * Wraps a worker loan record kept in the inherited values map: amount, interest, first, middle and
 * last installment values, installment count, received date, two guarantor fields and the worker's
 * id, each under its own key. worker() is the only loader. It fetches the Worker by id_worker
 * through the executor on first use and keeps it.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkerLoan extends DestinyOption {

    public static final long ID_OPTION = 8589934918L;

    /**
     * Only the map constructor exists. WorkerLoanInstallment.workerLoan() calls it with null data
     * and then calls getById.
     */
    public WorkerLoan(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "worker_loan";
    }

    public DestinyPrimitive interest() {
        return values.getPrimitive("interest");
    }

    public void setInterest(DestinyPrimitive value) {
        values.setParam("interest", value);
    }

    public DestinyPrimitive amount() {
        return values.getPrimitive("amount");
    }

    public void setAmount(DestinyPrimitive value) {
        values.setParam("amount", value);
    }

    public DestinyPrimitive firstInstallment() {
        return values.getPrimitive("first_installment");
    }

    public void setFirstInstallment(DestinyPrimitive value) {
        values.setParam("first_installment", value);
    }

    public DestinyPrimitive middleInstallment() {
        return values.getPrimitive("middle_installment");
    }

    public void setMiddleInstallment(DestinyPrimitive value) {
        values.setParam("middle_installment", value);
    }

    /**
     * The guarantors are plain primitives under guarantor1 and guarantor2; they are not ids
     * resolved into objects as id_worker is.
     */
    public DestinyPrimitive guarantor1() {
        return values.getPrimitive("guarantor1");
    }

    public void setGuarantor1(DestinyPrimitive value) {
        values.setParam("guarantor1", value);
    }

    public DestinyPrimitive lastInstallment() {
        return values.getPrimitive("last_installment");
    }

    public void setLastInstallment(DestinyPrimitive value) {
        values.setParam("last_installment", value);
    }

    public DestinyPrimitive guarantor2() {
        return values.getPrimitive("guarantor2");
    }

    public void setGuarantor2(DestinyPrimitive value) {
        values.setParam("guarantor2", value);
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    /**
     * Cache for worker(). This class never resets it, so a later setIdWorker or setWorker leaves
     * the earlier Worker in place.
     */
    private Worker worker = null;

    /**
     * The first call builds an empty Worker, loads it by idWorker() and keeps it. If getById
     * throws, the field stays null and the next call tries again.
     */
    public Worker worker() throws DestinyGlobalException {
        if (worker == null) {
            Worker value = new Worker(null, executor);
            value.getById(idWorker());
            worker = value;
        }
        return worker;
    }

    public void setWorker(Worker value) {
        values.setParam("id_worker", value.id());
    }

    public DestinyPrimitive receivedDate() {
        return values.getPrimitive("received_date");
    }

    public void setReceivedDate(DestinyPrimitive value) {
        values.setParam("received_date", value);
    }

    public DestinyPrimitive installmentCount() {
        return values.getPrimitive("installment_count");
    }

    public void setInstallmentCount(DestinyPrimitive value) {
        values.setParam("installment_count", value);
    }

}
