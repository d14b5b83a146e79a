/*
 * Returns one of five lazily built values, picked by the kind code passed with the source at
 * construction. Invoke casts source to the type its branch expects, so a source that does not
 * match its kind fails with ClassCastException only when invoke runs, not when the supplier is
 * built. No state is shared between calls; each call recomputes its value.
 */
package app.support;

import androidx.preference.PreferenceManager;

import app.data.DescriptorCache;
import app.data.ParameterizedSerializer;
import app.data.SerializerDescriptor;
import app.schedule.ui.TimeOfDaySettings;

import com.brivirel.productive.ui.screens.challenge.ChallengeFragment;

import functions.Function0;

import java.util.List;
import java.util.Map;

/**
 * Supplies one of several lazily computed values, selected by kind.
 */
public final class MultiSourceSupplier implements Function0 {
    
   /**
    * Any kind outside 0 to 3 falls through to the ChallengeFragment branch in invoke.
    */
   private final static int LIST_ITERATOR = 0;
	private final static int CHILD_SERIALIZERS = 1;
	private final static int DEFAULT_SETTINGS_SUMMARY = 2;
	private final static int SHARED_PREFERENCES = 3;
	
	public final int kind;
    public final Object source;

   
    public MultiSourceSupplier(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
   

   
    @Override
    public final Object invoke() {
        switch (kind) {
            case LIST_ITERATOR:
                // Every call returns a fresh iterator over the same list.
                return ((List) source).iterator();

            case CHILD_SERIALIZERS:
                SerializerDescriptor serializerDescriptor = (SerializerDescriptor) source;

                // A descriptor without a serializer yields the shared empty descriptor value
                // instead of null.
                ParameterizedSerializer parameterizedSerializer = serializerDescriptor.serializer;
                return parameterizedSerializer != null
                        ? parameterizedSerializer.getChildSerializers()
                        : DescriptorCache.EMPTY_DESCRIPTORS;

            case DEFAULT_SETTINGS_SUMMARY:
                Map<String, ?> map = (Map)this.source;
                
                // The key set is copied once so the count and the printed keys come from the same
                // snapshot; with two keys the text starts "2 settings from defaults URL".
                List list = CollectionExtensions.toList((Iterable)map.keySet());

                return list.size() + " settings from defaults URL:    \t" + list;

            case SHARED_PREFERENCES:
                final TimeOfDaySettings timeOfDaySettings = (TimeOfDaySettings) this.source;

                // Reads the app's default preferences through the context held by the settings
                // object.
                return PreferenceManager.getDefaultSharedPreferences(timeOfDaySettings.context);

            default:
                final ChallengeFragment challengeFragment = (ChallengeFragment) this.source;

                // Reached for kind 4 and any other unlisted code.
                return ChallengeFragment.createViewModelParams(challengeFragment);
		}
	}
}
