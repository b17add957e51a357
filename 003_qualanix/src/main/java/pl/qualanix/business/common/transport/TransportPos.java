/*
 * Wraps one transport position record, a column map named transport_pos, and reads and writes its
 * fields through the inherited values map. Each related record (measure unit, order sale position,
 * good, transport document, sale and purchase positions, delivery customer, storehouse position,
 * transport balance) is loaded by id through the shared executor on first access and then cached
 * in a field for the life of the instance. Those cache fields are filled once and the setters
 * never touch them. When a position belongs to a transport balance, the last three methods split
 * the balance's income quantity, purchase document numbers and excise tax over its outcome
 * positions.
 */
package pl.qualanix.business.common.transport;

import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.documents.StorehousePos;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.MeasureUnit;
import pl.qualanix.business.common.options.PurchasePos;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TransportPos extends DestinyOption {

    public static final long ID = 8_589_934_840L;

    /**
     * The map becomes the column store read by every accessor, and the executor is handed on to
     * each related object built later.
     */
    public TransportPos(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "transport_pos";
    }

    public DestinyPrimitive idMeasureUnit() {
        return values.getPrimitive("id_measure_unit");
    }

    public void setIdMeasureUnit(DestinyPrimitive value) {
        values.setParam("id_measure_unit", value);
    }

    private MeasureUnit measureUnit = null;

    /**
     * Builds an empty MeasureUnit, loads it by the current id_measure_unit and caches it, so the
     * database is queried only on the first call.
     */
    public MeasureUnit measureUnit() throws DestinyGlobalException {
        if (measureUnit == null) {
            MeasureUnit value = new MeasureUnit(null, executor);
            value.getById(idMeasureUnit());
            this.measureUnit = value;
        }
        return measureUnit;
    }

    /**
     * Stores only the id of the given unit, taken through value.id(), so a null argument throws
     * NullPointerException.
     */
    public void setMeasureUnit(MeasureUnit value) {
        values.setParam("id_measure_unit", value.id());
    }

    public DestinyPrimitive idOrderSalePos() {
        return values.getPrimitive("id_order_sale_pos");
    }

    public void setIdOrderSalePos(DestinyPrimitive value) {
        values.setParam("id_order_sale_pos", value);
    }

    private OrderSalePos orderSalePos = null;

    /**
     * The same load-once pattern as measureUnit(): it queries by id_order_sale_pos on the first
     * call and returns the cached object after that.
     */
    public OrderSalePos orderSalePos() throws DestinyGlobalException {
        if (orderSalePos == null) {
            OrderSalePos value = new OrderSalePos(null, executor);
            value.getById(idOrderSalePos());
            this.orderSalePos = value;
        }
        return orderSalePos;
    }

    public void setOrderSalePos(OrderSalePos value) {
        values.setParam("id_order_sale_pos", value.id());
    }

    public DestinyPrimitive quantityReal() {
        return values.getPrimitive("quantity_real");
    }

    public void setQuantityReal(DestinyPrimitive value) {
        values.setParam("quantity_real", value);
    }

    public DestinyPrimitive idGood() {
        return values.getPrimitive("id_good");
    }

    public void setIdGood(DestinyPrimitive value) {
        values.setParam("id_good", value);
    }

    private Good good = null;

    public Good good() throws DestinyGlobalException {
        if (good == null) {
            Good value = new Good(null, executor);
            value.getById(idGood());
            this.good = value;
        }
        return good;
    }

    public void setGood(Good value) {
        values.setParam("id_good", value.id());
    }

    public DestinyPrimitive quantity() {
        return values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        values.setParam("quantity", value);
    }

    public DestinyPrimitive tempReal() {
        return values.getPrimitive("temp_real");
    }

    public void setTempReal(DestinyPrimitive value) {
        values.setParam("temp_real", value);
    }

    public DestinyPrimitive density() {
        return values.getPrimitive("density");
    }

    public void setDensity(DestinyPrimitive value) {
        values.setParam("density", value);
    }

    public DestinyPrimitive idTransportDoc() {
        return values.getPrimitive("id_transport_doc");
    }

    public void setIdTransportDoc(DestinyPrimitive value) {
        values.setParam("id_transport_doc", value);
    }

    private TransportDoc TransportDoc = null;

    /**
     * Loaded by id_transport_doc on first use; this record can be linked to a document only
     * through setIdTransportDoc, since no setter takes the document object.
     */
    public TransportDoc transportDoc() throws DestinyGlobalException {
        if (TransportDoc == null) {
            TransportDoc value = new TransportDoc(null, executor);
            value.getById(idTransportDoc());
            this.TransportDoc = value;
        }
        return TransportDoc;
    }

    public DestinyPrimitive xxxDensityReal() {
        return values.getPrimitive("xxx_density_real");
    }

    public void setXxxDensityReal(DestinyPrimitive value) {
        values.setParam("xxx_density_real", value);
    }

    public DestinyPrimitive idSalePos() {
        return values.getPrimitive("id_sale_pos");
    }

    public void setIdSalePos(DestinyPrimitive value) {
        values.setParam("id_sale_pos", value);
    }

    private SalePos salePos = null;

    public SalePos salePos() throws DestinyGlobalException {
        if (salePos == null) {
            SalePos value = new SalePos(null, executor);
            value.getById(idSalePos());
            this.salePos = value;
        }
        return salePos;
    }

    public void setSalePos(SalePos value) {
        values.setParam("id_sale_pos", value.id());
    }

    public DestinyPrimitive idPurchasePos() {
        return values.getPrimitive("id_purchase_pos");
    }

    public void setIdPurchasePos(DestinyPrimitive value) {
        values.setParam("id_purchase_pos", value);
    }

    private PurchasePos purchasePos = null;

    public PurchasePos purchasePos() throws DestinyGlobalException {
        if (purchasePos == null) {
            PurchasePos value = new PurchasePos(null, executor);
            value.getById(idPurchasePos());
            this.purchasePos = value;
        }
        return purchasePos;
    }

    public void setPurchasePos(PurchasePos value) {
        values.setParam("id_purchase_pos", value.id());
    }

    public DestinyPrimitive idCustomerDelivery() {
        return values.getPrimitive("id_customer_delivery");
    }

    public void setIdCustomerDelivery(DestinyPrimitive value) {
        values.setParam("id_customer_delivery", value);
    }

    private Customer customerDelivery = null;

    public Customer customerDelivery() throws DestinyGlobalException {
        if (customerDelivery == null) {
            Customer value = new Customer(null, executor);
            value.getById(idCustomerDelivery());
            this.customerDelivery = value;
        }
        return customerDelivery;
    }

    public void setCustomerDelivery(Customer value) {
        values.setParam("id_customer_delivery", value.id());
    }

    public DestinyPrimitive idStorehousePos() {
        return values.getPrimitive("id_storehouse_pos");
    }

    public void setIdStorehousePos(DestinyPrimitive value) {
        values.setParam("id_storehouse_pos", value);
    }

    private StorehousePos storehousePos = null;

    public StorehousePos storehousePos() throws DestinyGlobalException {
        if (storehousePos == null) {
            StorehousePos value = new StorehousePos(null, executor);
            value.getById(idStorehousePos());
            this.storehousePos = value;
        }
        return storehousePos;
    }

    public void setStorehousePos(StorehousePos value) {
        values.setParam("id_storehouse_pos", value.id());
    }

    public DestinyPrimitive idTransportBalance() {
        return values.getPrimitive("id_transport_balance");
    }

    public void setIdTransportBalance(DestinyPrimitive value) {
        values.setParam("id_transport_balance", value);
    }

    private TransportBalance transportBalance = null;

    /**
     * The balance cached here is reused by the three allocation methods below, which call
     * transportBalance() several times each.
     */
    public TransportBalance transportBalance() throws DestinyGlobalException {
        if (transportBalance == null) {
            TransportBalance value = new TransportBalance(null, executor);
            value.getById(idTransportBalance());
            this.transportBalance = value;
        }
        return transportBalance;
    }

    public void setTransportBalance(TransportBalance value) {
        values.setParam("id_transport_balance", value.id());
    }

    public DestinyPrimitive purchaseValue() {
        return values.getPrimitive("purchase_value");
    }

    public void setPurchaseValue(DestinyPrimitive value) {
        values.setParam("purchase_value", value);
    }

    public DestinyPrimitive purchasePrice() {
        return values.getPrimitive("purchase_price");
    }

    public void setPurchasePrice(DestinyPrimitive value) {
        values.setParam("purchase_price", value);
    }

    // Splits the real income quantity of the balance over its outcome positions in proportion to their quantities.
    public DestinyPrimitive getOutcomeQuantityFromIncomeReal() throws DestinyGlobalException {
        // A position outside any balance keeps its own planned quantity.
        if (!idTransportBalance().hasValue()) {
            return quantity();
        } else {
            // The balance supplies both row sets, outcome positions to walk in order and income
            // positions to sum.
            DestinyMap pos = transportBalance().getOutcomePosFor();
            DestinyMap posIncome = transportBalance().getIncomePosFor();
            DestinyDecimal income = DestinyDecimal.ZERO;
            // Total real income is the sum of quantity_real over all income rows.
            for (int i = 0; i < posIncome.size(); i++) {
                DestinyMap row = posIncome.getValue(i).asMapObject();
                income = income.add(row.getDecimal("quantity_real"));
            }
            // The divisor is the balance's quantityRz, not the sum of the outcome rows, so a row
            // total can only close the loop when the rows add up exactly to it.
            DestinyDecimal outcome = transportBalance().quantityRz().asDD();
            DestinyDecimal justOutcome = DestinyDecimal.ZERO;
            DestinyDecimal justIncome = DestinyDecimal.ZERO;
            for (int i = 0; i < pos.size(); i++) {
                DestinyMap row = pos.getValue(i).asMapObject();
                DestinyDecimal nowOutcome = row.getDecimal("quantity");
                // Cumulative outcome up to and including this row; shares are worked from running
                // totals so each row gets the difference of two cumulative amounts.
                DestinyDecimal totalOutcome = nowOutcome.add(justOutcome);
                // The row that brings the running total to the full outcome takes whatever income
                // is left, so the shares add up to the income exactly.
                if (totalOutcome.isEqual(outcome)) {
                    if (row.getPrimitive("id").asLong() == (id()).asLong()) {
                        return (income.subtract(justIncome)).toPrimitive();
                    }
                    // Rows after the closing row are never visited, and any position that is not
                    // reached before the total is met gets zero.
                    return (DestinyDecimal.ZERO).toPrimitive();
                } else {
                    // Example: income 1000, outcome 900, rows 300 then 600. Row one gives 300/900
                    // to 10 digits, 0.3333333333, times 1000, which is 333.3333333. Row two
                    // reaches 900 and gets 1000 minus 333.3333333, which is 666.6666667.
                    DestinyDecimal totalIncome = totalOutcome.divide(outcome, 10).multiply(income);
                    totalIncome.setScale(0);
                    // This row's share is the new cumulative income minus the cumulative income
                    // handed out so far.
                    DestinyDecimal newIncome = totalIncome.subtract(justIncome);
                    if (row.getPrimitive("id").asLong() == (id()).asLong()) {
                        return newIncome.toPrimitive();
                    }
                    justIncome = totalIncome;
                    justOutcome = totalOutcome;
                }
            }
        }
        // Reached when no outcome row carries this position's id and the running total never
        // equals quantityRz.
        return (DestinyDecimal.ZERO).toPrimitive();
    }

    public DestinyPrimitive getPurchaseDocNoFromOutcome() throws DestinyGlobalException {
        if (!idTransportBalance().hasValue()) {
            // Without a balance, the number comes from the document of this position's own
            // purchase position, or it is an empty string when none is linked.
            if (idPurchasePos().hasValue()) {
                return purchasePos().document().documentNumber();
            } else {
                return new DestinyPrimitive("");
            }
        } else {
            String result = "";
            // With a balance, the numbers of all linked income positions are joined with ", " in
            // row order. Duplicates are kept, and rows with no purchase position are skipped.
            DestinyMap posIncome = transportBalance().getIncomePosFor();
            for (int i = 0; i < posIncome.size(); i++) {
                DestinyMap row = posIncome.getValue(i).asMapObject();
                if (row.getPrimitive("id_purchase_pos").hasValue()) {
                    // Wrapping the row lets the lazy purchasePos() loader fetch the document, at
                    // one load per row.
                    TransportPos transPos = new TransportPos(row, executor);
                    if (!result.isEmpty()) {
                        result = result + ", ";
                    }
                    result = result + transPos.purchasePos().document().documentNumber();
                }
            }
            return new DestinyPrimitive(result);
        }
    }

    // Splits the summed income tax of the balance over its outcome positions in proportion to their quantities.
    public DestinyPrimitive getTaxExciseForTransportPos(String taxFieldName) throws DestinyGlobalException {
        if (!idTransportBalance().hasValue()) {
            // Without a balance, the named tax field is read straight from this position's
            // storehouse position.
            return storehousePos().getValues().getPrimitive(taxFieldName);
        } else {
            DestinyMap pos = transportBalance().getOutcomePosFor();
            DestinyMap posIncome = transportBalance().getIncomePosFor();
            DestinyDecimal incomeTax = DestinyDecimal.ZERO;
            for (int i = 0; i < posIncome.size(); i++) {
                // Each income row is wrapped so that its storehouse position can be loaded and its
                // tax field added to the total.
                TransportPos row = new TransportPos(posIncome.getValue(i).asMapObject(), executor);
                incomeTax = incomeTax.add(row.storehousePos().getValues().getDecimal(taxFieldName));
            }
            // The split mirrors getOutcomeQuantityFromIncomeReal: cumulative outcome over
            // quantityRz to 10 digits, times total tax, with the closing row taking the remainder.
            DestinyDecimal outcome = transportBalance().quantityRz().asDD();
            DestinyDecimal justOutcome = DestinyDecimal.ZERO;
            DestinyDecimal justIncomeTax = DestinyDecimal.ZERO;
            for (int i = 0; i < pos.size(); i++) {
                DestinyMap row = pos.getValue(i).asMapObject();
                DestinyDecimal nowOutcome = row.getDecimal("quantity");
                DestinyDecimal totalOutcome = nowOutcome.add(justOutcome);
                if (totalOutcome.isEqual(outcome)) {
                    if (row.getPrimitive("id").asLong() == (id()).asLong()) {
                        return (incomeTax.subtract(justIncomeTax)).toPrimitive();
                    }
                    return (DestinyDecimal.ZERO).toPrimitive();
                } else {
                    DestinyDecimal totalIncomeTax = totalOutcome.divide(outcome, 10).multiply(incomeTax);
                    // Example: tax 90, outcome 900, rows 300 and 600. The first row gets
                    // 0.3333333333 times 90, which is 29.999999997, and the closing row gets 90
                    // minus that, 60.000000003.
                    DestinyDecimal newIncomeTax = totalIncomeTax.subtract(justIncomeTax);
                    if (row.getPrimitive("id").asLong() == (id()).asLong()) {
                        return newIncomeTax.toPrimitive();
                    }
                    justOutcome = totalOutcome;
                    justIncomeTax = totalIncomeTax;
                }
            }
        }
        // Zero when this position is not among the outcome rows walked before the total is met.
        return (DestinyDecimal.ZERO).toPrimitive();
    }

}
