/*
 * Holds one logger's registration options in a DestinyMap: output to HTML, text and console, its
 * name, file base name and level. The constructors either set defaults or adopt a given map.
 * LogbackUtils.registerLogger reads the values back through the accessors.
 */
package pl.qualanix.lib.utils.logger;

import ch.qos.logback.classic.Level;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class LoggerSettings {

    private DestinyMap values = new DestinyMap();

    public LoggerSettings(String name){

        this(name, name);

    }

    /**
     * Defaults: HTML on, text and console off, level ALL; the one-argument constructor makes the
     * filename equal to the name.
     */
    public LoggerSettings(String name, String filename){

        setHtml(true);
        setConsole(false);
        setTxt(false);
        setName(new DestinyPrimitive(name));
        setLevel(Level.ALL);
        setFilename(new DestinyPrimitive(filename));

    }

    public DestinyPrimitive filename(){
        return values.getPrimitive("filename");
    }

    public void setFilename(DestinyPrimitive value){
        values.setParam("filename", value);
    }

    public DestinyMap getValues(){
        return values;
    }

    public LoggerSettings(DestinyMap values){

        // Uses the given map itself, so later changes through either reference are seen by both.
        this.values = values;

    }

    public DestinyPrimitive html(){
        return values.getPrimitive("html");
    }

    /**
     * The boolean setters return this for chaining; setName, setFilename and setLevel return
     * nothing.
     */
    public LoggerSettings setHtml(boolean value){
        values.setBooleanParam("html", value);
        return this;
    }

    public DestinyPrimitive txt(){
        return values.getPrimitive("txt");
    }

    public LoggerSettings setTxt(boolean value){
        values.setBooleanParam("txt", value);
        return this;
    }

    public DestinyPrimitive console(){
        return values.getPrimitive("console");
    }

    public LoggerSettings setConsole(boolean value){
        values.setBooleanParam("console", value);
        return this;
    }

    /**
     * A missing level means ALL; stored strings go through Level.valueOf, which returns DEBUG for
     * names it does not know.
     */
    public Level level(){
        if(values.hasParameter("level")){
            return Level.valueOf(values.getPrimitiveAsString("level"));
        }
        return Level.ALL;
    }

    public void setLevel(Level level){
        values.setStringParam("level", level.levelStr);
    }

    public DestinyPrimitive name(){
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value){
        values.setParam("name", value);
    }

}
