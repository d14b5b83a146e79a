/*
 * Pairs the keyed map of pointer changes for one event with a SessionTriggerDaoImpl whose database
 * field holds a list of PointerEventData. containsPointer looks a pointer up in that list. isHit
 * starts false, and nothing in this class sets it.
 */
package input.pointer;

import collection.KeyedListMap;

import java.util.ArrayList;

public final class PointerHitResult {
    public boolean isHit;
    public final KeyedListMap<PointerChange> pointers;
    public final SessionTriggerDaoImpl hitPath;

    public PointerHitResult(KeyedListMap<PointerChange> keyedListMap, SessionTriggerDaoImpl sessionTriggerDaoImpl) {
        this.pointers = keyedListMap;
        this.hitPath = sessionTriggerDaoImpl;
    }

    // Finds the pointer data with the given id and returns its enter/exit flag.
    public final boolean containsPointer(long pointerId) {
        // The scan is linear and the first id match wins. An unknown id returns false instead of
        // throwing, and the cast requires database to be an ArrayList.
        ArrayList list = (ArrayList) this.hitPath.database;
        int size = list.size();
        int index = 0;
        Object match;
        while (true) {
            if (index >= size) {
                match = null;
                break;
            }
            match = list.get(index);
            if (ColorUtils.idsEqual(((PointerEventData) match).id, pointerId)) {
                break;
            }
            index++;
        }
        PointerEventData data = (PointerEventData) match;
        if (data != null) {
            return data.issuesEnterExit;
        }
        return false;
    }
}
