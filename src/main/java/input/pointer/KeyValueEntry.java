/*
 * Holds an animatable value whose behaviour is fixed by an integer kind set at construction. Kind
 * 1 holds a keyframe list, kind 3 holds the result of a call on Boolean.FALSE, and kind 2 prints
 * as data=value using the subclass's getValue. isStatic and getKeyframes cast data to List, so
 * they work only while data holds a list.
 */
package input.pointer;

import app.animation.value.AnimatableValue;

import keyframe.KeyframeItem;

import java.util.Arrays;
import java.util.List;

public abstract class KeyValueEntry implements AnimatableValue {
    public final int kind;
    public Object data;

    public KeyValueEntry(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isStatic() {
        List list = (List) this.data;
        // An empty list or one static keyframe counts as static; two keyframes never do, even if
        // both are static.
        return list.isEmpty() || (list.size() == 1 && ((KeyframeItem) list.get(0)).isStatic());
    }

    public Object getKey() {
        return this.data;
    }

    public abstract Object getValue();

    @Override
    public List getKeyframes() {
        return (List) this.data;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                StringBuilder builder = new StringBuilder();
                List list = (List) this.data;
                // An empty list prints as an empty string rather than "values=[]".
                if (!list.isEmpty()) {
                    builder.append("values=");
                    builder.append(Arrays.toString(list.toArray()));
                }
                return builder.toString();
            case 2:
                return this.data + "=" + getValue();
            default:
                return super.toString();
        }
    }

    public KeyValueEntry() {
        this.kind = 3;
        this.data = androidx.compose.runtime.m_2.e(Boolean.FALSE);
    }

    public KeyValueEntry(List list) {
        this.kind = 1;
        this.data = list;
    }
}
