/*
 * One operation: run takes a list and a continuation and returns an Object.
 */
package app.query;

import java.util.List;

public interface QueryTask {

    Object run(List list, Hf.c_2 continuation);
}
