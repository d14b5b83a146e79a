/*
 * Three print modes, with ENTRIES built once from values() by b_2.g.
 */
package model;

import If.a_2;
import If.b_2;

public enum PrintMode {
    PRETTY,
    DEBUG,
    NONE;

    private static final a_2 ENTRIES = b_2.g(values());

}
