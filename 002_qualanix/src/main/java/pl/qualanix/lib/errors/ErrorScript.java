/*
 * Error for script failures; its details carry the script's name and full text.
 */
package pl.qualanix.lib.errors;

public class ErrorScript extends Error
{

    private String scriptName;
    private String scriptText;

    public ErrorScript(String errorDetails)
    {
        super(errorDetails);
    }

    @Override
    protected int getErrorCode()
    {
        return ErrorCode.SCRIPT;
    }

    /**
     * The name and text kept here are printed by getDetails below the base details.
     */
    public ErrorScript(Throwable e, String scriptName, String scriptText)
    {
        super(e);
        this.scriptName = scriptName;
        this.scriptText = scriptText;
        this.errorCode = ErrorCode.SCRIPT;
    }

    /**
     * Appends a dashed separator, the script name, another separator and then the script text.
     * When built from a string alone, the name and text are null and print as "null".
     */
    @Override
    public String getDetails()
    {
        String s = super.getDetails();
        s     += "\n";
        s     += "-------------------------";
        s     += "\n";
        s     += "Nazwa skryptu: " + this.scriptName;
        s     += "\n";
        s     += "-------------------------";
        s     += "\n";
        s     += "Skrypt:";
        s     += "\n";
        s     += this.scriptText;
        return s;
    }
    
}
