/*
 * Holds what a web method sends back: a JSON object, an HTML page, a byte download or a map of
 * result data, along with a message, an error flag and an HTTP status. getMessage builds the body
 * text and getContentType picks the matching type. The setters that return this can be chained,
 * for example setError(true).setMessage("ERROR").
 */
package pl.qualanix.base.webservice.methods;

import org.jboss.netty.handler.codec.http.HttpResponseStatus;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;

public class DestinyWebServiceResult {

    private DestinyObject jsonResult = null;

    private String	bytesFilename = "";
    private String html = "";
    private String message = "";
    /**
     * The status stays 200 OK unless it is set explicitly; the error flag changes only result_code
     * in the body.
     */
    private HttpResponseStatus responseStatus = HttpResponseStatus.OK;
    private boolean	error = false;
    private DestinyMap	resultData;

    private byte[]	bytes;


    public DestinyWebServiceResult setResponseStatus(HttpResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
        return this;
    }

    public DestinyObject getJsonResult() {
        return jsonResult;
    }

    public void setJsonResult(DestinyObject jsonResult) {
        this.jsonResult = jsonResult;
    }

    public DestinyWebServiceResult setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Wraps the given object under the key "result" and replaces any earlier result data. For
     * example, a map {a:1} becomes {result:{a:1}}, and getMessage later adds result_code beside
     * it.
     */
    public DestinyWebServiceResult setResultData(DestinyObject resultData) {
        this.resultData = new DestinyMap();
        this.resultData.setParam("result", resultData);
        return this;
    }

    /**
     * Clears the result data so an HTML result never carries an earlier map.
     */
    public DestinyWebServiceResult setResultHtml(String html) {
        this.resultData = null;
        this.html = html;
        return this;
    }

    /**
     * Picks the body in this order: jsonResult, serialized with no result_code; then non-empty
     * html, returned raw; then resultData or, if there is none, a map holding the message under
     * "result". The map also gets result_code 1 for an error and 0 otherwise. For example,
     * setError(true).setMessage("ERROR") gives result "ERROR" with result_code 1. The replaceAll
     * starts each key that follows a comma on a new line with one space, so ,"b" becomes a comma,
     * a newline, a space and then "b".
     */
    public String getMessage() {

        if(this.jsonResult != null) {
            DestinyMessageSerializer serializer = new DestinyMessageSerializer();
            String serialized = serializer.serialize(this.jsonResult);
            serialized = serialized.replaceAll(",\"", ",\n \"");
            return serialized;
        }

        if(!"".equals(this.html)) {
            return this.html;
        }

        // The map is created once and kept in the field, so calling this again reuses it and
        // simply overwrites result_code.
        if(this.resultData == null) {
            this.resultData = new DestinyMap();
            this.resultData.setStringParam("result", message);
        }

        if(this.error) {
            this.resultData.setNumericParam("result_code", 1);
        } else {
            this.resultData.setNumericParam("result_code", 0);
        }

        DestinyMessageSerializer serializer = new DestinyMessageSerializer();
        String serialized = serializer.serialize(this.resultData);
        serialized = serialized.replaceAll(",\"", ",\n \"");
        return serialized;
    }

    public boolean isHtml() {
        return !this.html.isEmpty();
    }

    public boolean isByte() {
        // A null or empty array both count as no bytes.
        return !(bytes == null || bytes.length <= 0);
    }

    public HttpResponseStatus getResponseStatus() {
        return responseStatus;
    }

    /**
     * Bytes are checked before html, so a result that has both is sent as
     * application/octet-stream. getMessage does not look at bytes at all.
     */
    public String getContentType() {

        if(this.jsonResult != null) {
            return "application/json";
        }

        if(isByte()) {
            return "application/octet-stream";
        }

        if(isHtml()) {
            return "text/html";
        }

        return "text/plain";
    }

    public String getBytesFilename() {
        return bytesFilename;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes, String filename) {
        setBytes(bytes);
        bytesFilename = filename;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes;
    }

    public DestinyWebServiceResult setError(boolean error) {
        this.error = error;
        return this;
    }

}
