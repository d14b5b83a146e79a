/*
 * Exposes one shared ConfigHolder2 constructed with the argument 1.
 */
package app.support3;

import app.support2.ConfigHolder2;

public interface DefaultValues {

	public static final ConfigHolder2 defaultIndexed = new ConfigHolder2(1);
}
