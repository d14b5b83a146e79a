/*
 * Traversable modifier node that can be told to reset its pointer input handling.
 */
package input.pointer;

import node.TraversableElement;

public interface PointerModifierNode extends TraversableElement {
    void onPointerInputReset();
}
