/*
 * Contract for records that can post into the income/outcome book. Such a record says whether it
 * goes to the book, names the target columns and gives the registry date. It also supplies the net
 * or gross value for a given book registry id.
 */
package pl.qualanix.business.common.kpir;

import java.util.List;

import pl.qualanix.business.common.BookVatBusinessable;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;

public interface IcomeOutcomeBookBusinessable extends BookVatBusinessable {

    public Boolean goesToBook() throws DestinyGlobalException;

    /**
     * do ktorych kolumn ksiegi ma byc wrzucona wartosc, wyciagnieta
     * getBookValue()
     */
    public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException;

    public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException;

    public BookValue getBookValue(DestinyPrimitive idBookRegistry, DestinyManager manager) throws DestinyGlobalException;
}
