/*
 * Validates a customer form before it is saved and attaches errors or warnings to its fields. A
 * new record (`idSysRow` 0) whose customer already exists produces a warning on `tin` when double
 * TINs are allowed, and an error otherwise. The type rules follow: a domestic business needs a
 * TIN, a farmer needs a TIN or PESEL plus identity-document data, and an e-commerce partner needs
 * a login. The checks do not stop at the first problem, so several messages can appear at once.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateCustomer implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        // Expects the edit control at index 0 and the context at index 1; the result is returned
        // only through field messages.
        this.validate((EditControl) arguments[0],
                (DestinyUserContext) arguments[1]);
        return null;
    }

    private void validate(EditControl editControl,
            DestinyUserContext context) throws DestinyGlobalException{
        Customer customer = new Customer(editControl.getData(), context.getDataProvider().getExecutor());
        // The duplicate check applies only to new records, so editing an existing customer never
        // reports it as a duplicate of itself.
        if (customer.customerExist(context) && editControl.idSysRow().asLong() == 0L){
            // `allowDoubleTin` turns the duplicate from a blocking error into a warning only.
            if (customer.allowDoubleTin().asBoolean() == true){
                editControl.field("tin").warning("Już istnieje kontrahent o numerze NIP: "+customer.tin().asString());
            } else {
                editControl.field("tin").error("Już istnieje kontrahent o numerze NIP: "+customer.tin().asString() +
                        ". Dodanie drugi raz tego samego kontrahenta spowoduje niejednoznaczność w systemie, również w systemie JPK. W przypadkach uzasadnionych prosimy o kontakt z działem wsparcia IT.");
            }

        }
        // Foreign customers and customers without business activity skip the TIN requirement.
        if (!customer.isForeigner() && !customer.tin().hasValue() && customer.isBusinessActivity()) {
            editControl.field("id_sys_const_list-customer_type")
                    .error("Kontrahent posiadający działalność gospodarczą musi mieć wprowadzony poprawny NIP. W celu wprowadzenia klienta detalicznego lub rolnika ryczałtowego - zmień typ kontrahenta.");
        }
        // A farmer with neither TIN nor PESEL gets an error on the customer type field, and a
        // missing farmer document produces a separate error below.
        if (customer.isFarmer() && !customer.tin().hasValue() && !customer.pesel().hasValue()) {
            editControl.field("id_sys_const_list-customer_type")
                    .error("Rolnik ryczałtowy musi mieć wprowadzony numer pesel lub NIP w celu poprawnego wystawienia faktury VAT.");
        }
        if (customer.isFarmer() && !customer.farmerDocument().hasValue()) {
            editControl.field("farmer_document")
                    .error("Rolnik ryczałtowy musi mieć wprowadzone dane dokumentu tożsamości w celu poprawnego wystawienia faktury VAT.");
        }
        if (customer.iseCommercePartner() && !customer.customerLogin().hasValue()){
            editControl.field("customer_login")
                    .error("Partner / użytkownik e-commerce musi mieć wypełnione pole z loginem.");
        }
    }
}
