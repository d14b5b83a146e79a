/*
 * Builds an optional PresetUnitEntity from two raw ids: each id goes through ValidId.Companion.of,
 * and the pair reaches a PresetUnitMapper carrying the measurement, value and unit system.
 */
package app.entity.factory;

import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.UnitSystem;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.PresetUnitEntity;

import arrow.core.Option;
import kotlin.Pair;

public final class MeasurementRequestFactory {
   public static Option<PresetUnitEntity> createRequest(long firstId, long secondId, UnitOfMeasurement measurement, int value, UnitSystem system) {
      ValidId.Companion companion = ValidId.Companion;
      PresetUnitMapper mapper = new PresetUnitMapper(measurement, value, system);
      // secondId is checked only once firstId yields a value; if either check gives none, the
      // whole result is empty and the mapper never runs.
      return companion.of(firstId).flatMap(first -> companion.of(secondId).map(second -> mapper.invoke(new Pair<>(first, second))));
   }
}
