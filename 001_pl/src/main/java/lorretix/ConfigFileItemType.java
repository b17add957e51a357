/*
 * Value types of a config option, where NONE marks an item that was never initialized and that
 * Save skips.
 */
package lorretix;

public enum ConfigFileItemType
{
    NONE,
    INT,
    BOOLEAN,
    STRING
};
