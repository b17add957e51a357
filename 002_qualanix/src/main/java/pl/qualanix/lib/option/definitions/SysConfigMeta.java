/*
 * Declares an empty public class with no fields or methods.
 */
package pl.qualanix.lib.option.definitions;

public class SysConfigMeta {
    
}
