/*
 * Validates an economics event document as it is edited. It walks the document type's parent chain
 * to find a root type, which classifies the document as a purchase or a sale. Purchase documents
 * and most sale documents must have a customer and a document number. Every document has its
 * positions checked for a required due date and its bank-payment fields checked when extended
 * settlement applies. Only purchase documents are passed on to VAT register validation. All
 * findings are errors on edit fields, and run returns null.
 */
package pl.qualanix.business.ruby.functions;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class ValidateEconomicsEventDoc implements RubyFunction {

    /**
     * This is the shared message for a required field that is left empty.
     */
    public final static String VALUE_INVALID_MSG = "brak wymaganej wartości";

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        validate((EditControl)arguments[0], (DestinyUserContext)arguments[1]);
        return null;
    }

    private DestinyPrimitive getRootDocumentType(DocumentType documentType) throws DestinyGlobalException {
        // The recursion follows idDocumentType upward until it reaches a type with no parent, and
        // returns that type's id as the root.
        if (documentType.idDocumentType().hasValue())
            return getRootDocumentType(documentType.documentType());
        return documentType.id();
    }

    private DestinyPrimitive getRootDocumentType(EconomicsEventDoc eventDoc, DestinyUserContext context) throws DestinyGlobalException  {
        return getRootDocumentType(eventDoc.getDocumentType(context.manager));
    }

    private void checkCustomer(EditControl edit) throws DestinyGlobalException {
        // A customer id of zero counts as missing.
        if (edit.value("id_customer").asLong() == 0)
            edit.field("id_customer").error(VALUE_INVALID_MSG);
    }

    private void checkDocNumber(EditControl edit) throws DestinyGlobalException {
        // A number that holds only whitespace counts as empty.
        if (edit.value("doc_number").asString().trim().isEmpty())
            edit.field("doc_number").error(VALUE_INVALID_MSG);
    }

    private List<EconomicsEventPos> wrapPositions(DestinyArray values, DestinyUserContext context) throws DestinyGlobalException {
        List<EconomicsEventPos> elements = new ArrayList<EconomicsEventPos>();
        for (int i=0; i < values.size(); i++) {
            // Each child row map is wrapped so that its event definition can be read.
            EconomicsEventPos pos = new EconomicsEventPos(values.getMap(i), context.getDataProvider().getExecutor());
            elements.add(pos);
        }
        return elements;
    }

    private void checkPosPaymentDateNeeded(List<EconomicsEventPos> elements, EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        boolean paymentDateNeeded = false;
        for (EconomicsEventPos pos : elements) {
            EconomicsEventDef def = pos.economicsEventDef(context.manager);
            // One matching position is enough to require due_date, so the loop stops at the first
            // one.
            if (def.idVatPurchaseTime().asLong() == 8589934600L) {
                paymentDateNeeded = true; break;
            }
        }
        if (paymentDateNeeded && !edit.value("due_date").hasValue()) {
            edit.field("due_date").error(VALUE_INVALID_MSG);
        }
    }

    private void checkPositions(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        // The option id for "economics_event_pos" is looked up by name, and only the child rows of
        // that option are checked.
        DestinyArray positions = edit.getChildRowsByOptionId(context.manager.optionsListByName().get("economics_event_pos").id());
        List<EconomicsEventPos> elements = wrapPositions(positions, context);
        checkPosPaymentDateNeeded(elements, edit, context);
    }

    private void checkBankAccount(EditControl edit, EconomicsEventDoc doc, DestinyUserContext context) throws DestinyGlobalException
    {
        // Without a document date, or when extended settlement is off for that date and currency,
        // no bank checks run.
        if (doc.documentDate().hasValue()) {
            if (SysConfigCompanyBiz.isExtendedSettlement(doc.documentDate(), doc.idCurrency(), context.getDataProvider().getExecutor())) {
                // The three branches exclude each other, so at most one message or delegated check
                // happens. A paid amount needs a bank account first. Only after that are the
                // payment way restrictions and the bank account validation applied.
                if (!doc.cashPayment().asDD().isEqualZero() && !doc.idBankAccountPayment().hasValue()) {
                    edit.field("id_bank_account-payment").error("wartość wymagana w przypadku wypełnienia zapłaconej kwoty");
                }
                else if (!doc.payment().asDD().isEqualZero() && (doc.idPaymentWay().asLong() == 8589934623L || doc.idPaymentWay().asLong() == 8589934624L)) {
                    edit.field("id_sys_const_list-payment_way").error("Nie można wypelniać kwoty w przypadku wybranego typu zapłaty - należy je wprowadzić w banku z wyciągu bankowego.");
                }
                else if (doc.idBankAccountPayment().hasValue()) {
                    new ValidateBankAccountPayment().validate(edit, context, "id_bank_account-payment", "doc_date");
                }
            }
        }
    }

    /*
    Validate doc vat registers.
     */
    private void checkVatTables(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        new ValidateDocVatRegisters().run(edit, context);
    }

    public void validate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        EconomicsEventDoc eventDoc = new EconomicsEventDoc(edit.getData(), context.getDataProvider().getExecutor());
        boolean isPurchase = false;
        boolean isSale = false;

        // An id of zero or less skips the type checks, so isPurchase stays false and the VAT
        // registers are not validated.
        long idDocType = eventDoc.idDocumentType().asLong();
        if (idDocType > 0)
        {
            DestinyPrimitive rootDocType = getRootDocumentType(eventDoc, context);
            isPurchase = rootDocType.asLong() == 8589934594L;
            isSale = rootDocType.asLong() == 8589934593L;
            // wybrane typy dokumentów sprzedaży nie wymagają kontrahenta ani numeru
            if (isPurchase || (isSale &&
                idDocType != 8589934605L &&
                idDocType != 8589934606L &&
                idDocType != 8589934645L &&
                idDocType != 8589934612L
                )) {
                checkCustomer(edit);
                checkDocNumber(edit);
            }
        }
        // The position and bank checks run whatever the document type is.
        checkPositions(edit, context);
        checkBankAccount(edit, eventDoc, context);
        if (isPurchase)
            checkVatTables(edit, context);
    }
}
