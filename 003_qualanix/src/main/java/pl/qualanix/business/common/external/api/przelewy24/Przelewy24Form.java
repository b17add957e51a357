/*
 * Wraps a Przelewy24 payment form: each accessor pair reads or writes one "p24_"-prefixed entry in
 * the inherited values map, and addProduct appends item maps to the inherited products list.
 * getP24Sign builds the request signature from the session id, amount and currency already stored
 * in the form, plus the merchant id and CRC key taken from an ApiPrzelewy24Config. The signature
 * is only returned, so a caller that wants it sent has to pass it on to setP24Sign after the
 * signed fields are final.
 */
package pl.qualanix.business.common.external.api.przelewy24;

import pl.qualanix.business.common.external.api.OnlinePaymentForm;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.text.StringJoiner;

public class Przelewy24Form extends OnlinePaymentForm {

    /**
     * Reads the form's own "p24_merchant_id" entry; getP24Sign does not use this value and takes
     * the merchant id from the config instead, so the two must be kept equal by whoever fills the
     * form.
     */
    public DestinyPrimitive p24MerchantId() {
        
        return values.getPrimitive("p24_merchant_id");
    }
    
    /**
     * Like every setter here, it writes straight into the inherited values map under its fixed
     * key, with no checking or conversion of the given primitive.
     */
    public void setP24MerchantId(DestinyPrimitive value) {
        
        values.setParam("p24_merchant_id", value);
    }
    
    public DestinyPrimitive p24PosId() {
        
        return values.getPrimitive("p24_pos_id");
    }
    
    public void setP24PosId(DestinyPrimitive value) {
        
        values.setParam("p24_pos_id", value);
    }
    
    public DestinyPrimitive p24SessionId() {
        
        return values.getPrimitive("p24_session_id");
    }
    
    public void setP24SessionId(DestinyPrimitive value) {
        
        values.setParam("p24_session_id", value);
    }
    
    /**
     * The amount is kept as a DestinyPrimitive and is read with asString() when signing, so the
     * signature covers exactly the text form of whatever was stored here.
     */
    public DestinyPrimitive p24Amount() {
        
        return values.getPrimitive("p24_amount");
    }
    
    public void setP24Amount(DestinyPrimitive value) {
        
        values.setParam("p24_amount", value);
    }
    
    public DestinyPrimitive p24Currency() {
        
        return values.getPrimitive("p24_currency");
    }
    
    public void setP24Currency(DestinyPrimitive value) {
        
        values.setParam("p24_currency", value);
    }
    
    public DestinyPrimitive p24Description() {
        
        return values.getPrimitive("p24_description");
    }
    
    public void setP24Description(DestinyPrimitive value) {
        
        values.setParam("p24_description", value);
    }
    
    public DestinyPrimitive p24Email() {
        
        return values.getPrimitive("p24_email");
    }
    
    public void setP24Email(DestinyPrimitive value) {
        
        values.setParam("p24_email", value);
    }
    
    public DestinyPrimitive p24Client() {
        
        return values.getPrimitive("p24_client");
    }

    public void setP24Client(DestinyPrimitive value) {
        
        values.setParam("p24_client", value);
    }
    
    public DestinyPrimitive p24Address() {
        
        return values.getPrimitive("p24_address");
    }
    
    public void setP24Address(DestinyPrimitive value) {
        
        values.setParam("p24_address", value);
    }
    
    public DestinyPrimitive p24Zip() {
        
        return values.getPrimitive("p24_zip");
    }
    
    public void setP24Zip(DestinyPrimitive value) {
        
        values.setParam("p24_zip", value);
    }

    public DestinyPrimitive p24City() {
        
        return values.getPrimitive("p24_city");
    }


    public void setP24City(DestinyPrimitive value) {
        
        values.setParam("p24_city", value);
    }
    
    public DestinyPrimitive p24Country() {
        
        return values.getPrimitive("p24_country");
    }

    public void setP24Country(DestinyPrimitive value) {
        
        values.setParam("p24_country", value);
    }
    
    public DestinyPrimitive p24Phone() {
        
        return values.getPrimitive("p24_phone");
    }

    public void setP24Phone(DestinyPrimitive value) {
        
        values.setParam("p24_phone", value);
    }
    
    public DestinyPrimitive p24Language() {
        
        return values.getPrimitive("p24_language");
    }

    public void setP24Language(DestinyPrimitive value) {
        
        values.setParam("p24_language", value);
    }
    
    public DestinyPrimitive p24Method() {
        
        return values.getPrimitive("p24_method");
    }

    public void setP24Method(DestinyPrimitive value) {
        
        values.setParam("p24_method", value);
    }
    
    public DestinyPrimitive p24UrlReturn() {
        
        return values.getPrimitive("p24_url_return");
    }

    public void setP24UrlReturn(DestinyPrimitive value) {
        
        values.setParam("p24_url_return", value);
    }
    public DestinyPrimitive p24UrlStatus() {
        
        return values.getPrimitive("p24_url_status");
    }

    public void setP24UrlStatus(DestinyPrimitive value) {
        
        values.setParam("p24_url_status", value);
    }
    
    public DestinyPrimitive p24TimeLimit() {
        
        return values.getPrimitive("p24_time_limit");
    }

    public void setP24TimeLimit(DestinyPrimitive value) {
        
        values.setParam("p24_time_limit", value);
    }

    public DestinyPrimitive p24WaitForResult() {
        
        return values.getPrimitive("p24_wait_for_result");
    }

    public void setP24WaitForResult(DestinyPrimitive value) {
        
        values.setParam("p24_wait_for_result", value);
    }
    
    public DestinyPrimitive p24Channel() {
        
        return values.getPrimitive("p24_channel");
    }

    public void setP24Channel(DestinyPrimitive value) {
        
        values.setParam("p24_channel", value);
    }
    
    public DestinyPrimitive p24Shipping() {
        
        return values.getPrimitive("p24_shipping");
    }

    public void setP24Shipping(DestinyPrimitive value) {
        
        values.setParam("p24_shipping", value);
    }
    
    public DestinyPrimitive p24TransferLabel() {
        
        return values.getPrimitive("p24_transfer_label");
    }

    public void setP24TransferLabel(DestinyPrimitive value) {
        
        values.setParam("p24_transfer_label", value);
    }
    
    public DestinyPrimitive p24ApiVersion() {
        
        return values.getPrimitive("p24_api_version");
    }

    public void setP24ApiVersion(DestinyPrimitive value) {
        
        values.setParam("p24_api_version", value);
    }

    /**
     * Holds whatever was last passed to setP24Sign; it is not computed or refreshed from
     * getP24Sign, so changing a signed field afterwards leaves a stale value here.
     */
    public DestinyPrimitive p24Sign() {
        
        return values.getPrimitive("p24_sign");
    }

    public void setP24Sign(DestinyPrimitive value) {
        
        values.setParam("p24_sign", value);
    }
    
    public DestinyPrimitive p24Encoding() {
        
        return values.getPrimitive("p24_encoding");
    }

    public void setP24Encoding(DestinyPrimitive value) {
        
        values.setParam("p24_encoding", value);
    }
    
    /**
     * Each call adds one more product map to the inherited products list, even when an identical
     * product was added before; price and quantity are plain ints and are not checked for zero or
     * negative values.
     */
    public void addProduct(String name, String description, int quantity, int price, int number) {
        
        DestinyMap product = new DestinyMap();

        // The per-product keys carry no position index, so every map in the list uses the same key
        // names and the entries are told apart only by their place in the list.
        product.setParam("p24_name", new DestinyPrimitive(name));
        product.setParam("p24_description", new DestinyPrimitive(description));
        product.setParam("p24_quantity", new DestinyPrimitive(quantity));
        product.setParam("p24_price", new DestinyPrimitive(price));
        product.setParam("p24_number", new DestinyPrimitive(number));
        
        products.add(product);
    }
    
    /**
     * Session id, amount and currency must already be set on the form before this is called,
     * because their stored values are read here and go into the hashed text.
     */
    public String getP24Sign(ApiPrzelewy24Config config) {
        
        // The parts are added in a fixed order (session id, merchant id, amount, currency, CRC)
        // with "|" as separator, e.g. session "s1", merchant 1000, amount 2500, currency "PLN" and
        // CRC "k" give "s1|1000|2500|PLN|k"; changing this order changes the checksum.
        StringJoiner stringToHash = new StringJoiner("|");
        stringToHash.add(p24SessionId().asString());
        stringToHash.add(String.valueOf(config.getMerchantId()));
        stringToHash.add(p24Amount().asString());
        stringToHash.add(p24Currency().asString());
        stringToHash.add(config.getCRC());

        ChecksumUtils checksum = new ChecksumUtils();
        
        // A new ChecksumUtils is created on each call, and the joined text is passed to
        // getChecksumFullLength with 0 as its second argument.
        return checksum.getChecksumFullLength(stringToHash.toString(), 0);
    }
}
