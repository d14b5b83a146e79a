/*
 * Builds two static lookup tables once, at class initialization. $EnumSwitchMapping$0 maps
 * Severity ordinals to branch numbers: NOTICE 1, WARNING 2, CRITICAL 3. $EnumSwitchMapping$1 maps
 * Category ordinals: IO 1, ID_REPOSITORY 2, INCONSISTENT_STATE 3, ID_PROVIDER 4, UNKNOWN 5.
 */
package app.legal.mappings;

import errors.ErrorEvent;

// Ordinal-to-branch tables for switches over the error enums
public final class ErrorEnumMappings {
   public static final int[] $EnumSwitchMapping$0;
   public static final int[] $EnumSwitchMapping$1;

   static {
      // Sizing by values().length keeps every ordinal in range; any constant not assigned below
      // keeps the default 0.
      int[] severities = new int[ErrorEvent.Severity.values().length];
      try {
         // If a named constant is absent at run time, NoSuchFieldError is swallowed and its slot
         // stays 0 instead of failing class initialization.
         severities[ErrorEvent.Severity.NOTICE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         severities[ErrorEvent.Severity.WARNING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         severities[ErrorEvent.Severity.CRITICAL.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = severities;
      int[] categories = new int[ErrorEvent.Category.values().length];
      try {
         categories[ErrorEvent.Category.IO.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         categories[ErrorEvent.Category.ID_REPOSITORY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         categories[ErrorEvent.Category.INCONSISTENT_STATE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         categories[ErrorEvent.Category.ID_PROVIDER.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         categories[ErrorEvent.Category.UNKNOWN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$1 = categories;
   }
}
