/*
 * Imports a stocktaking file from the first attached byte area, read as semicolon-separated text
 * with a header line. Each data row's EAN is matched against all goods, and the basic item of a
 * match is mapped to the row's quantity. The collected values go to
 * CommandGenerateStorehouseInventory.addNewInventory with fixed storehouse, place, organization
 * and date settings, restricted to the imported goods. With no file or no matching row, no
 * inventory is created, and the handler returns null in every case.
 */
package pl.qualanix.plugins.stranded;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.GoodItem;
import pl.qualanix.business.common.storehouse_new.CommandGenerateStorehouseInventory;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;

public class CommandStrandedImportInventory extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest,
                                      AbstractCommandObject commandObject)
            throws DestinyGlobalException {

        // The byte areas are copied into a new list, and only the first one is read.
        List<byte[]> files = new ArrayList<>(commandRequest.getBytesAreaAsList());

        DestinyMap inventoryImportData = new DestinyMap();

        if (files.size() > 0) {
            // Bytes are decoded with the platform default charset, and lines are split on CRLF or
            // carriage return alone.
            String[] fileLines = new String(files.get(0)).split("\r\n|\r");

            Good goodDao = new Good(null, commandRequest.getExecutor());
            DestinyArray allGoods = goodDao.getAllAsArray();

            // first line is the header; column 3 holds the EAN, column 8 the quantity
            for (int i = 1; i < fileLines.length; i++) {
                String[] fileColumns = fileLines[i].split(";");

                // Double quotes are stripped before matching, so "590123" and 590123 match the
                // same EAN. A row with fewer than four columns throws
                // ArrayIndexOutOfBoundsException, and an empty result map counts as no match.
                DestinyMap goodMap = allGoods.getRowWithParamValue(
                        "ean", new DestinyPrimitive(fileColumns[3].replaceAll("\"", "")));

                if (goodMap.size() > 0) {

                    GoodItem goodItemDao = new GoodItem(null, commandRequest.getExecutor());
                    // Only the good's basic item is used; goods without one are skipped.
                    goodItemDao.getBasicItemByIdGood(goodMap.getPrimitive("id"));

                    if (goodItemDao.exists()) {
                        DestinyMap values = new DestinyMap();

                        values.setParam("id_good_item", goodItemDao.id());
                        // After quotes are removed, the quantity must parse as a plain decimal, so
                        // "12.5" becomes 12.5, while "12,5" throws NumberFormatException.
                        values.setParam("quantity", new DestinyPrimitive(new BigDecimal(fileColumns[8].replaceAll("\"", ""))));
                        // Entries are keyed by item id, so two rows for the same item keep only
                        // the later quantity.
                        inventoryImportData.setParam(goodItemDao.id().asString(), values);
                    }
                }
            }
        }

        if (inventoryImportData.size() > 0) {
            CommandGenerateStorehouseInventory.Options inventoryOptions = new CommandGenerateStorehouseInventory.Options();
            inventoryOptions.setImportValues(inventoryImportData);
            inventoryOptions.idBusinessPlace = new DestinyPrimitive(8589934593L);
            inventoryOptions.idOrganization = new DestinyPrimitive(8589934593L);
            inventoryOptions.idStorehousePlace = new DestinyPrimitive(8589934593L);
            inventoryOptions.idStorehouse = new DestinyPrimitive(8589934593L);
            inventoryOptions.date = new DestinyPrimitive(new DateTime(2018, 5, 19, 1, 1));

            inventoryOptions.importOnlyGoodsFromImportData = true;

            new CommandGenerateStorehouseInventory().addNewInventory(commandRequest.context, inventoryOptions);
        }

        return null;
    }
}
