/*
 * Wraps one compensation record held in the inherited `values` map and exposes each column through
 * a getter and setter pair. The related DocumentType, Organization and Customer are loaded on
 * first request by id through the shared executor, then kept in private fields. As a Numerable, it
 * keeps its numbering in `doc_no` as an array whose first map holds the Numeration values. It also
 * queries the `payment` table for rows with status 1 tied to this record's id, to build Payment
 * positions or to find the latest payment date.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.settlement.Payment;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.numeration.Numerable;
import pl.qualanix.lib.numeration.Numeration;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Compensation extends DestinyOption implements Numerable
{

    public Compensation(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }


    /**
     * This name is the key `getNumerationField` uses to find this option's field definitions in
     * the manager.
     */
    public String getOptionName()
    {
        return "compensation";
    }


    // id_document_type
    public DestinyPrimitive idDocumentType()
    {
        return values.getPrimitive("id_document_type");
    }


    public void setIdDocumentType(DestinyPrimitive value)
    {
        this.values.setParam("id_document_type", value);
    }

    /**
     * Cache for `documentType()`. It is filled on the first call and is not cleared by either
     * setter, so a DocumentType loaded earlier is still returned after the id changes.
     */
    private DocumentType documentType = null;

    public DocumentType documentType() throws DestinyGlobalException
    {
        if (this.documentType == null)
        {
            // The object starts with no data, and `getById` fills it from the current
            // `id_document_type`.
            DocumentType value = new DocumentType(null, this.executor);
            value.getById(this.idDocumentType());
            this.documentType = value;
        }

        return this.documentType;
    }


    /**
     * Only the id is copied into `values`, and the cached `documentType` field is left unchanged.
     */
    public void setDocumentType(DocumentType value)
    {
        this.values.setParam("id_document_type", value.id());
    }


    // note
    public DestinyPrimitive note()
    {
        return values.getPrimitive("note");
    }


    public void setNote(DestinyPrimitive value)
    {
        this.values.setParam("note", value);
    }


    // doc_date
    public DestinyPrimitive docDate()
    {
        return values.getPrimitive("doc_date");
    }


    public void setDocDate(DestinyPrimitive value)
    {
        this.values.setParam("doc_date", value);
    }


    // id_organization
    public DestinyPrimitive idOrganization()
    {
        return values.getPrimitive("id_organization");
    }


    public void setIdOrganization(DestinyPrimitive value)
    {
        this.values.setParam("id_organization", value);
    }

    /**
     * Cache for `organization()`, filled on the first call. Changing `id_organization` afterwards
     * does not reset it.
     */
    private Organization organization = null;

    public Organization organization() throws DestinyGlobalException
    {
        if (this.organization == null)
        {
            Organization value = new Organization(null, this.executor);
            value.getById(this.idOrganization());
            this.organization = value;
        }

        return this.organization;
    }


    public void setOrganization(Organization value)
    {
        this.values.setParam("id_organization", value.id());
    }


    // pos
    public DestinyPrimitive pos()
    {
        return values.getPrimitive("pos");
    }


    public void setPos(DestinyPrimitive value)
    {
        this.values.setParam("pos", value);
    }


    // doc_no
    public DestinyPrimitive docNo()
    {
        return values.getPrimitive("doc_no");
    }


    public void setDocNo(DestinyPrimitive value)
    {
        this.values.setParam("doc_no", value);
    }


    // id_customer
    public DestinyPrimitive idCustomer()
    {
        return values.getPrimitive("id_customer");
    }


    public void setIdCustomer(DestinyPrimitive value)
    {
        this.values.setParam("id_customer", value);
    }

    /**
     * Cache for `customer()`, filled on the first call. Changing `id_customer` afterwards does not
     * reset it.
     */
    private Customer customer = null;

    public Customer customer() throws DestinyGlobalException
    {
        if (this.customer == null)
        {
            Customer value = new Customer(null, this.executor);
            value.getById(this.idCustomer());
            this.customer = value;
        }

        return this.customer;
    }


    public void setCustomer(Customer value)
    {
        this.values.setParam("id_customer", value.id());
    }


    @Override
    public void setNumeration(Numeration numeration)
    {
        // `doc_no` holds the numeration as a one-element DestinyArray whose map is the
        // numeration's values, and `getNumeration` reads element 0 back.
        DestinyArray numArray = new DestinyArray();
        numArray.addMapParam(numeration.getValues());
        values.setParam("doc_no", numArray);
    }


    @Override
    public DestinyPrimitive getIdSysNumeration(DestinyManager manager) throws DestinyGlobalException
    {
        // not implemented in Compensation
        return null;
    }


    @Override
    public Numeration getNumeration()
    {
        Numeration numeration = new Numeration("doc_no");

        // Without a `doc_no` parameter, this returns a Numeration for `doc_no` with no values set.
        if (values.hasParameter("doc_no"))
        {
            numeration.setValues(values.getArrayParam("doc_no").getMap(0));
        }

        return numeration;
    }


    @Override
    public SysField getNumerationField(DestinyManager manager)
    {
        return manager.optionsListByName().get(getOptionName()).fields.get("doc_no");
    }


    /**
     * Metoda zwraca najpozniejsza date powiazanej z danym dokumentem wyplaty.
     * @return Najpozniejsza data rekordu z powiazanej tabeli 'payment'
     * @throws DestinyGlobalException
     */
    public DestinyPrimitive getMaxPaymentDate() throws DestinyGlobalException
    {
        // Only payments with status 1 count, and the record id is written into the SQL as a LONG
        // literal.
        String sql = "select max(date) as date from payment where status = 1 and id_compensation = " + id().asSQLString(SQLDataType.LONG);
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        DestinyArray result = statement.executeSelectSQLArray(sql);
        // An empty result set gives null, and otherwise the `date` column of the first row is
        // returned.
        if (result.size() > 0)
        {
            return result.getMap(0).getPrimitive("date");
        }
        else
        {
            return null;
        }
    }


    public List<Payment> positions() throws DestinyGlobalException
    {
        List<Payment> positionList = new ArrayList<Payment>();

        // With an id of 0 or less, no query runs and an empty list comes back.
        if (this.id().asLong() > 0)
        {
            DestinyArray positions = this.getPositionsStatementResult();
            Payment pos = null;
            for (int i = 0; i < positions.size(); i++)
            {
                // Each result row becomes a Payment built on this record's executor, kept in the
                // order the query returned them.
                pos = new Payment(positions.getMap(i), executor);
                positionList.add(pos);
            }
        }

        return positionList;
    }


    private DestinyArray getPositionsStatementResult() throws DestinyGlobalException
    {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        // This uses the same filter as `getMaxPaymentDate`, namely status 1 and a matching
        // `id_compensation`.
        return statement.executeSelectSQLArray(
                "select * from payment where status = 1 and id_compensation ="
                + this.id().asSQLString(SQLDataType.LONG));
    }
}
