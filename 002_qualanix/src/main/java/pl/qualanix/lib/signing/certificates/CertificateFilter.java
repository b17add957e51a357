/*
 * Predicate that CertificateKeyStoreManager.getCertificates applies to each certificate in the
 * store.
 */
package pl.qualanix.lib.signing.certificates;

import java.security.cert.Certificate;

public interface CertificateFilter
{
    public boolean accept(Certificate cert);
}
