/*
 * Przelewy24 credentials. The merchant id is sent as p24_merchant_id and as the default
 * p24_pos_id. The CRC is the last element of the string that verifyTransaction and testConnection
 * hash into p24_sign. Both fields can be changed through setters.
 */
package pl.qualanix.business.common.external.api.przelewy24;

import pl.qualanix.business.common.external.api.OnlinePaymentConfig;

public class ApiPrzelewy24Config extends OnlinePaymentConfig {
    private int merchantId;
    private String CRC;

    public ApiPrzelewy24Config(int merchantId, String CRC){
        this.merchantId = merchantId;
        this.CRC = CRC;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public String getCRC() {
        return CRC;
    }

    public void setCRC(String CRC) {
        this.CRC = CRC;
    }


}
