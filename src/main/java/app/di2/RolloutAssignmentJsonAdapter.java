/*
 * Reads a rollout assignment from a JSON object into a RolloutAssignment.Builder and builds it,
 * and also provides static helpers that register bean definitions into Koin modules. read walks
 * the object's fields once, fills parameterKey, templateVersion, rolloutVariant and
 * parameterValue, and skips any other field. write writes no JSON itself; it passes the assignment
 * to the listener's handle.
 */
package app.di2;

import transition.Transition;

import json.JsonLoader;

import definition.BeanDefinitionEntry;

import org.koin.core.module.Module;

import factory.ModuleFactory;

import qualifier.KoinQualifier;

import rollout.RolloutAssignment;

import rollout.RolloutVariant;

import text.Messages;

import android.util.JsonReader;

import java.io.IOException;

public final class RolloutAssignmentJsonAdapter
  implements Transition.Notification, JsonLoader.ObjectReader
{
  /**
   * Concatenates first string, first int, second string, second int; for example ("a", 1, 2, "b")
   * gives "a1b2".
   */
  public static String joinKeyParts(String paramString1, int paramInt1, int paramInt2, String paramString2)
  {
    return paramString1 + paramInt1 + paramString2 + paramInt2;
  }
  
  /**
   * Registers a factory for the definition in the module first, then returns a qualifier named by
   * the string.
   */
  public static KoinQualifier createEventTransport(BeanDefinitionEntry paramEventTransport, Module paramEventTransportName, String paramEventTransport2)
  {
    paramEventTransportName.register(new ModuleFactory<>(paramEventTransport));
    return new KoinQualifier(paramEventTransport2);
  }
  
  /**
   * Performs the same registration as createEventTransport but returns no qualifier.
   */
  public static void sendEvent(BeanDefinitionEntry paramEventTransport, Module paramEventTransportName)
  {
    paramEventTransportName.register(new ModuleFactory<>(paramEventTransport));
  }
  
  @Override
  public Object read(JsonReader paramJsonReader)
    throws IOException
  {
    // Fields may arrive in any order, so they are gathered in the builder and the result is built
    // only after endObject.
    RolloutAssignment.Builder localBuilder = new RolloutAssignment.Builder();
    paramJsonReader.beginObject();
    while (paramJsonReader.hasNext())
    {
      String localName = paramJsonReader.nextName();
      switch (localName)
      {
        case "parameterKey":
        {
          String localParameterKey = paramJsonReader.nextString();
          if (localParameterKey == null) {
            throw new NullPointerException("Null parameterKey");
          }
          localBuilder.parameterKey = localParameterKey;
          continue;
        }
        case "templateVersion":
          localBuilder.templateVersion = paramJsonReader.nextLong();
          // Bit 1 of setFlags records that templateVersion was read, since a primitive long has no
          // null to mark it as absent.
          localBuilder.setFlags |= 1;
          continue;
        case "rolloutVariant":
        {
          paramJsonReader.beginObject();
          String localRolloutId = null;
          String localVariantId = null;
          while (paramJsonReader.hasNext())
          {
            String localVariantField = paramJsonReader.nextName();
            // Inside rolloutVariant only variantId and rolloutId are kept; any other nested field
            // is skipped so the reader stays aligned.
            if (!localVariantField.equals("variantId"))
            {
              if (!localVariantField.equals("rolloutId"))
              {
                paramJsonReader.skipValue();
                continue;
              }
              localRolloutId = paramJsonReader.nextString();
              if (localRolloutId == null) {
                throw new NullPointerException("Null rolloutId");
              }
              continue;
            }
            localVariantId = paramJsonReader.nextString();
            if (localVariantId == null) {
              throw new NullPointerException("Null variantId");
            }
          }
          paramJsonReader.endObject();
          // The variant is built only when both ids were present in the nested object.
          if (localRolloutId != null && localVariantId != null)
          {
            localBuilder.rolloutVariant = new RolloutVariant(localRolloutId, localVariantId);
            continue;
          }
          // The error message names each missing id, so an object holding only variantId reports
          // rolloutId.
          StringBuilder localMissing = new StringBuilder();
          if (localRolloutId == null) {
            localMissing.append(" rolloutId");
          }
          if (localVariantId == null) {
            localMissing.append(" variantId");
          }
          throw new IllegalStateException(Messages.join("Missing required properties:", localMissing));
        }
        case "parameterValue":
        {
          String localParameterValue = paramJsonReader.nextString();
          if (localParameterValue == null) {
            throw new NullPointerException("Null parameterValue");
          }
          localBuilder.parameterValue = localParameterValue;
          continue;
        }
        default:
          // Unknown top-level fields are skipped whole, nested objects and arrays included, so
          // extra JSON does not stop parsing.
          paramJsonReader.skipValue();
          continue;
      }
    }
    paramJsonReader.endObject();
    return localBuilder.build();
  }
  
  @Override
  public void write(Transition.Listener paramJsonWriter, Transition paramRolloutAssignment, boolean paramBoolean)
  {
    paramJsonWriter.handle(paramRolloutAssignment);
  }
}
