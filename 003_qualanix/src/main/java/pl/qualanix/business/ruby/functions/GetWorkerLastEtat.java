/*
 * Lists the latest working-time fraction of each employment form of the worker open in the edit
 * control, as comma-separated fractions.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.domains.TableDomainFraction;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Function returning worker etat for latest contract.
 */
public class GetWorkerLastEtat implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        return getWorkerLastEtat((EditControl) arguments[0],
                                 (DestinyUserContext) arguments[1]);
    }

    protected String getWorkerLastEtat(EditControl editControl,
                                     DestinyUserContext context)
            throws DestinyGlobalException {
        DestinyPrimitive idWorker = editControl.value("id");
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        // Employment forms are fetched as detail rows of the worker option, linked through
        // id_worker to the id read from the edit control, with no extra filter.
        DestinyArray employmentForms = statement.selectRelatedDetailData(context.manager, "worker", "employment_form", "id_worker", idWorker, "").getRows();
        String result = "";

        for(int i = 0; i < employmentForms.size(); i ++) {
            EmploymentForm employmentForm = new EmploymentForm(employmentForms.getMap(i), context.getDataProvider().getExecutor());

            TableDomainFraction etat = employmentForm.getLastEtat(context.manager);

            // Forms without a last fraction are skipped, so they add neither a value nor a
            // separator.
            if (etat.hasValue()) {
                if (!result.isEmpty()) {
                    result += ',';
                }
                // Each fraction is written as numerator/denominator and joined by a bare comma, so
                // a half and a quarter give "1/2,1/4"; a worker with no forms gives an empty
                // string.
                result = result + etat.numerator() + '/' + etat.denominator();
            }
        }

        return result;
    }
}
