/*
 * A LinkedHashMap from String keys to byte arrays that evicts its eldest entry once more than four
 * are held. Lookups and removals check argument types first, so a non-String key or a
 * non-byte-array value yields null, the given default or false instead of a ClassCastException.
 */
package com.lordalor.app.data;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BytesLruCache extends LinkedHashMap {
   // keeps at most four entries
   @Override
   public final boolean removeEldestEntry(Map.Entry eldest) {
      // This check runs after each insertion. Adding a fifth entry makes size 5, so the eldest is
      // dropped and four remain. Which entry counts as eldest depends on the accessOrder flag
      // passed to the constructor.
      return super.size() > 4;
   }

   @Override
   public final Object get(Object key) {
      return key instanceof String ? (byte[])super.get((String)key) : null;
   }

   @Override
   public final Object getOrDefault(Object key, Object defaultValue) {
      return !(key instanceof String) ? defaultValue : (byte[])super.getOrDefault((String)key, (byte[])defaultValue);
   }

   @Override
   public final boolean containsKey(Object key) {
      return key instanceof String ? super.containsKey((String)key) : false;
   }

   @Override
   public final boolean containsValue(Object value) {
      return value instanceof byte[] ? super.containsValue((byte[])value) : false;
   }

   @Override
   public final Object remove(Object key) {
      return key instanceof String ? (byte[])super.remove((String)key) : null;
   }

   @Override
   public final boolean remove(Object key, Object value) {
      if (key instanceof String) {
         if (value instanceof byte[]) {
            return super.remove((String)key, (byte[])value);
         }
      }

      return false;
   }

   public BytesLruCache(int initialCapacity, float loadFactor, boolean accessOrder) {
      super(initialCapacity, loadFactor, accessOrder);
   }
}
