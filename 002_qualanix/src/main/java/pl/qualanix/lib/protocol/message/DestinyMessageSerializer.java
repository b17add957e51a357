/*
 * Converts between JSON text and the DestinyObject tree of maps, arrays and primitives, and is the
 * serializer that DestinyMessage.toJson and fromJson create. The constructor registers
 * DestinyObjectSerializer for output and the inner DestinyObjectDeserializer for input on all four
 * data-object types, then builds one Gson per instance. On input, the inner deserializer walks the
 * JSON tree and hands each nested object or array back to that same Gson, which re-enters the
 * deserializer. Parse failures reach callers only as DestinyGlobalException.
 */
package pl.qualanix.lib.protocol.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorSerializer;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;
import pl.qualanix.lib.utils.serializer.ObjectSerializer;

/**
 * Klasa serializer służy do deserializacji oraz serializacji między JSON a obiektami opartymi o
 * abstrakcyjny data object. Klasa serializer tworzy bazowe parametry gsona. W jej jest umieszczona
 * statyczna metoda getSerializer która pobiera instancję obiektu.
 * 
 * 
 */
public class DestinyMessageSerializer implements ObjectSerializer {
   private static final DestinyLogger logger = DestinyLoggerFactory.getLogger();
   private Gson serializer;

   /**
    * Metoda która tworzy nową instancję serializera oraz zwraca ją.
    * 
    * @return
    */
   public static DestinyMessageSerializer getSerializer() {
      // No instance is cached: every call builds a new Gson through the default constructor.
      return new DestinyMessageSerializer();
   }

   public DestinyMessageSerializer() {
      // The default is compact output without pretty printing.
      this(false);
   }

   public DestinyMessageSerializer(boolean pretty) {
      GsonBuilder b = new GsonBuilder();
      // Both the base type and each concrete subtype are registered, so the adapters apply whether
      // a value is declared as DestinyObject or as DestinyMap, DestinyArray or DestinyPrimitive.
      b.registerTypeAdapter(DestinyObject.class, new DestinyObjectSerializer());
      b.registerTypeAdapter(DestinyArray.class, new DestinyObjectSerializer());
      b.registerTypeAdapter(DestinyMap.class, new DestinyObjectSerializer());
      b.registerTypeAdapter(DestinyPrimitive.class, new DestinyObjectSerializer());

      b.registerTypeAdapter(DestinyObject.class, new DestinyObjectDeserializer());
      b.registerTypeAdapter(DestinyArray.class, new DestinyObjectDeserializer());
      b.registerTypeAdapter(DestinyMap.class, new DestinyObjectDeserializer());
      b.registerTypeAdapter(DestinyPrimitive.class, new DestinyObjectDeserializer());

      if (pretty) {
         b.setPrettyPrinting();
      }
      // Built once here and read by the inner deserializer for nested values, so both directions
      // share one configuration.
      this.serializer = b.create();
   }

   /**
    * Serializuje obiekt.
    * 
    * @param object
    * @return String reprezentujący obiekt w formacie JSON
    */
   public String serialize(Object object) {
      return this.serializer.toJson(object);
   }

   /**
    * Deserializuje obiekt
    * 
    * @param json
    *           String json
    * @return Object reprezentujący obiekt
    * @throws DestinyGlobalException jeśli wystąpi jakiś błąd
    */
   public DestinyObject deserialize(String json, Class clazz) throws DestinyGlobalException {
      Object result = null;
      try {
         // The clazz argument chooses the adapter; DestinyMessage.fromJson passes
         // DestinyMap.class, which routes the whole document through DestinyObjectDeserializer.
         result = this.serializer.fromJson(json, clazz);
      } catch (Exception e) {
         // Any exception from parsing, including malformed JSON, is wrapped so that callers handle
         // a single checked type.
         DestinyGlobalException ex = new DestinyGlobalException(new ErrorSerializer(e));
         throw ex;
      }
      return (DestinyObject) result;
   }

   /**
    * Klasa implementująca obiekt użyty do deserializacji obiektów dataObject
    * 
    * 
    */
   private class DestinyObjectDeserializer implements JsonDeserializer<DestinyObject> {

      public DestinyObjectDeserializer() {
         super();
      }

      public DestinyObject deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
         DestinyObject returnObject = null;

         // Branches by JSON kind; a JSON null matches none of them and yields null.
         if (json.isJsonPrimitive()) {
            returnObject = handlePrimitive(json);
         } else if (json.isJsonObject()) {
            returnObject = handleMap(json);
         } else if (json.isJsonArray()) {
            returnObject = handleArray(json);
         }

         return returnObject;
      }

      private DestinyObject handleElement(JsonElement element) {
         DestinyObject returnObject = null;

         if (element.isJsonPrimitive()) {
            returnObject = handlePrimitive(element);
         } else if (element.isJsonObject()) {
            // This goes back through Gson, which calls this deserializer again, so the recursion
            // depth follows the nesting depth of the JSON.
            returnObject = serializer.fromJson(element, DestinyMap.class);
         } else if (element.isJsonArray()) {
            returnObject = serializer.fromJson(element, DestinyArray.class);
         }

         return returnObject;
      }

      private DestinyObject handleMap(JsonElement json) {
         Iterator<Map.Entry<String, JsonElement>> i = json.getAsJsonObject().entrySet().iterator();
         DestinyMap map = new DestinyMap();
         while (i.hasNext()) {
            Map.Entry<String, JsonElement> e = i.next();
            // Keys are lowercased, so {"businessId":"7"} is stored under businessid, and keys that
            // differ only in case all land on the same lowercased key.
            map.put(e.getKey().toLowerCase(), handleElement(e.getValue()));
         }
         return map;
      }

      private DestinyObject handleArray(JsonElement json) {
         Iterator<JsonElement> i = json.getAsJsonArray().iterator();
         DestinyArray array = new DestinyArray();

         while (i.hasNext()) {
            JsonElement elem = i.next();
            // Order is kept, and a JSON null element is added as null.
            array.add(handleElement(elem));
         }

         return array;
      }

      private DestinyObject handlePrimitive(JsonElement json) {

         DestinyObject ret = null;

         // Checked in the order string, number, boolean, so a quoted "5" stays a string primitive
         // while an unquoted 5 becomes a numeric one.
         if (json.getAsJsonPrimitive().isString()) {
            ret = new DestinyPrimitive(json.getAsJsonPrimitive().getAsString());
         } else if (json.getAsJsonPrimitive().isNumber()) {
            ret = new DestinyPrimitive(json.getAsJsonPrimitive().getAsNumber());
         } else if (json.getAsJsonPrimitive().isBoolean()) {
            ret = new DestinyPrimitive(json.getAsJsonPrimitive().getAsBoolean());
         } else {
            // Fallback for any other primitive kind, which is read back as its string form.
            ret = new DestinyPrimitive(json.getAsJsonPrimitive().getAsString());
         }
         return ret;
      }
   }
}
