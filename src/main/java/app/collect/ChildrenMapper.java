/*
 * Turns a tree node into a list of its resolved children for the graph. childrenOf casts the
 * object to TreeNode, walks its children and collects each child's resolve() result, and the
 * single INSTANCE is shared.
 */
package app.collect;

import app.graph.Graph;
import app.model.Node;
import app.model.TreeNode;
import app.support.CollectionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ChildrenMapper implements Graph.ChildrenProvider {
    public static final ChildrenMapper INSTANCE = new ChildrenMapper();

    @Override
    public final Iterable childrenOf(Object obj) {
        // A non-TreeNode argument throws ClassCastException here.
        Node source = (TreeNode) obj;
        int i = ProposalsController.value;
        Iterable nested = (Iterable) source.children();
        List result = new ArrayList(CollectionUtils.sizeOrDefault(nested, 10));
        Iterator iter = nested.iterator();
        while (iter.hasNext()) {
            TreeNode element = (TreeNode) iter.next();
            result.add(element.resolve());
        }
        return result;
    }
}
