/*
 * Certificate holds the descriptive fields of a stored certificate record (thumbprint, subject,
 * issuer, validity range, key usage, alias) in the inherited values map, each read and written
 * under its own key. getSubjectNameFromCN takes the common name out of a comma-separated
 * distinguished name string.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Certificate extends DestinyOption {

    public Certificate(DestinyMap ds, DestinyExecutor executor) {

        super(ds, executor);
    }

    /**
     * Alternative constructor that takes an executor and a record id instead of a map; unlike the
     * map-based one, it may throw DestinyGlobalException.
     */
    public Certificate(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {

        super(executor, id);
    }

    public DestinyPrimitive thumbprint() {

        return values.getPrimitive("thumbprint");
    }

    public void setThumbprint(DestinyPrimitive value) {

        values.setParam("thumbprint", value);
    }


    public DestinyPrimitive privateKeyAvailable() {

        return values.getPrimitive("private_key_available");
    }

    public void setPrivateKeyAvailable(DestinyPrimitive value) {

        values.setParam("private_key_available", value);
    }


    public DestinyPrimitive subject() {

        return values.getPrimitive("subject");
    }

    public void setSubject(DestinyPrimitive value) {

        values.setParam("subject", value);
    }


    public DestinyPrimitive validFrom() {

        return values.getPrimitive("valid_from");
    }

    public void setValidFrom(DestinyPrimitive value) {

        values.setParam("valid_from", value);
    }


    public DestinyPrimitive keyUsage() {

        return values.getPrimitive("key_usage");
    }

    public void setKeyUsage(DestinyPrimitive value) {

        values.setParam("key_usage", value);
    }


    public DestinyPrimitive issuedBy() {

        return values.getPrimitive("issued_by");
    }

    public void setIssuedBy(DestinyPrimitive value) {

        values.setParam("issued_by", value);
    }


    public DestinyPrimitive serialNumber() {

        return values.getPrimitive("serial_number");
    }

    public void setSerialNumber(DestinyPrimitive value) {

        values.setParam("serial_number", value);
    }


    public DestinyPrimitive validTo() {

        return values.getPrimitive("valid_to");
    }

    public void setValidTo(DestinyPrimitive value) {

        values.setParam("valid_to", value);
    }


    public DestinyPrimitive alias() {

        return values.getPrimitive("alias");
    }

    public void setAlias(DestinyPrimitive value) {

        values.setParam("alias", value);
    }


    public DestinyPrimitive subjectName() {

        return values.getPrimitive("subject_name");
    }

    public void setSubjectName(DestinyPrimitive value) {

        values.setParam("subject_name", value);
    }

    @Override
    public String getOptionName() {
        return "certificate";
    }

    /**
     * Splits the input on commas and trims each part. It returns the text after the first three
     * characters of the first part that starts with "CN" and is longer than two characters, so
     * "O=Org, CN=Example Signer" gives "Example Signer". When no part qualifies, the whole input
     * is returned unchanged. A comma inside a value also splits it.
     */
    public static DestinyPrimitive getSubjectNameFromCN(String name){

        String[] table = name.split(",");
        for (String row : table){
            row = row.trim();
            if (row.length()>2 && row.substring(0, 2).equals("CN")){
                // substring(3) skips "CN" and the separator after it; a part of exactly three
                // characters yields an empty name.
                return new DestinyPrimitive(row.substring(3,row.length()).trim());
            }
        }
        return new DestinyPrimitive(name);
    }

}
