/*
 * Log levels of a DebugItem, where NONE is the level of an item never given one.
 */
package landevo;

public enum DebugType
{
    NONE      ,
    DEBUG     ,
    ERROR     ,
    INFO      
}
