package pl.qualanix.lib.protocol.message;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Klasa służy jako Serializer dla obiektów dataObject. Implementuje serialize gsona.
 * 
 * 
 */
public class DestinyObjectSerializer implements JsonSerializer<DestinyObject> {

   public DestinyObjectSerializer() {
      super();
   }

   /**
    * Any DestinyObject subtype other than the three handled here yields null, which Gson writes as
    * JSON null.
    */
   public JsonElement serialize(DestinyObject src, Type typeOfSrc, JsonSerializationContext context) {

      JsonElement element = null;

      if (src instanceof DestinyPrimitive) {
         element = handlePrimitive(src);
      } else if (src instanceof DestinyMap) {
         element = handleMap(src, typeOfSrc, context);
      } else if (src instanceof DestinyArray) {
         element = handleArray(src, typeOfSrc, context);
      }
      return element;
   }

   /**
    * Konwertuje obiekt DataObject typu Primitive na JsonElement.
    * 
    * @param src
    * @return
    */
   private JsonElement handlePrimitive(DestinyObject src) {
      // The primitive supplies its own JsonPrimitive, so no conversion happens here.
      return ((DestinyPrimitive) src).getAsJsonPrimitive();
   }

   /**
    * Konwertuje obiekt DataObject typu Array na JsonElement.
    * 
    * @param src
    *           obiekt typu DataObject DataArrayObject
    * @param typeOfSrc
    * @param context
    * @return
    */
   private JsonElement handleArray(DestinyObject src, Type typeOfSrc, JsonSerializationContext context) {
      JsonArray returnArrayObject = new JsonArray();
      // Element order is kept, and a null element is written as JSON null.
      ArrayList<DestinyObject> array = ((DestinyArray) src).getArrayValues();
      Iterator<DestinyObject> i = array.iterator();
      while (i.hasNext()) {
         returnArrayObject.add(handleObject(i.next(), typeOfSrc, context));
      }
      return returnArrayObject;
   }

   /**
    * Handluje obiekt. Funkcja ta potrzebna jest przede wszystkim do
    * serializacji rekurencyjnej.
    * 
    * @param object
    * @param typeOfSrc
    * @param context
    * @return
    */
   private JsonElement handleObject(DestinyObject object, Type typeOfSrc, JsonSerializationContext context) {

      JsonElement returnObject = null;

      // Null entries become JSON null. Maps and arrays recurse through serialize directly, not
      // through the Gson context.
      if (object == null) {
         returnObject = new JsonNull();
      } else if (object.isPrimitive()) {
         returnObject = ((DestinyPrimitive) object).getAsJsonPrimitive();
      } else {
         returnObject = serialize(object, typeOfSrc, context);
      }

      return returnObject;
   }

   /**
    * Konwertuje obiekt DataObject typu MapObject na JsonElement.
    * 
    * @param src
    *           obiekt typu DataObject typu MapObject
    * @param typeOfSrc
    * @param context
    * @return
    */
   private JsonElement handleMap(DestinyObject src, Type typeOfSrc, JsonSerializationContext context) {
      // Keys are written exactly as stored, in getMapValues order. Keys lower-cased on reading
      // stay lower-case, so isResponse comes back as isresponse after a round trip.
      JsonObject returnMap = new JsonObject();

      Map<String, DestinyObject> map = (Map) ((DestinyMap) src).getMapValues();

      Iterator<Map.Entry<String, DestinyObject>> i = map.entrySet().iterator();

      while (i.hasNext()) {
         Map.Entry<String, DestinyObject> e = i.next();
         returnMap.add(e.getKey(), handleObject(e.getValue(), typeOfSrc, context));
      }

      return returnMap;
   }
}
