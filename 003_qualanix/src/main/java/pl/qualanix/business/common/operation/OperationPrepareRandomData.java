/*
 * Generates sale invoices with random content, but only when a directory named gen_data exists
 * relative to the working directory; otherwise it only reads countries and goods and returns null.
 * For each of 500 documents in the single month given by dateStart, it picks a random customer and
 * builds a header from that customer's data. The header is saved, then one to four random
 * positions of random goods are saved against its id. Their summed net, VAT and total values are
 * then written back and the header is saved again. The executor's transaction is committed at
 * intervals, and each document index is printed.
 */
package pl.qualanix.business.common.operation;

import java.io.File;
import java.util.List;

import org.apache.commons.lang3.RandomUtils;
import org.joda.time.DateTime;

import pl.qualanix.base.operations.Operation;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.SalePos;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.user.DestinyUserContext;

public class OperationPrepareRandomData extends Operation {

    public DestinyMap run(DestinyMap data, DestinyUserContext context) throws DestinyGlobalException {
        // Number of documents per month; the month loop below runs exactly once, so this is also
        // the total generated.
        int DOCUMENTS_COUNT = 500;

        File genDir = new File("gen_data");


        DestinyMessageSerializer serializer = new DestinyMessageSerializer();


        Country country = new Country(null, context.getDataProvider().getExecutor());
        Good good = new Good(null, context.getDataProvider().getExecutor());
        Customer cc = new Customer(null, context.getDataProvider().getExecutor());

        List<Country> countries = country.getAll();
        List<Good> goods = good.getAll();
        // Nothing is written unless the gen_data directory exists, and null is returned in both
        // cases.
        if (genDir.exists()) {
            // Commits whatever the shared executor has open before customers are read and
            // generation starts.
            context.getDataProvider().getExecutor().commitTransaction();
            List<Customer> customers = cc.getAll();
            DateTime dateStart = new DateTime(2015, 7, 1,0,0);
            for (int i = 0; i < 1; i++) {
                DateTime monthStart = dateStart.plusMonths(i);
                for (int j = 0; j < DOCUMENTS_COUNT; j++) {
                    SaleDoc saleDoc = new SaleDoc(null, context.getDataProvider().getExecutor());
                    // The upper bound of RandomUtils.nextInt is exclusive, so any index from 0 to
                    // size-1 can be picked; an empty customer list makes get throw.
                    Customer randomCustomer = customers.get(RandomUtils.nextInt(0, customers.size()));
                    // Day numbers run from 1 to 27 because the upper bound is exclusive, and every
                    // month has them, so withDayOfMonth cannot fail.
                    DateTime date = monthStart.withDayOfMonth(RandomUtils.nextInt(1, 28));
                    saleDoc.setdocumentDate(new DestinyPrimitive(date));
                    saleDoc.setidCustomer(randomCustomer.id());
                    // The due date is the document date moved by the customer's term days, e.g.
                    // the 10th plus 14 term days gives the 24th.
                    saleDoc.setDueDate(new DestinyPrimitive(date.plusDays(randomCustomer.termDays().asInt())));
                    saleDoc.setsaleDate(new DestinyPrimitive(date));
                    saleDoc.setIdCurrency(new DestinyPrimitive(8589934593L));
                    saleDoc.setCustAddress(randomCustomer.address());
                    saleDoc.setcustomerName(randomCustomer.fullName());
                    saleDoc.setCustPostOffice(randomCustomer.postOffice());
                    saleDoc.setIdPaymentWay(new DestinyPrimitive(8589934622L));

                    saleDoc.setidDocumentType(new DestinyPrimitive(DocumentType.FAS));
                    // Saved before the positions are built, because each position stores
                    // saleDoc.id().
                    saleDoc.save(context);

                    DestinyDecimalMutable totalNet = new DestinyDecimalMutable(0);
                    DestinyDecimalMutable totalVat = new DestinyDecimalMutable(0);
                    DestinyDecimalMutable total = new DestinyDecimalMutable(0);
                    // tworzenie pozycji (1-4) losowych
                    int positionsCount = RandomUtils.nextInt(1, 5);
                    for (int k = 0; k < positionsCount; k++) {
                        SalePos salePos = new SalePos(null, context.getDataProvider().getExecutor());
                        salePos.setidSaleDoc(saleDoc.id());
                        Good randomGood = goods.get(RandomUtils.nextInt(0, goods.size()));
                        salePos.setIdGood(randomGood.id());
                        salePos.setGoodName(randomGood.name());
                        // Net is a whole number from 1 to 9999; quantity is fixed at 1, so unit
                        // prices equal the line values.
                        DestinyDecimal netValue = new DestinyDecimal(String.valueOf(RandomUtils.nextInt(1,10000)));
                        // VAT is 23% of net, rounded to 2 decimals: net 100 gives VAT 23.00 and
                        // total 123.00.
                        DestinyDecimal vatValue = netValue.multiply(new DestinyDecimal("0.23"), 2);
                        DestinyDecimal totValue = netValue.add(vatValue);
                        salePos.setnettoValue(netValue.toPrimitive());
                        salePos.setvatValue(vatValue.toPrimitive());
                        salePos.settotalValue(totValue.toPrimitive());
                        salePos.setQuantity(new DestinyPrimitive(1));
                        salePos.setNetPrice(netValue.toPrimitive());
                        salePos.setTotPrice(totValue.toPrimitive());
                        salePos.setidVatRate(new DestinyPrimitive(8589934593L));
                        salePos.save(context);
                        // The return values of add are not used, so the sums build up inside the
                        // mutable objects.
                        totalNet.add(netValue);
                        totalVat.add(vatValue);
                        total.add(totValue);
                    }
                    // Header totals are the sums over all positions, set after the loop and stored
                    // by a second save.
                    saleDoc.settotalValue(total.toPrimitive());
                    saleDoc.setVatValue(totalVat.toPrimitive());
                    saleDoc.setNetValue(totalNet.toPrimitive());
                    saleDoc.save(context);
                    // Commits when j is 0, 100, 200, 300 or 400.
                    if (j%100 == 0) {
                        context.getDataProvider().getExecutor().commitTransaction();
                    }
                    System.out.println(j);
                }

            }
        }

        return null;
    }

}
