/*
 * Reuses TestAssert unchanged so that pricing tests can call its checks under this name.
 */
package pl.qualanix.business.common.test.pricing;

import pl.qualanix.business.common.test.TestAssert;

public class PricingTestAssert extends TestAssert {

}
