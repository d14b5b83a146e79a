/*
 * Exposes an element's names as a set of strings.
 */
package app.data;

import java.util.Set;

public interface NamedElements {
    Set<String> getElementNames();
}
