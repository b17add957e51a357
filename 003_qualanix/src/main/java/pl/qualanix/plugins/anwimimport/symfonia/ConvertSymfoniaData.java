/*
 * Converts source records, each given as a DestinyMap keyed by source column names, into Customer
 * and Good objects built on the context's executor and returned unsaved. getCustomer copies and
 * normalizes contact fields and builds a one-row address table. getGood picks fixed group, type
 * and unit ids by text rules, resolves VAT rate, noise, wet grip and rolling resistance values
 * through four static lookup maps, and computes the total price. The maps are shared class state,
 * filled lazily on the first getGood call and reused afterwards. Resolving a good's user group can
 * save new UserGoodGroup records, so getGood writes to the database even though the Good itself is
 * not saved here.
 */
package pl.qualanix.plugins.anwimimport.symfonia;

import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.business.common.options.UserGoodGroup;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class ConvertSymfoniaData {
    /**
     * Text-to-id lookup tables for VAT rate, noise level, wet grip and rolling resistance; they
     * start empty, each is filled by the first getGood call that finds it empty, and they are then
     * kept and shared by all callers.
     */
    private static DestinyMap mapVatRate = DestinyMap.getNew();
    private static DestinyMap mapNoise = DestinyMap.getNew();
    private static DestinyMap mapWetGrip = DestinyMap.getNew();
    private static DestinyMap mapResistance = DestinyMap.getNew();
    
    /**
     * Builds a Customer from one source record without saving it. Country and currency ids are the
     * same for every record, and the VAT payer flag is set to true whatever the record holds.
     */
    public static Customer getCustomer(DestinyMap symfoniaCustomer, DestinyUserContext context) {
        DestinyExecutor ex = context.getDataProvider().getExecutor();
        Customer customer = new Customer(null, ex);
        
        customer.setIdExt(symfoniaCustomer.getPrimitive("id"));
        customer.setshortName(symfoniaCustomer.getPrimitive("kod"));
        customer.setfullName(symfoniaCustomer.getPrimitive("nazwa"));
        customer.setIdCountry(new DestinyPrimitive(Country.POLAND));
        customer.setIdCurrency(new DestinyPrimitive(8589934593L));
        
        // Hyphens, ordinary spaces and non-breaking spaces are stripped from the nip value, so
        // "123-456 78 90" becomes "1234567890" before it is stored via settin.
        String tin = symfoniaCustomer.getPrimitive("nip").asString();
        tin = tin.replaceAll("-", "");
        tin = tin.replaceAll(" ", "");
        tin = tin.replaceAll("\u00a0", "");
        customer.settin(new DestinyPrimitive(tin));
        
        customer.setPesel(symfoniaCustomer.getPrimitive("pesel"));
        customer.setRegon(symfoniaCustomer.getPrimitive("regon"));
        customer.setVatPayer(new DestinyPrimitive(Boolean.valueOf(true)));

        customer.setpostCode(symfoniaCustomer.getPrimitive("kodpocz"));
        customer.setpostOffice(symfoniaCustomer.getPrimitive("miejscowosc"));
        // The single address line is assembled from the street, house and apartment fields by
        // getAddressLine.
        customer.setaddress(new DestinyPrimitive(getAddressLine(symfoniaCustomer)));
        
        // phone
        if (symfoniaCustomer.getPrimitive("tel2").hasValue()) {
            // With tel2 present the phone becomes "tel1, tel2", or just tel2 if tel1 is empty;
            // with no tel2 the tel1 value is copied as it is, empty or not.
            StringBuilder tel = new StringBuilder();
            if (symfoniaCustomer.getPrimitive("tel1").hasValue()) {
                tel.append(symfoniaCustomer.getPrimitive("tel1").asString());
                tel.append(", ");
            }
            tel.append(symfoniaCustomer.getPrimitive("tel2"));
            customer.setPhone(new DestinyPrimitive(tel));
        }
        else {
            customer.setPhone(symfoniaCustomer.getPrimitive("tel1"));
        }
        
        // email
        customer.setemail(symfoniaCustomer.getPrimitive("email"));
        customer.setWww(symfoniaCustomer.getPrimitive("www"));
        
        /* AddressTable */
        TableDomainAddress address = new TableDomainAddress(null);
        // One row is added and then filled; several setters read back customer values assigned
        // above (address, country, post office, post code), so those must be set before this
        // block.
        address.newRow();
        
        address.setAddressLine(customer.address());
        address.setIdCountry(customer.idCountry());
        address.setPostCity(customer.postOffice());
        address.setPostCode(customer.postCode());
        address.setStreet(symfoniaCustomer.getPrimitive("ulica"));
        address.setHouseNo(symfoniaCustomer.getPrimitive("dom"));
        address.setApartNo(symfoniaCustomer.getPrimitive("lokal"));
        // Place copies postCity back from the row, so it has to follow setPostCity.
        address.setPlace(address.postCity());
        customer.setFullAddress(address);
        
        //fax
        customer.getValues().setParam("fax", symfoniaCustomer.getPrimitive("fax"));
        return customer;
    }
    /**
     * Joins street, house number and apartment number, skipping empty ones; a space goes before
     * the house number only after a street, and "/" goes before the apartment only after a house
     * number, otherwise the current separator is used. Street "Main", house "5", apartment "3"
     * give "Main 5/3"; Main and 3 give "Main 3"; 5 and 3 give "5/3"; no fields give an empty
     * string.
     */
    private static String getAddressLine(DestinyMap extCustomer) {
        StringBuilder sb = new StringBuilder();
        String separator = new String();
        
        if (extCustomer.getPrimitive("ulica").hasValue()) {
            sb.append(extCustomer.getPrimitive("ulica")); //street
            separator = " ";
        }
        
        if (extCustomer.getPrimitive("dom").hasValue()) {
            sb.append(separator);
            sb.append(extCustomer.getPrimitive("dom")); //house no
            separator = "/";
        }
        
        if (extCustomer.getPrimitive("lokal").hasValue()) {
            sb.append(separator);
            sb.append(extCustomer.getPrimitive("lokal")); //apartment no
        }
        
        return sb.toString();
    }
    
    /**
     * Builds a Good from one source record without saving it, though the user group lookup may
     * save new groups. The lookup maps are checked first because later steps read them.
     */
    public static Good getGood(DestinyMap symfoniaGood, DestinyUserContext context) throws DestinyGlobalException {
	DestinyExecutor ex = context.getDataProvider().getExecutor();
        // check mapy
        if (ConvertSymfoniaData.mapVatRate.size() == 0) {
            ConvertSymfoniaData.fillMapVatRate();
        }
        if (ConvertSymfoniaData.mapNoise.size() == 0) {
            ConvertSymfoniaData.fillMapNoise();
        }
        if (ConvertSymfoniaData.mapWetGrip.size() == 0) {
            ConvertSymfoniaData.fillMapWetGrip();
        }
        if (ConvertSymfoniaData.mapResistance.size() == 0) {
            ConvertSymfoniaData.fillMapResistance();
        }
        
        Good good = new Good(null, ex);
        // The kind name is compared with "Towary" after removing spaces and non-breaking spaces
        // and ignoring case, so "TOWARY " matches and selects one fixed set of group, type and
        // id_good_group_acc ids; any other value, empty included, selects the second set.
        if (symfoniaGood.getPrimitive("NazwaRodzaju").asString().
             replaceAll(" ", "").
             replaceAll("\u00a0", "").
             equalsIgnoreCase("Towary")) {
            good.setIdGoodGroup(new DestinyPrimitive(8589934593L));     // Towary
            good.setIdGoodType(new DestinyPrimitive(8589934673L));
            good.getValues().setParam("id_good_group_acc", new DestinyPrimitive(8589934592002L));
        }
        else {
            good.setIdGoodGroup(new DestinyPrimitive(8589934594L));
            good.setIdGoodType(new DestinyPrimitive(8589934674L));
            good.getValues().setParam("id_good_group_acc", new DestinyPrimitive(8589934592005L));
        }
        
        good.setInvoiceName(symfoniaGood.getPrimitive("nazwa"));
        
        // Only ordinary spaces are removed and case is ignored, so "m." or "M ." select one unit
        // id and every other value, empty included, gets the default id.
        if (symfoniaGood.getPrimitive("jm").asString().replaceAll(" ", "").equalsIgnoreCase("m.")) {
            good.setIdMeasureUnit(new DestinyPrimitive(8589934597L));   // mb
        }
        else {
            good.setIdMeasureUnit(new DestinyPrimitive(8589934593L));
        }
        // The raw stawkaVAT text is the key, so only the exact forms filled in fillMapVatRate
        // resolve; "23", "23.00" and "23,00" give the same id.
        good.setIdVatRate(getIdVatRateByMap(symfoniaGood.getPrimitive("stawkaVAT")));

        // ext
        good.setIdExt(symfoniaGood.getPrimitive("id"));
        
        // klasyfikacje
        good.setName(symfoniaGood.getPrimitive("nazwa"));
        good.setCode(symfoniaGood.getPrimitive("kod"));
        // The NazwaKatalogu path is turned into a user good group id, creating missing groups
        // along the way.
        good.getValues().setParam("id_user_good_group", getIdUserGoodGroup(symfoniaGood.getPrimitive("NazwaKatalogu"), context));
        
        // rodzaj opony, poledod1, poledod2, poledod3
        // poledod3 - Poziom hałasu - external_noise_level
        String noiseLevel = symfoniaGood.getPrimitive("poledod3").asString().replaceAll(" ", "").replaceAll("\u00a0", "").toLowerCase();
        // After stripping spaces and lowercasing, the two characters before the first "db" plus
        // "db" form the key: "Level 71 dB" becomes "level71db", "db" sits at 7, and substring(5,
        // 9) yields "71db". Requiring an index above 1 keeps the start index non-negative; text
        // without "db", or with fewer than two characters before it, sets no noise value.
        if (noiseLevel.indexOf("db") > 1) {
            noiseLevel = noiseLevel.substring(noiseLevel.indexOf("db")-2,noiseLevel.indexOf("db")+2);
            good.getValues().setParam("anw_id_sys_const_list-external_noise_level", getIdNoise(new DestinyPrimitive(noiseLevel)));
        }
        
        // poledod2 - Przyczepność na mokrym - wet_grip
        String wetGrip = symfoniaGood.getPrimitive("poledod2").asString().replaceAll(" ", "").replaceAll("\u00a0", "").toUpperCase();
        // Only the last character of the cleaned, uppercased text is the key, so "Przyczepność b"
        // gives "B" and "C" stays "C"; empty text sets nothing.
        if (wetGrip.length()>0) {
            wetGrip = wetGrip.substring(wetGrip.length()-1);
            if (wetGrip.length()>0) {
                good.getValues().setParam("anw_id_sys_const_list-wet_grip", getIdWetGrip(new DestinyPrimitive(wetGrip)));
            }
        }
        
        // poledod1 - Opór toczenia - rolling_resistance
        String resistance = symfoniaGood.getPrimitive("poledod1").asString().replaceAll(" ", "").replaceAll("\u00a0", "").toUpperCase();
        // Same rule as wet grip: the last character of the cleaned, uppercased text is looked up,
        // so "Ekonomiczność c" resolves through key "C".
        if (resistance.length()>0) {
            resistance = resistance.substring(resistance.length()-1);
            if (resistance.length()>0) {
                good.getValues().setParam("anw_id_sys_const_list-rolling_resistance", getIdResistance(new DestinyPrimitive(resistance)));
            }
        }
        
        // cenaa - cena netto
        good.setNetPrice(symfoniaGood.getPrimitive("cenaa"));
        
        // stawkaVAT - stawka podatkowa
        good.setTotPrice(new DestinyPrimitive(good.netPrice().asDD().multiply(symfoniaGood.getPrimitive("stawkaVAT").asDD().add(DestinyDecimal.HUNDRED)).divide(DestinyDecimal.HUNDRED, 2)));
        
        // The total price set above is net × (rate + 100) / 100, with 2 passed to divide and the
        // rate read numerically from the same stawkaVAT text: net 100 at rate 23 gives 100 × 123 /
        // 100 = 123.
        return good;
    }
    
    /**
     * Walks an "@"-separated path and returns the id of the group for its last level, reusing
     * existing groups and saving missing ones. Input that is null, valueless, empty, or has no "@"
     * after its first character yields an empty primitive with no database work.
     */
    private static DestinyPrimitive getIdUserGoodGroup(DestinyPrimitive nazwaKatalogu, DestinyUserContext context) throws DestinyGlobalException {
        if (nazwaKatalogu == null) return new DestinyPrimitive("");
        if (!nazwaKatalogu.hasValue()) return new DestinyPrimitive("");
        if (nazwaKatalogu.asString().isEmpty()) return new DestinyPrimitive("");
        if (nazwaKatalogu.asString().indexOf("@")<=0) return new DestinyPrimitive("");
        // All user_good_group rows are loaded once with an empty where clause and searched in
        // memory for every level.
        DestinyMap userGoodGroups = SQLUtils.getTableRowWhere(context, "user_good_group", "");
        // Backslashes are removed, the text up to and including the first "@" is dropped and the
        // rest is split on "@": "Root@Towary@A@B" gives [Towary, A, B].
        String[] groupTree = nazwaKatalogu.asString().replaceAll("\\\\", "").substring(nazwaKatalogu.asString().replaceAll("\\\\", "").indexOf("@")+1).split("@");
        DestinyPrimitive idUserGoodGroup = null;
        DestinyPrimitive idMasterGroup = null;
        for(String group : groupTree) {
            // Levels named "Towary" in any case are skipped and leave the parent unchanged, so in
            // that example A is searched at the root and B under A.
            if (!group.equalsIgnoreCase("Towary")) {
                idUserGoodGroup = null;
                for(int i=0;i<userGoodGroups.size();i++) {
                    // A row matches on name ignoring case and on parent: an empty
                    // id_user_good_group while no parent is known, otherwise a parent equal to the
                    // previous level's id. The loop does not stop on a hit, so the last matching
                    // row wins and becomes the parent for the next level.
                    if ((userGoodGroups.getValue(i).asMapObject().getPrimitive("name").asString().equalsIgnoreCase(group))
                     && (((idMasterGroup == null) && (!userGoodGroups.getValue(i).asMapObject().getPrimitive("id_user_good_group").hasValue()))
                      || ((idMasterGroup != null) && (userGoodGroups.getValue(i).asMapObject().getPrimitive("id_user_good_group").asLong() == idMasterGroup.asLong())))) {
                        idUserGoodGroup = userGoodGroups.getValue(i).asMapObject().getPrimitive("id");
                        idMasterGroup = new DestinyPrimitive(userGoodGroups.getValue(i).asMapObject().getPrimitive("id").asLong());
                    }
                }
                // With no match a new group is saved with the level text as both name and code,
                // under the current parent if there is one, and its id becomes the parent for the
                // next level.
                if (idUserGoodGroup == null) {
                    UserGoodGroup userGoodGroup = new UserGoodGroup(null, context.getDataProvider().getExecutor());
                    userGoodGroup.setName(new DestinyPrimitive(group));
                    userGoodGroup.setCode(new DestinyPrimitive(group));
                    if (idMasterGroup != null) {
                        userGoodGroup.getValues().setParam("id_user_good_group", idMasterGroup);
                    }
                    userGoodGroup.save(context);
                    idMasterGroup = userGoodGroup.id();
                    idUserGoodGroup = userGoodGroup.id();
                }
            }
        }
        return idUserGoodGroup;
    }
    
    /**
     * Dot, comma and bare integer forms of each rate map to one shared id, giving two distinct
     * rate ids in all.
     */
    private static void fillMapVatRate() {
        ConvertSymfoniaData.mapVatRate.setParam("23.00", new DestinyPrimitive(8589934593L));
        ConvertSymfoniaData.mapVatRate.setParam("23,00", new DestinyPrimitive(8589934593L));
        ConvertSymfoniaData.mapVatRate.setParam("23", new DestinyPrimitive(8589934593L));
        ConvertSymfoniaData.mapVatRate.setParam("8.00", new DestinyPrimitive(8589934594L));
        ConvertSymfoniaData.mapVatRate.setParam("8,00", new DestinyPrimitive(8589934594L));
        ConvertSymfoniaData.mapVatRate.setParam("8", new DestinyPrimitive(8589934594L));
    }
    /**
     * Looks up the key's string form and wraps the result in a new DestinyPrimitive; the noise,
     * wet grip and resistance lookups below follow the same pattern.
     */
    private static DestinyPrimitive getIdVatRateByMap(DestinyPrimitive key) {
        return new DestinyPrimitive(ConvertSymfoniaData.mapVatRate.getPrimitive(key.asString()));
    }
    /**
     * Keys are lowercase with no space, the same form getGood cuts out of the noise text, for
     * example "71db".
     */
    private static void fillMapNoise() {
        ConvertSymfoniaData.mapNoise.setParam("65db", new DestinyPrimitive(4294967296000001L));
        ConvertSymfoniaData.mapNoise.setParam("66db", new DestinyPrimitive(4294967296000002L));
        ConvertSymfoniaData.mapNoise.setParam("67db", new DestinyPrimitive(4294967296000003L));
        ConvertSymfoniaData.mapNoise.setParam("68db", new DestinyPrimitive(4294967296000004L));
        ConvertSymfoniaData.mapNoise.setParam("69db", new DestinyPrimitive(4294967296000005L));
        ConvertSymfoniaData.mapNoise.setParam("70db", new DestinyPrimitive(4294967296000006L));
        ConvertSymfoniaData.mapNoise.setParam("71db", new DestinyPrimitive(4294967296000007L));
        ConvertSymfoniaData.mapNoise.setParam("72db", new DestinyPrimitive(4294967296000008L));
        ConvertSymfoniaData.mapNoise.setParam("73db", new DestinyPrimitive(4294967296000009L));
        ConvertSymfoniaData.mapNoise.setParam("74db", new DestinyPrimitive(4294967296000010L));
        ConvertSymfoniaData.mapNoise.setParam("75db", new DestinyPrimitive(4294967296000011L));
        ConvertSymfoniaData.mapNoise.setParam("76db", new DestinyPrimitive(4294967296000012L));
        ConvertSymfoniaData.mapNoise.setParam("77db", new DestinyPrimitive(4294967296000013L));
    }
    private static DestinyPrimitive getIdNoise(DestinyPrimitive key) {
        return new DestinyPrimitive(ConvertSymfoniaData.mapNoise.getPrimitive(key.asString()));
    }
    /**
     * Each grade letter A to G has a long key and a single-letter key mapping to the same id;
     * getGood passes only the last character, so it reaches the single-letter keys.
     */
    private static void fillMapWetGrip() {
        ConvertSymfoniaData.mapWetGrip.setParam("Przyczepność A", new DestinyPrimitive(4294967296000014L));
        ConvertSymfoniaData.mapWetGrip.setParam("Przyczepność B", new DestinyPrimitive(4294967296000015L));
        ConvertSymfoniaData.mapWetGrip.setParam("Przyczepność C", new DestinyPrimitive(4294967296000016L));
        ConvertSymfoniaData.mapWetGrip.setParam("Przyczepność D", new DestinyPrimitive(4294967296000017L));
        ConvertSymfoniaData.mapWetGrip.setParam("Przyczepność E", new DestinyPrimitive(4294967296000018L));
        ConvertSymfoniaData.mapWetGrip.setParam("Przyczepność F", new DestinyPrimitive(4294967296000019L));
        ConvertSymfoniaData.mapWetGrip.setParam("Przyczepność G", new DestinyPrimitive(4294967296000020L));
        ConvertSymfoniaData.mapWetGrip.setParam("A", new DestinyPrimitive(4294967296000014L));
        ConvertSymfoniaData.mapWetGrip.setParam("B", new DestinyPrimitive(4294967296000015L));
        ConvertSymfoniaData.mapWetGrip.setParam("C", new DestinyPrimitive(4294967296000016L));
        ConvertSymfoniaData.mapWetGrip.setParam("D", new DestinyPrimitive(4294967296000017L));
        ConvertSymfoniaData.mapWetGrip.setParam("E", new DestinyPrimitive(4294967296000018L));
        ConvertSymfoniaData.mapWetGrip.setParam("F", new DestinyPrimitive(4294967296000019L));
        ConvertSymfoniaData.mapWetGrip.setParam("G", new DestinyPrimitive(4294967296000020L));
    }
    private static DestinyPrimitive getIdWetGrip(DestinyPrimitive key) {
        return new DestinyPrimitive(ConvertSymfoniaData.mapWetGrip.getPrimitive(key.asString()));
    }
    /**
     * Same layout as the wet grip map, with its own ids for grades A to G.
     */
    private static void fillMapResistance() {
        ConvertSymfoniaData.mapResistance.setParam("Ekonomiczność A", new DestinyPrimitive(4294967296000021L));
        ConvertSymfoniaData.mapResistance.setParam("Ekonomiczność B", new DestinyPrimitive(4294967296000022L));
        ConvertSymfoniaData.mapResistance.setParam("Ekonomiczność C", new DestinyPrimitive(4294967296000023L));
        ConvertSymfoniaData.mapResistance.setParam("Ekonomiczność D", new DestinyPrimitive(4294967296000024L));
        ConvertSymfoniaData.mapResistance.setParam("Ekonomiczność E", new DestinyPrimitive(4294967296000025L));
        ConvertSymfoniaData.mapResistance.setParam("Ekonomiczność F", new DestinyPrimitive(4294967296000026L));
        ConvertSymfoniaData.mapResistance.setParam("Ekonomiczność G", new DestinyPrimitive(4294967296000027L));
        ConvertSymfoniaData.mapResistance.setParam("A", new DestinyPrimitive(4294967296000021L));
        ConvertSymfoniaData.mapResistance.setParam("B", new DestinyPrimitive(4294967296000022L));
        ConvertSymfoniaData.mapResistance.setParam("C", new DestinyPrimitive(4294967296000023L));
        ConvertSymfoniaData.mapResistance.setParam("D", new DestinyPrimitive(4294967296000024L));
        ConvertSymfoniaData.mapResistance.setParam("E", new DestinyPrimitive(4294967296000025L));
        ConvertSymfoniaData.mapResistance.setParam("F", new DestinyPrimitive(4294967296000026L));
        ConvertSymfoniaData.mapResistance.setParam("G", new DestinyPrimitive(4294967296000027L));
    }
    /**
     * Receives the single uppercased letter cut out in getGood.
     */
    private static DestinyPrimitive getIdResistance(DestinyPrimitive key) {
        return new DestinyPrimitive(ConvertSymfoniaData.mapResistance.getPrimitive(key.asString()));
    }
}
