/*
 * Maps a key string to its RepeatRule by a linear search of RepeatRule.entries.
 */
package com.lordalor.app.data;

public final class ModeLookup {
   public static RepeatRule fromKey(String key) {
      P4.a_2 entries = RepeatRule.entries;
      H4.s_2 iterator = new H4.s_2(4, entries);
      Object found;
      do {
         if (!iterator.hasNext()) {
            found = null;
            break;
         }

         found = iterator.next();
      } while (!((RepeatRule)found).key.equals(key));

      RepeatRule rule = (RepeatRule)found;
      // unknown keys fall back to OFF
      if (rule == null) {
         return RepeatRule.OFF;
      }

      return rule;
   }
}
