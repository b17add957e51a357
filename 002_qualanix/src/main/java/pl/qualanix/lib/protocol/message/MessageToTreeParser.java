/*
 * Turns a message's raw object into a Swing tree that has "DestinyMessage" as its root. parse
 * starts parseElement on the raw object, and parseElement walks it recursively. Each map entry
 * becomes a node labelled with its key, and that entry's value fills the node's children.
 * Primitives become leaf nodes holding their string form. Arrays add no node of their own: their
 * elements hang directly under the current parent. getParsedMessage is a one-call shortcut that
 * builds a parser and runs parse.
 */
package pl.qualanix.lib.protocol.message;

import java.util.Iterator;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class MessageToTreeParser {
	private DestinyMessage message;
	/**
	 * Set by parse. Each call to parse replaces it with a new root, so a parser can be reused
	 * without sharing nodes between calls.
	 */
	DefaultMutableTreeNode rootNode;
	
    public MessageToTreeParser(DestinyMessage message){
    	this.message = message;
    }
    
    public static DefaultMutableTreeNode getParsedMessage(DestinyMessage message){
    	MessageToTreeParser parser = new MessageToTreeParser(message);
    	return parser.parse();
    }
    
    public DefaultMutableTreeNode parse(){
    	rootNode = new DefaultMutableTreeNode("DestinyMessage");
    	parseElement(message.getRawMessage(), rootNode);
    	return rootNode;
    }

	/**
	 * Adds the subtree for message under parentNode and returns that same parentNode. An object
	 * that is not a map, an array or a primitive adds nothing. Example: {a:[1,2]} gives root → "a"
	 * → "1","2".
	 */
	public DefaultMutableTreeNode parseElement(DestinyObject message, DefaultMutableTreeNode parentNode) {
        
		if(message.isMap()){
            DestinyMap map = (DestinyMap)message;            
            Iterator<Map.Entry<String,DestinyObject>> i = map.entrySet().iterator(); 
            while(i.hasNext()){
                Map.Entry<String,DestinyObject> e = i.next();
                DefaultMutableTreeNode node = new DefaultMutableTreeNode(e.getKey());

                DestinyObject o = e.getValue();
                parseElement(o, node);

                // The child is attached only after its own subtree has been filled by the
                // recursive call above.
                parentNode.add(node);
            }
        }else if(message.isArray()){
            DestinyArray array = (DestinyArray)message;
            for(int i=0; i<array.size(); i++){
                DestinyObject o = (DestinyObject)array.get(i);
                
                if(o.isPrimitive()){
                    DefaultMutableTreeNode node = new DefaultMutableTreeNode(((DestinyPrimitive)o).asString());
                    parentNode.add(node);
                }else{
                	// A map or array nested inside an array is not wrapped in a node of its own,
                	// so its keys or items land at the same level as the array's primitive items.
                	parseElement(o, parentNode);
                }
            }
        }else if(message.isPrimitive()){
            DefaultMutableTreeNode node = new DefaultMutableTreeNode(((DestinyPrimitive)message).asString());
            parentNode.add(node);
        }
        return parentNode;
    }
}
