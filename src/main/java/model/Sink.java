/*
 * Declares a receiver that is handed a matrix, items, an ordering set, an arrangement context and
 * rules, is driven through reset, begin, end, flush, finish and close, and reports its c_2
 * annotations.
 */
package model;

import Eg.c_2;

import java.util.LinkedHashSet;
import java.util.Set;

public interface Sink {
    void reset();

    void begin();

    void end();

    void setMatrix(PrivacySettingsState2 matrix);

    void setItems(Set<? extends SinkItem> items);

    void addOrder(LinkedHashSet order);

    void clearAll();

    void flush();

    void close();

    Set<c_2> getAnnotations();

    void setContext(ArrangementSpec context);

    void finish();

    void setConfig(PrivacySettingsState rules);
}
