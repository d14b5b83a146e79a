/*
 * Abstract base that extends o0_2 and always passes it 3.
 */
package i5

import O.o0_2

abstract class HbDebugBase(layoutId: Int) : o0_2(3) {

}
