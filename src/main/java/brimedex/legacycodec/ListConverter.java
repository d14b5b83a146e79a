/*
 * Declares a single operation that turns any List into an ArrayList.
 */
package brimedex.legacycodec;

import java.util.ArrayList;
import java.util.List;

public interface ListConverter {
    ArrayList convert(List list);
}
