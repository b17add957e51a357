/*
 * One typed option of ConfigFile: its type tag, its name, and an mValue holding an Integer,
 * Boolean or String to match mType. Init parses the three text fields read from a config line.
 * CreateLineForWrite produces the line that Save writes, in the same type, name, value order that
 * Init reads back.
 */
package lorretix;

public final class ConfigFileItem
{
    public ConfigFileItemType mType;
    public String             mName;
    public Object             mValue;
            
    // =========================================================================
    // Public Methods
    // =========================================================================
    public ConfigFileItem()
    {
        mType    = ConfigFileItemType.NONE;
        mName    = "";
        // mValue stays null until Init or a ConfigFile setter assigns it.
        mValue = null;
    }
   
    // -------------------------------------------------------------------------
    // Returns false for an unknown type name
    // -------------------------------------------------------------------------
    public boolean Init(String typeStr, String optionName, String valueStr)
    {
        // The name is set even when the type name is unknown and Init returns false.
        mName = optionName;
        
        switch(typeStr)
        {
            case "int":
            {
                mType = ConfigFileItemType.INT;
                // Integer.parseInt throws NumberFormatException for text such as "eighty", and
                // mType has already been set to INT when it does.
                mValue =  Integer.parseInt(valueStr);
                return true;
            }
            
            case "boolean":
            {
                mType = ConfigFileItemType.BOOLEAN;
                // parseBoolean never throws: only "true", in any letter case, gives true, and
                // anything else, such as "yes", gives false.
                mValue = Boolean.parseBoolean(valueStr);
                return true;
            } 
            
            // Type names are case-sensitive, so "string" or "Int" fall through to the default
            // branch.
            case "String":
            {
                mType = ConfigFileItemType.STRING;
                mValue = valueStr;
                return true;
            }
            
            default: return false;
        }
    }
    
    // -------------------------------------------------------------------------
    // Tab separated line: type, name, value; empty for NONE
    // -------------------------------------------------------------------------
    public String CreateLineForWrite()
    {
        String line = "";
        
        // Each typed branch calls mValue.toString, so a typed item needs a non-null value at this
        // point.
        switch(mType)
        {
            case INT    : 
            {
                // For example, an int option named port with value 80 gives "int\tport\t80\r\n".
                line = "int\t" + mName + "\t" + mValue.toString() + "\r\n"; 
                break;
            }
            case BOOLEAN: 
            {
                line = "boolean\t" + mName + "\t" + mValue.toString() + "\r\n"; 
                break;
            }
            case STRING : 
            {
                line = "String\t" + mName + "\t" + mValue.toString() + "\r\n"; 
                break;
            }
            default:
            {
                break;
            }
        }

        return line;
    }
}
