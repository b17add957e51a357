/*
 * Builds a ZusNotifications declaration for a worker from one of their contracts and returns it to
 * the caller. Everything is keyed to the contract's start date. Its year and month select the
 * HrContext that the payer and insurance-code steps read. The date itself becomes the declaration
 * date and the value passed to setDataPowstObowUbezpZdrow. The worker row is loaded by the
 * contract's worker id. ZusDeclarationHelper then fills the payer, insured-person, insurance-code,
 * NFZ, address and form-date sections in a fixed order on the same declaration object. This method
 * calls no save on it.
 */
package pl.qualanix.business.common.zus.notifications;

import pl.qualanix.business.common.hrclosing.HrContext;
import pl.qualanix.business.common.hrclosing.HrContextFactory;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.business.common.options.ZusNotifications;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.business.common.sysconst.SysConstAgreementWorkerForm;

public class ZusZzaDeclarationManager  {

    public ZusZzaDeclarationManager() {
    }

    public ZusNotifications generateForWorker(DestinyUserContext userContext, WorkerContract contract) throws DestinyGlobalException {

        DestinyExecutor executor = userContext.getDataProvider().getExecutor();
        // Only the year and month of the start date are used. A contract starting on any day of
        // month 3 gets the month-3 context for that year.
        HrContext declarationContext = HrContextFactory.createInstance(
                contract.dateIn().asDateTime().getYear(),
                contract.dateIn().asDateTime().getMonthOfYear(),
                userContext);
        // The worker is created empty and filled by get with the contract's worker id. worker.id()
        // and every helper call below read the loaded values, so get must run first.
        Worker worker = new Worker(null, executor);
        worker.get(contract.idWorker());
        ZusNotifications declaration = new ZusNotifications(null, executor);
        ZusDeclarationHelper helper = new ZusDeclarationHelper();
        
        // Typ zgłoszenia
        declaration.setIdZusZglTyp(new DestinyPrimitive(8589935420L)); // TODO: dorobić stałą
        declaration.setIdWorker(worker.id());
        declaration.setDeclarationDate(new DestinyPrimitive(contract.dateIn().asDateTime()));
        declaration.setZglDoUbezp(new DestinyPrimitive(true));
        
        // Dane płatnika
        helper.fillOutPayer(declaration, declarationContext);

        // Dane ubezpieczonego
        helper.fillOutInsuredPersonBaseData(declaration, worker);
        helper.fillOutInsuredPersonExtData(declaration, worker);
        
        // Kod tytułu ubezpieczenia
        helper.fillOutZusInsuranceCode(declaration, worker, userContext, declarationContext, SysConstAgreementWorkerForm.UMOWA_O_PRACE);
        
        // NFZ
        declaration.setDataPowstObowUbezpZdrow(new DestinyPrimitive(contract.dateIn().asDateTime()));
        helper.fillOutNFZ(declaration, worker);
        
        // Adres zameldowania
        helper.fillOutRegisterAddress(declaration, worker);
        
        // Adres zamieszkania
        helper.fillOutAddress(declaration, worker);
        
        // Adres do korespondencji
        helper.fillOutMailAddress(declaration, worker);

        // Data i podpis formularza
        helper.fillOutDate(declaration);

        return declaration;
    }

}
