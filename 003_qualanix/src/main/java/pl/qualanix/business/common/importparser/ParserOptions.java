package pl.qualanix.business.common.importparser;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Options shared by import parsers. The fields hold defaults, and concrete option classes extend
 * this one.
 */
public abstract class ParserOptions {

    public boolean findGoodItemByCode = false;
    /**
     * flaga mówi czy ze względu na brak danej pozycji mamy utworzyć nową.
     */
    public boolean createGood = false;
    /**
     * typu towar przy tworzeniu
     */
    public DestinyPrimitive createGoodType = new DestinyPrimitive(Long.valueOf(8589934673L));
    /**
     * Id stawki vat tworzonego towaru przy tworzeniu
     */
    public DestinyPrimitive createGoodVatRate = new DestinyPrimitive(Long.valueOf(8589934600L));
    public boolean createCustomer = false;
    /**
     * flaga ustawia jaka flaga ma zostać ustawiona na tworzonym partnerze.
     */
    public boolean retailerCustomer = true;
    /**
     * flagi ustawia jaka rola ma być utworzona przy tworzeniu partnera
     */
    public boolean customerIsBuyer = true;
    /**
     * czy mają być pobierane z innych źródeł terminy
     */
    public boolean useExternalTerms = false;
    public boolean todayDocDate = false;
    public DestinyPrimitive idCustomerRoleType = new DestinyPrimitive(0);
    /**
     * przyjmij pozycje bez towaru !!!
     */
    public boolean posWithoutGood = false;
    /**
     * dla faktur zakupu informuje parser czy ma pobierać cenę ze źródła (np. XML)
     */
    public boolean useExternalPrice = false;

    public int pricePrecision = 2;
    /**
     * Precyzja ilości
     */
    public int quantityPrecision = 2;

    /**
     * The same fixed id that ParseToStorehouseDoc uses when an import gives no business place.
     */
    public DestinyPrimitive idBusinessPlace = new DestinyPrimitive(Long.valueOf(8589934593L));
    /**
     * Used with idFileExtType when XMLParser stores the PDF found in a zip as a file resource.
     */
    public DestinyPrimitive idSysFileResorceType = new DestinyPrimitive(Long.valueOf(8589934599L));
    public DestinyPrimitive idFileExtType = new DestinyPrimitive(Long.valueOf(422L));
    public boolean simpleImport = false;

    public DestinyPrimitive idDmsDocumentType = new DestinyPrimitive(Long.valueOf(8589934600L));
}
