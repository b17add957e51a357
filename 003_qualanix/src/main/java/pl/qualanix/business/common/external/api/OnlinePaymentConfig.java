/*
 * Empty base type for provider settings, downcast by ApiPrzelewy24.
 */
package pl.qualanix.business.common.external.api;

public class OnlinePaymentConfig {
}
