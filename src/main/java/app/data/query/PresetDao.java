package app.data.query;

import com.brivirel.productive.data.model.PresetWithUnits;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.PresetDetailView;

/**
 * Lookups of one preset by id. observePresetDetail returns a kotlinx.coroutines.flow.Flow rather than a value.
 */
public abstract class PresetDao {
   public abstract PresetDetailView getPresetDetail(ValidId id);

   public abstract PresetWithUnits getPresetWithUnits(ValidId id);

   public abstract kotlinx.coroutines.flow.Flow observePresetDetail(ValidId id);
}
