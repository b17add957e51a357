/*
 * Przelewy24 implementation of OnlinePaymentAPI. It sends URL-encoded form posts with Apache
 * HttpClient and turns the URL-encoded replies into a DestinyMap through toMap. paySaleDoc saves
 * an OnlinePayment header, adds one OnlinePaymentPos per sale document settlement that still has a
 * positive amount left, then registers the total through sendRequestForm, using the payment id as
 * the session id. getPaymentUrl builds the payer link from the returned token, verifyTransaction
 * confirms a registered transaction against the saved positions, and testConnection checks the
 * merchant id and CRC. The register, request and verify URLs share one base taken from the
 * przelewy24.sandbox.url property, while testConnection uses przelewy24.secure.url.
 */
package pl.qualanix.business.common.external.api.przelewy24;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.joda.time.DateTime;

import pl.qualanix.business.common.external.api.OnlinePaymentAPI;
import pl.qualanix.business.common.external.api.OnlinePaymentConfig;
import pl.qualanix.business.common.external.api.OnlinePaymentForm;
import pl.qualanix.business.common.external.api.SysConstPaymentOperator;
import pl.qualanix.business.common.options.OnlinePayment;
import pl.qualanix.business.common.options.OnlinePaymentPos;
import pl.qualanix.business.common.options.SaleDoc;
import pl.qualanix.business.common.options.Settlement;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.ComplexResult;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.text.StringJoiner;

public class ApiPrzelewy24 extends OnlinePaymentAPI {

    private static final String PRODUCTION_REGISTER_URL = "https://secure.przelewy24.pl/trnRegister";
    private static final String PRODUCTION_VERIFY_URL = "https://secure.przelewy24.pl/trnVerify";

    public static final String TEST_CONNECTION_URL = System.getProperty("przelewy24.secure.url", "https://secure.przelewy24.pl") + "/testConnection";

    /**
     * These static finals read the system property once, at class load, so setting the property
     * later has no effect on them.
     */
    public static final String REGISTER_CONNECTION_URL = System.getProperty("przelewy24.sandbox.url", "https://sandbox.przelewy24.pl") + "/trnRegister";
    public static final String REQUEST_CONNECTION_URL = System.getProperty("przelewy24.sandbox.url", "https://sandbox.przelewy24.pl") + "/trnRequest";
    public static final String VERIFY_CONNECTION_URL = System.getProperty("przelewy24.sandbox.url", "https://sandbox.przelewy24.pl") + "/trnVerify";
    /**
     * Builds the post body in a fixed order: every form value under its own key, then five
     * numbered fields per product starting at 1, then p24_sign and p24_merchant_id, and finally
     * p24_pos_id if the form lacks one. The whole reply map is added to the result, so that
     * getPaymentUrl can read the token. The casts require an ApiPrzelewy24Config and a
     * Przelewy24Form; other types throw ClassCastException.
     */
    @Override
    public ComplexResult sendRequestForm(OnlinePaymentConfig config, OnlinePaymentForm form) throws IOException{

        List<NameValuePair> params = new ArrayList<NameValuePair>();

       List<String> formFields = form.getValues().getKeysAsList();

       for(String formField : formFields){
           params.add(new BasicNameValuePair(formField, form.getValues().getPrimitiveAsString(formField)));
       }


        DestinyLoggerFactory.getNamedLogger("_destiny_webservice").trace("Przesyłanie formularza Przelewy24" + form.toString());
        ArrayList<DestinyMap> products = form.getProducts().listOfMaps();
        int productIndex = 1;

        for(DestinyMap product : products){

            // Example: the second product yields p24_name_2, p24_description_2, p24_quantity_2,
            // p24_price_2 and p24_number_2.
            params.add(new BasicNameValuePair("p24_name_" + productIndex , product.getPrimitiveAsString("p24_name")));
            params.add(new BasicNameValuePair("p24_description_" + productIndex, product.getPrimitiveAsString("p24_description")));
            params.add(new BasicNameValuePair("p24_quantity_" + productIndex, product.getPrimitiveAsString("p24_quantity")));
            params.add(new BasicNameValuePair("p24_price_" + productIndex, product.getPrimitiveAsString("p24_price")));
            params.add(new BasicNameValuePair("p24_number_" + productIndex, product.getPrimitiveAsString("p24_number")));

            productIndex++;
        }


        params.add(new BasicNameValuePair("p24_sign", ((Przelewy24Form) form).getP24Sign((ApiPrzelewy24Config) config)));
        params.add(new BasicNameValuePair("p24_merchant_id", String.valueOf(((ApiPrzelewy24Config) config).getMerchantId())));

        // A p24_pos_id already present in the form values is kept; otherwise the merchant id
        // doubles as the POS id.
        if(!form.getValues().hasParameter("p24_pos_id"))
            params.add(new BasicNameValuePair("p24_pos_id", String.valueOf(((ApiPrzelewy24Config) config).getMerchantId())));

        HttpPost httpPost = new HttpPost(REGISTER_CONNECTION_URL);

        // The body is encoded as UTF-8 explicitly here, while verifyTransaction and testConnection
        // build the entity without a charset argument.
        httpPost.setEntity(new UrlEncodedFormEntity(params, Charset.forName("UTF-8")));

        // A new client is built on each call, here and in the other request methods.
        HttpClient httpClient = HttpClients.custom().build();

        HttpResponse response = httpClient.execute(httpPost);

        DestinyMap resultMap = toMap(URLEncodedUtils.parse(EntityUtils.toString(response.getEntity()), Charset.forName("UTF-8")));
        // An error field of 0 marks success. Any other value gives a false result that carries the
        // reply's errorMessage.
        ComplexResult result = new ComplexResult(resultMap.getPrimitive("error").asInt() == 0, resultMap.getPrimitiveAsString("errorMessage"));
        result.addToResult(resultMap);

        return result;

    }

    @Override
    public String getPaymentUrl(ComplexResult paymentRequestResult) {

        // Expects the token key that sendRequestForm copied from the reply; the cast assumes it is
        // a DestinyPrimitive.
        DestinyPrimitive token = (DestinyPrimitive) paymentRequestResult.getObj("token");

        // Example: the token abc gives the request URL followed by /abc.
        return REQUEST_CONNECTION_URL + "/" + token.asString();
    }

    /**
     * Returns sendRequestForm's result when the total is positive. Otherwise it sends no request,
     * deletes the header it just saved and returns a false result.
     */
    @Override
    public ComplexResult paySaleDoc(DestinyUserContext context, List<Long> idSaleDoc, OnlinePaymentConfig config, String email, String statusUrl, String urlReturn) throws  IOException, DestinyGlobalException {

        ComplexResult result = new ComplexResult(false);

        DestinyExecutor executor = context.getDataProvider().getExecutor();

        DestinyPrimitive date = new DestinyPrimitive(DateTime.now());
        // PLN currency id
        DestinyPrimitive idCurrency = new DestinyPrimitive(Long.valueOf(8589934593L));

        // The header is saved first because its id is needed as each position's parent and as the
        // session id.
        OnlinePayment onlinePayment = new OnlinePayment(null, executor);

        onlinePayment.setDate(date);
        onlinePayment.setIdCurrency(idCurrency);
        onlinePayment.setIdPaymentOperator(new DestinyPrimitive(Long.valueOf(SysConstPaymentOperator.PRZELEWY_24)));

        onlinePayment.save(context);

        DestinyDecimal totalValue = new DestinyDecimalMutable(0);

        StringJoiner description = new StringJoiner(",");

        for(Long id : idSaleDoc){

            SaleDoc saleDoc = new SaleDoc(null, executor);
            saleDoc.get(id.longValue());

            Settlement settlementDAO = new Settlement(null, executor);

            // settlement linked to the sale document option
            settlementDAO.getFirstByIdOptionIdRow(context.manager, new DestinyPrimitive(Long.valueOf(SaleDoc.ID_OPTION)), new DestinyPrimitive(id));

            // Documents with nothing left to pay (zero or less) are skipped, so they add neither a
            // position nor a number to the description.
            if(settlementDAO.getLeftValue().asDD().lessOrEqualThan(0))
                continue;

            // Example: left values of 100.00 and 23.45 give a total of 123.45, and the two
            // settlement numbers are joined by a comma.
            totalValue.add(settlementDAO.getLeftValue().asDD());
            description.add(settlementDAO.number().asString());

            OnlinePaymentPos paymentPos = new OnlinePaymentPos(null, executor);
            paymentPos.setIdOnlinePayment(onlinePayment.id());
            paymentPos.setValue(settlementDAO.getLeftValue());
            paymentPos.setIdSettlement(settlementDAO.id());

            paymentPos.save(context);

        }

        // Only a positive total is registered.
        if(totalValue.biggerThan(0)){
            Przelewy24Form form =  new Przelewy24Form();

            form.setP24SessionId(new DestinyPrimitive(onlinePayment.id()));

            // amount in grosze
            int amount = totalValue.multiply(100).getValue().intValue();

            // Example: a total of 123.45 becomes 12345 through multiply(100) and intValue. The
            // same integer is sent as the amount and as the single product's value.
            form.setP24Amount(new DestinyPrimitive(Integer.valueOf(amount)));
            form.setP24Currency(new DestinyPrimitive("PLN"));
            form.setP24Description(new DestinyPrimitive(description.toString()));
            form.setP24Email(new DestinyPrimitive(email));
            form.setP24Country(new DestinyPrimitive("PL"));
            form.setP24UrlReturn(new DestinyPrimitive(urlReturn));
            form.setP24ApiVersion(new DestinyPrimitive("3.2"));
            // One product line stands for the whole payment and carries the full amount.
            form.addProduct("Zapłata", "",  1, amount, 1);
            form.setP24UrlStatus(new DestinyPrimitive(statusUrl));

            result = sendRequestForm(config, form);
        } else
            onlinePayment.delete(context);

           return result;
    }
    /**
     * Rebuilds the amount from the stored positions, so it matches the registered amount only
     * while those positions are unchanged. The sign is a checksum over session id, order id,
     * amount, PLN and CRC joined by vertical bars. Example: session 7, order 55 and amount 12345
     * give 7|55|12345|PLN followed by a bar and the CRC. Only the success flag and errorMessage
     * are returned; the rest of the reply is dropped.
     */
    public ComplexResult verifyTransaction(DestinyUserContext context, OnlinePaymentConfig config, OnlinePayment onlinePayment) throws IOException, DestinyGlobalException{

        String merchantId = String.valueOf(((ApiPrzelewy24Config) config).getMerchantId());

        HttpPost httpPost = new HttpPost(VERIFY_CONNECTION_URL);

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("p24_merchant_id", merchantId));
        // The POS id equals the merchant id, matching the default used in sendRequestForm.
        params.add(new BasicNameValuePair("p24_pos_id", merchantId));

        // The session id is the online payment id, the same value paySaleDoc set on the form.
        params.add(new BasicNameValuePair("p24_session_id", onlinePayment.id().asString()));

        DestinyDecimal totalAmount = new DestinyDecimalMutable(0);

        List<OnlinePaymentPos> positions = onlinePayment.positions();

        for(OnlinePaymentPos position : positions)
           totalAmount.add(position.value().asDD());

        // Same grosze conversion as paySaleDoc; for example, 123.45 is sent as 12345.
        int amount = totalAmount.multiply(100).getValue().intValue();

        params.add(new BasicNameValuePair("p24_amount", String.valueOf(amount) ));
        params.add(new BasicNameValuePair("p24_currency", "PLN"));
        params.add(new BasicNameValuePair("p24_order_id",  onlinePayment.transactionIdent().asString()));

        StringJoiner stringToHash = new StringJoiner("|");
        stringToHash.add(onlinePayment.id().asString());
        stringToHash.add(onlinePayment.transactionIdent().asString());
        stringToHash.add(String.valueOf(amount));
        stringToHash.add("PLN");
        stringToHash.add(((ApiPrzelewy24Config) config).getCRC());

        String sign = new ChecksumUtils().getChecksumFullLength(stringToHash.toString(), 0);

        params.add(new BasicNameValuePair("p24_sign", sign));

        httpPost.setEntity(new UrlEncodedFormEntity(params));

        HttpClient httpClient = HttpClients.custom().build();

        HttpResponse response = httpClient.execute(httpPost);

        DestinyMap resultMap = toMap(URLEncodedUtils.parse(EntityUtils.toString(response.getEntity()), Charset.forName("UTF-8")));
        ComplexResult result = new ComplexResult(resultMap.getPrimitive("error").asInt() == 0, resultMap.getPrimitiveAsString("errorMessage"));

        return result;
    }


    /**
     * Static credential check. It signs the merchant id and CRC joined by a vertical bar and posts
     * the merchant id, POS id and sign. Success means the reply's error field is 0.
     */
    public static ComplexResult testConnection(ApiPrzelewy24Config config) throws IOException {

        String merchantId = String.valueOf(config.getMerchantId());
        String sign = new ChecksumUtils().getChecksumFullLength(merchantId + "|" +config.getCRC(), 0);

        HttpPost httpPost = new HttpPost(TEST_CONNECTION_URL);


        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("p24_merchant_id", merchantId));
        params.add(new BasicNameValuePair("p24_pos_id", merchantId));
        params.add(new BasicNameValuePair("p24_sign", sign));

        httpPost.setEntity(new UrlEncodedFormEntity(params));

        HttpClient httpClient = HttpClients.custom().build();

        HttpResponse response = httpClient.execute(httpPost);

        DestinyMap resultMap = toMap(URLEncodedUtils.parse(EntityUtils.toString(response.getEntity()), Charset.forName("UTF-8")));
        ComplexResult result = new ComplexResult(resultMap.getPrimitive("error").asInt() == 0, resultMap.getPrimitiveAsString("errorMessage"));

        return result;
    }

    public static void main(String [] args) throws IOException {

    }


    /**
     * Values stay string primitives, so callers convert them where needed, as with asInt on error.
     */
    private static DestinyMap toMap(List<NameValuePair> nameValuePairs){
        DestinyMap resultMap = new DestinyMap();

        for(NameValuePair nameValuePair : nameValuePairs)
            resultMap.setParam(nameValuePair.getName(), new DestinyPrimitive(nameValuePair.getValue()));


        return resultMap;
    }
}
