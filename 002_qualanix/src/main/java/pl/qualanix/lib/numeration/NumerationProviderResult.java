/*
 * Carries back from getNumber the numeration and whether its number changed.
 */
package pl.qualanix.lib.numeration;

public class NumerationProviderResult {
    public Numeration numeration;
    public Boolean numerationChanged;
}
