/*
 * Tells whether the owners have associated companies, returning the boolean to the caller.
 */
package pl.qualanix.business.ruby.functions;

import java.util.List;

import pl.qualanix.business.common.domains.TableDomainAssociatedCompaniesHistory;
import pl.qualanix.business.common.domains.TableDomainAssociatedCompaniesList;
import pl.qualanix.business.common.options.Owner;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.RubyFunction;

public class OwnerHasAssociatedCompanies implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        return ownerHasAssociatedCompanies((DestinyUserContext) arguments[ 0]);
    }

    public boolean ownerHasAssociatedCompanies(DestinyUserContext context) throws DestinyGlobalException {

        List<Owner> owners = new DestinyOptionFactory<>(Owner.class).getAll(context.getDataProvider().getExecutor());
        // No owner means no associated companies.
        if (owners.isEmpty()) {
            return false;
        } else if (owners.size() > 1) {
            // With several owners the answer is true without reading any history.
            return true;//nalezy przy dodawaniu kolejnego ownera sprawdzic ilosc spolek skojarzonych
        }
        Owner owner = owners.get(0);

        TableDomainAssociatedCompaniesHistory history = owner.associatedCompanies();
        // wrap(i) is called before ownerSharedCompanies is read, so each check uses the list for
        // history entry i; one entry with other companies is enough for true.
        for (int i = 0; i < history.size(); i++) {
            history.wrap(i);
            TableDomainAssociatedCompaniesList companiesList = history.ownerSharedCompanies();
            if (companiesList.hasValue() && companiesList.containsOtherCompanies()) {
                return true;
            }
        }

        return false;
    }

}
