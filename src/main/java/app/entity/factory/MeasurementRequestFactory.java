package app.entity.factory;

import com.brivirel.productive.data.model.UnitOfMeasurement;
import com.brivirel.productive.data.model.UnitSystem;
import com.brivirel.productive.data.model.ValidId;

import factories.EntityFactories;

import results.Outcome;

public final class MeasurementRequestFactory {
   /**
    * Both ids are wrapped with ValidId before delegating. measurement, value and system go into a
    * PresetUnitMapper.
    */
   public static Outcome createRequest(long firstId, long secondId, UnitOfMeasurement measurement, int value, UnitSystem system) {
      EntityFactories.Factory factory = EntityFactories.factory;
      ValidId.Companion companion = ValidId.Companion;
      return factory.create(companion.of(firstId), companion.of(secondId), new PresetUnitMapper(measurement, value, system));
   }
}
