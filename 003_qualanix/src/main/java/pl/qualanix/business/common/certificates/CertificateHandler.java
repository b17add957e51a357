/*
 * Lists the X.509 certificates in the Windows "MY" key store and returns them as a map of
 * certificate value maps keyed by running numbers. Both entry points, beforeSelect in the option
 * flow and handleThinConnector for thin-client requests, go through getCertificates. Each call of
 * getCertificates creates a new CertificateKeyStoreManager and converts every certificate with
 * getBusinessCertificate. Signing, encoding and algorithm failures are rethrown as
 * DestinyGlobalException carrying error 9 and the original cause.
 */
package pl.qualanix.business.common.certificates;

import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;
import java.util.List;

import pl.qualanix.business.common.options.Certificate;
import pl.qualanix.enums.KeyStoreType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseThinClientLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.signing.certificates.CertificateKeyStoreManager;
import pl.qualanix.lib.signing.certificates.CertificateUtils;
import pl.qualanix.lib.signing.exceptions.SignException;
import pl.qualanix.lib.sockets.BaseSocket;

public class CertificateHandler extends BaseThinClientLiveOptionHandler{

    /**
     * Builds a Certificate option with neither a data map nor an executor and fills it from the
     * X.509 fields. The subject name comes from the subject DN through
     * Certificate.getSubjectNameFromCN. Issuer and subject are the X500 principal names.
     * Thumbprint and key usage come from CertificateUtils, which is where the two checked
     * exceptions arise.
     */
    protected Certificate getBusinessCertificate(String alias, X509Certificate x509Certificate) throws NoSuchAlgorithmException, CertificateEncodingException {
        Certificate certificate = new Certificate((DestinyMap) null, null);

        certificate.setAlias(new DestinyPrimitive(alias));
        certificate.setSubjectName(Certificate.getSubjectNameFromCN(x509Certificate.getSubjectDN().getName()));
        certificate.setValidFrom(new DestinyPrimitive(x509Certificate.getNotBefore()));
        certificate.setValidTo(new DestinyPrimitive(x509Certificate.getNotAfter()));
        certificate.setSerialNumber(new DestinyPrimitive(x509Certificate.getSerialNumber()));
        certificate.setThumbprint(new DestinyPrimitive(CertificateUtils.getThumbPrint(x509Certificate)));
        certificate.setIssuedBy(new DestinyPrimitive(x509Certificate.getIssuerX500Principal().getName()));
        certificate.setSubject(new DestinyPrimitive(x509Certificate.getSubjectX500Principal().getName()));
        certificate.setKeyUsage(new DestinyPrimitive(CertificateUtils.getKeyUsageAsString(x509Certificate)));

        return certificate;
    }

    @Override
    public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {
        getCertificates(response);
        return false;
    }

    public HandlerResponse getCertificates(HandlerResponse response) throws DestinyGlobalException {
        if (response == null){
            response = new HandlerResponse();
        }
        DestinyMap responseData = new DestinyMap();
        CertificateKeyStoreManager certificateKeyStoreManager = new CertificateKeyStoreManager();
        certificateKeyStoreManager.setKeyStoreType(KeyStoreType.WINDOWS_KEYSTORE_MY);
        try {
            // Keys start at 1 and go up by one per certificate, in the order the manager returns
            // them. For example, three certificates give keys "1", "2" and "3", and an empty store
            // gives an empty map.
            int id = 1;
            List<X509Certificate> certificates = certificateKeyStoreManager.getAllX509Certificates();
            for(X509Certificate cert: certificates){
                Certificate businessCertificate = getBusinessCertificate(certificateKeyStoreManager.getAliasForCertificate(cert), cert);
                responseData.setParam(String.valueOf(id++),businessCertificate.getValues());
            }

        } catch (SignException e) {
            // All three catch blocks map to the same error code 9, with the cause attached.
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9,e));
        } catch (CertificateEncodingException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9,e));
        } catch (NoSuchAlgorithmException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(9,e));
        }
        // Replaces any data already in the response instead of merging with it.
        response.data = responseData;
        return response;
    }

    @Override
    public HandlerResponse handleThinConnector(DestinyMessage message, BaseSocket socket, Long idCompany) throws DestinyGlobalException {
        // Passing null makes getCertificates create a new HandlerResponse for this reply.
        HandlerResponse resp = getCertificates(null);
        resp.setDontAddSuccessToResponse(true);
        return resp;
    }
}
