/*
 * Webservice at /import that parses an XML document into an import document and can store it as an
 * order-sale document. The import definition named by _import_def selects the EDI schema, which
 * supplies the parser and its options. When _import_type is order_sale_doc, the parsed document is
 * converted, saved and reloaded, and its values become the single result row. Any other type
 * returns an empty array. main is a standalone helper that works only on local files.
 */
package pl.qualanix.business.common.webservice_new;

import com.google.common.io.BaseEncoding;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

import pl.qualanix.base.webservice_new.WebserviceMethod;
import pl.qualanix.base.webservice_new.WebserviceNewMethod;
import pl.qualanix.base.webservice_new.WebserviceRequest;
import pl.qualanix.base.webservice_new.WebserviceResponse;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.importparser.ImportDoc;
import pl.qualanix.business.common.importparser.ParseToOrderSaleDoc;
import pl.qualanix.business.common.importparser.ParserOptions;
import pl.qualanix.business.common.importparser.XMLParser;
import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.utils.io.IOUtils;

@WebserviceMethod(path = "/import") //?_document_xml=..&_import_def=x
public class WMImportDocument extends WebserviceNewMethod {

    @Override
    protected WebserviceResponse process(WebserviceRequest request) throws Exception {
        DestinyPrimitive idSysFileImport = request.parameters().getPrimitive("_import_def");
        SysFileImport sysFileImport = new SysFileImport(null, request.getContext().getDataProvider().getExecutor());
        sysFileImport.get(idSysFileImport);
        XMLParser xmlParser = EdiParserUtils.getXMLParser(sysFileImport.idEdiSchema());
        ParserOptions options = EdiParserUtils.getParserOptions(sysFileImport.idEdiSchema());
        // Options from the schema are adjusted with the import definition, and the returned object
        // replaces the original reference.
        options = EdiParserUtils.prepareOptions(options, sysFileImport);
        String xml = request.getDocument("_document_xml");
        DestinyArray resultRows = new DestinyArray();
        // getBytes() without a charset encodes the text with the platform default encoding before
        // parsing.
        ImportDoc importDoc = xmlParser.prepareDoc(xml.getBytes(), request.getContext(), options);


            if (request.getTextParam("_import_type").equals("order_sale_doc")) {
                OrderSaleDoc orderSaleDoc = ParseToOrderSaleDoc.parse(request.getContext(), importDoc);
                // The reload after save makes the returned row reflect the record as stored, not
                // the in-memory parse result.
                orderSaleDoc.save(request.getContext());                orderSaleDoc.reload();                resultRows.add(orderSaleDoc.getValues());            }



        return new WebserviceResponse(resultRows);
    }

    /**
     * Base64-encodes a JSON filter text, URL-encodes the result with UTF-8, prints it and writes
     * it to a file. It then writes a second file from base64-decoding that string.
     */
    public static void main(String[] args) throws IOException {
        IOUtils.getStringFromFile(new File("X:\\html\\order.xml"));
        String base64Xml2 = BaseEncoding.base64().encode("[{\"kind\":\"and\",\"items\":[{\"fieldname\":\"good_code\",\"comparison\":\"\\u003d\",\"value\":\"1234\"}]}]".getBytes());
        base64Xml2 = URLEncoder.encode(base64Xml2, "UTF-8");
        System.out.println(base64Xml2);
        IOUtils.writeStringToFile(base64Xml2, new File("X:\\html\\order.base64"));
        IOUtils.writeStringToFile(new String(BaseEncoding.base64().decode(base64Xml2)), new File("X:\\html\\order.xml2"));
    }
}
