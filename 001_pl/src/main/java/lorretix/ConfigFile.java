/*
 * Holds typed options, each an int, boolean or String, keyed by name. They can be loaded from a
 * tab-separated file or from a single argument string and written back to a file. Both loaders
 * split their input into lines, split each line into type, name and value, and pass these to
 * ParseLineData, which adds an item only when the name is new. The typed getters fall back to a
 * default for an unknown name or a null value, and the setters add new items or update items of
 * the same type. Open discards every option held so far while CreateFromArgs only adds, so calling
 * Open after CreateFromArgs loses the argument options.
 */
package lorretix;

import landevo.Debug;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public final class ConfigFile
{
    /**
     * Keyed by option name, which matches each item's mName; HashMap keeps no order, so Save
     * writes lines in no fixed order.
     */
    private HashMap<String, ConfigFileItem> mOptionsHashList;
    
    public ConfigFile()
    {
        mOptionsHashList = new HashMap<String, ConfigFileItem>();
    }

    // -------------------------------------------------------------------------
    // Items separated by '|', fields of an item separated by '^'
    // -------------------------------------------------------------------------
    public void CreateFromArgs(String argsLineOfString)
    {
        if(Objects.equals(argsLineOfString, "")) return;
        
        // Pattern.quote is needed because a bare | is regex alternation, which would split between
        // every character. For example, "int^port^80|String^host^x" yields the items port=80 and
        // host="x".
        String[] lineData = argsLineOfString.split(Pattern.quote("|"));

        if(lineData == null) return;
        if(lineData.length == 0) return;
        
        ParseLinesArgs(lineData);
        
        return;
    }
    
    // -------------------------------------------------------------------------
    // Creates an empty file and returns false if it does not exist
    // -------------------------------------------------------------------------
    public boolean Open(String fileName)
    {
        // The options are cleared first, so a missing or unreadable file leaves the config empty.
        mOptionsHashList = new HashMap<String, ConfigFileItem>();
        
        File configFile = new File(fileName);
        
        // A missing file is created empty, and false reports that nothing was loaded.
        if(configFile.exists() == false) 
        {
            try { if(! configFile.createNewFile()){}} 
            catch (IOException e){}
            
            return false;
        }
        
        // Try to read file from disk
        Path filePath = Paths.get(fileName);
        List<String> linesInFile = null;

        // ----- read from file ------------------------------------------------
        try { linesInFile = Files.readAllLines( filePath, StandardCharsets.UTF_8 ); } 
        catch (IOException ex)
        {
            // A read failure also returns false and leaves the options cleared.
            Debug.Error("Reading config error: " + ex.getMessage()); 
            return false;
        }
        
        if(linesInFile != null)
        {
            // An existing but empty file also returns false, the same as a missing one.
            if(linesInFile.size() == 0 ) return false;
            
            // true is returned once the file has lines, even when none of them parses into an
            // option.
            ParseLines(linesInFile);
            
            return true;
        }
        
        return false;
    }
    
    // -------------------------------------------------------------------------
    // Tab separated lines: type, name, value
    // -------------------------------------------------------------------------
    private void ParseLines(List<String> lines)
    {
        int c;
        
        for(c=0; c<lines.size();c++)
        {
            final String oneLine = lines.get(c);

            // Files.readAllLines already strips the \r\n that Save writes. Lines with fewer than
            // three fields, blank lines among them, are skipped, and any fields past the third are
            // ignored.
            final String[] lineData = oneLine.split(Pattern.quote("\t"));
            
            if(lineData.length >= 3)
            {
                ParseLineData(lineData[0], // type
                              lineData[1], // name
                              lineData[2]);// value
            }
        }
    }

    private void ParseLinesArgs(String[] lines)
    {
        int c;
        
        for(c=0; c<lines.length;c++)
        {
            final String oneLine = lines[c];

            // Pattern.quote is needed because a bare ^ is a regex anchor, which matches only at
            // the start and never splits.
            final String[] lineData = oneLine.split(Pattern.quote("^"));
            
            if(lineData.length >= 3)
            {
                ParseLineData(lineData[0], // type
                              lineData[1], // name
                              lineData[2]);// value
            }
        }
    }
    
    // -------------------------------------------------------------------------
    // Options already present are kept
    // -------------------------------------------------------------------------
    private void ParseLineData(String typeStr, String optionName, String valueStr)
    {
        boolean res;
        
        // The first occurrence wins: a later line with the same name is ignored, even when its
        // type differs.
        if(mOptionsHashList.containsKey(optionName) == false)
        {
            // Add new
            
            ConfigFileItem newItem = new ConfigFileItem();
            
            // Init throws NumberFormatException for a non-numeric int value, and the exception
            // propagates out of Open or CreateFromArgs.
            res = newItem.Init(typeStr, optionName, valueStr);

            // A line with an unknown type name adds no option.
            if(res)
            {
                mOptionsHashList.put(optionName, newItem);
                Debug.Debug("Config add parsed line for option: " + optionName);
            }
        }
    }

    public boolean Save(String fileName)
    {
        // All lines are joined into one string and written in a single call, where CREATE with
        // TRUNCATE_EXISTING replaces any older content.
        String textToWrite = "";
        
        // ----- dla wszstkich itemów bież ich linijki i zlij je
        
        for(String key : mOptionsHashList.keySet())
        {
            ConfigFileItem item = mOptionsHashList.get(key);
            
            String lineToWrite = item.CreateLineForWrite();
            // Items of type NONE produce empty lines and are skipped.
            if(lineToWrite != "")
            {
                textToWrite += lineToWrite;
                Debug.Debug("WRITE CONFIG LINE: " + lineToWrite);
            }
        }
        
        //
        // Przekierowanie linijek do pliku
        // 

        try { Files.write( Paths.get(fileName), textToWrite.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING); } 
        catch (IOException ex)
        {
            Debug.Error("Config write error: " + ex.getMessage());
            return false;
        }

        Debug.Info("Config File Saved ....");
        return true;
    }
    
    public String GetString(String optionName, String defaultValue)
    {
        if(mOptionsHashList.containsKey(optionName) == false) return defaultValue;
        // A null value, possible when SetString was given null, also returns the default.
        if(mOptionsHashList.get(optionName).mValue == null) return defaultValue;
        return (String)mOptionsHashList.get(optionName).mValue;
    }
    
    public boolean GetBoolean(String optionName, boolean defaultValue)
    {
        if(mOptionsHashList.containsKey(optionName) == false) return defaultValue;
        if(mOptionsHashList.get(optionName).mValue == null) return defaultValue;
        // The cast unboxes whatever is stored, so an option of another type, such as a String,
        // throws ClassCastException instead of returning the default.
        return (boolean)mOptionsHashList.get(optionName).mValue;
    }

    public int GetInt(String optionName, int defaultValue)
    {
        if(mOptionsHashList.containsKey(optionName) == false) return defaultValue;
        if(mOptionsHashList.get(optionName).mValue == null) return defaultValue;
        // As in GetBoolean, an option of a non-int type throws ClassCastException here.
        return (int)mOptionsHashList.get(optionName).mValue;
    }
    
    // -------------------------------------------------------------------------
    // Returns false if the option exists with another type
    // -------------------------------------------------------------------------
    public boolean SetString(String optionName, String value)
    {
        if(mOptionsHashList.containsKey(optionName) == false)
        {
            // Add new
            ConfigFileItem item = new ConfigFileItem();
            
            item.mType = ConfigFileItemType.STRING;
            item.mName = optionName;
            // The value is stored as given, null included, and GetString then treats a null as
            // missing.
            item.mValue = value;
            
            mOptionsHashList.put(optionName, item);
        }
        else // update
        {
            if(mOptionsHashList.get(optionName).mType != ConfigFileItemType.STRING) return false;
            
            mOptionsHashList.get(optionName).mValue = value;
        }

        return true;
    }

    public boolean SetBoolean(String optionName, boolean value)
    {
        if(mOptionsHashList.containsKey(optionName) == false)
        {
            // Add new
            ConfigFileItem item = new ConfigFileItem();
            
            item.mType = ConfigFileItemType.BOOLEAN;
            item.mName = optionName;
            // The value is autoboxed to a Boolean, which GetBoolean casts back.
            item.mValue = value;
            
            mOptionsHashList.put(optionName, item);
        }
        else // update
        {
            if(mOptionsHashList.get(optionName).mType != ConfigFileItemType.BOOLEAN) return false;
            
            mOptionsHashList.get(optionName).mValue = value;
        }

        return true;
    }

    public boolean SetInt(String optionName, int value)
    {
        if(mOptionsHashList.containsKey(optionName) == false)
        {
            // Add new
            ConfigFileItem item = new ConfigFileItem();
            
            item.mType = ConfigFileItemType.INT;
            item.mName = optionName;
            // The value is autoboxed to an Integer, which GetInt casts back.
            item.mValue = value;
            
            mOptionsHashList.put(optionName, item);
        }
        else // update
        {
            if(mOptionsHashList.get(optionName).mType != ConfigFileItemType.INT) return false;
            
            mOptionsHashList.get(optionName).mValue = value;
        }

        return true;
    }
}
