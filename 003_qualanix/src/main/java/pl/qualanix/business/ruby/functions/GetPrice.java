/*
 * Sets the price field of a sale or sales-order position from the best matching price source once
 * a good is chosen. It reads the parent document to choose between the net and gross price column
 * and to find the customer. With a customer and the price list licence, it first tries a price
 * list entry for the default list and that customer, then one for the customer's own default list.
 * Otherwise it falls back to the price stored on the good. The chosen column name and the last
 * price list row are kept in instance fields.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.CompanyLicense;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetPrice implements RubyFunction{
    /**
     * Column written into the position and read from whichever price source is used; switched to
     * tot_price for gross documents.
     */
    String price_name = "net_price";
    DestinyOption parent;
    /**
     * Price list searched first together with the customer; id_def_price_list starts with this
     * value.
     */
    final long sale_def_price_list = 8589934595L;
    long id_def_price_list = sale_def_price_list;
    DestinyMap priceList;

    public GetPrice() { }

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {

        // Arguments are the edit control of the position and the user context, and the method
        // returns null because the price is written into the form.
        getPriceMain((EditControl)arguments[0], (DestinyUserContext) arguments[1]);

        return null;
    }

    private void getPriceMain(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
        String parentTableName = "";
        
        // Nothing is priced until a good is selected.
        if (edit.field("id_good").value().asLong() == 0) return;

        // The option name selects the parent table, and the parent id is read from the field named
        // 'id_' plus that table, for example id_sale_doc for sale_pos.
        if ("sale_pos".equals(edit.getOption().name().asString())){
           parentTableName = "sale_doc";
        }

        if ("order_sale_pos".equals(edit.getOption().name().asString())) {
            parentTableName = "order_sale_doc";
        }

        String idParentTableName = "id_" + parentTableName;
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        
        long idParent = edit.field(idParentTableName).value().asLong();
        
        DestinyMap parentDoc = statement.selectDataFrom(parentTableName)
                .addWhere("id", idParent)
                .executeSelect()
                .getValuesAsMap(0);
        
        // Gross documents are priced by total price, the rest by net price, and the same column
        // name is then read from the price list or the good.
        if (parentDoc.getPrimitive("gross_doc").asBoolean() == true) {
            price_name = "tot_price";
        }

        long idCustomer = parentDoc.getPrimitive("id_customer").asLong();

        // 8589934614L is the price list product licence
        if ((idCustomer != 0) && CompanyLicense.hasLicense(8589934614L, context.getDataProvider().getExecutor())) {
            // The statement is reused, so it is cleared before the price list query to drop the
            // parent document's table and conditions.
            statement.clear();
            priceList = statement.selectDataFrom("price_list")
                    .addWhere("id_def_price_list", id_def_price_list)
                    .addWhere("id_customer", idCustomer)
                    .addWhere("id_good", edit.field("id_good").value().asLong())
                    .executeSelect()
                    .getValuesAsMap(0);
            // A customer-specific entry on the default list takes precedence over every other
            // source.
            if (!priceList.isNull()) {
                edit.field(price_name).value(priceList.getPrimitive(price_name));
                return;
            }
            statement.clear();

            DestinyMap customer = statement.selectDataFrom("customer")
                    .addWhere("id", idCustomer)
                    .executeSelect()
                    .getValuesAsMap(0);

            long idDefPriceList = customer.getPrimitive("id_def_price_list").asLong();

            // Zero means the customer has no default price list, so this step is skipped.
            if (idDefPriceList != 0) {
                priceList = statement.selectDataFrom("price_list")
                        .addWhere("id_def_price_list", idDefPriceList)
                        .addWhere("id_good", edit.field("id_good").value().asLong())
                        .executeSelect()
                        .getValuesAsMap(0);
                if (!priceList.isNull()) {
                    edit.field(price_name).value(priceList.getPrimitive(price_name));
                    return;
                }
            }
        }

        // Reached when there is no customer, without the licence, or when neither price list has
        // an entry for the good.
        DestinyMap good = statement.selectDataFrom("good")
                .addWhere("id", edit.field("id_good").value().asLong())
                .executeSelect()
                .getValuesAsMap(0);
                
        edit.field(price_name).value(good.getPrimitive(price_name));
        
    }
}
