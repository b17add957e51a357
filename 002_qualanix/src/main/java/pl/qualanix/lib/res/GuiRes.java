/*
 * Declares GuiRes, a public class with no fields or methods.
 */
package pl.qualanix.lib.res;

public class GuiRes {
}
