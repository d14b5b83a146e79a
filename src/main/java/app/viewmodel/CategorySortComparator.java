/*
 * Compares two PresetDetailView items by the sort order each stores for the view model's current
 * category. The category id is looked up in the item's category list, and the sortOrders entry at
 * the same index is used.
 */
package app.viewmodel;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.view.PresetDetailView;

import java.util.Comparator;
import java.util.List;

// Orders presets by their sort order within the view model's category; missing entries count as 0.
public final class CategorySortComparator<T> implements Comparator {
    public final CategoryViewModel viewModel;

    public CategorySortComparator(CategoryViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final int compare(Object o, Object o1) {
        PresetDetailView view = (PresetDetailView) o;
        List sortOrders = view.getSortOrders();
        List<ValidId> categoryIds = view.getCategoryIds().getItems();
        CategoryViewModel viewModel = this.viewModel;
        int index = categoryIds.indexOf(viewModel.getCategoryId());
        // Example: categoryIds [A, B], sortOrders [5, 2] and category B give index 1 and order 2;
        // index -1 or an index past the end of sortOrders gives 0.
        Integer order = (Integer) (index >= 0 && index < sortOrders.size() ? sortOrders.get(index)
                : Integer.valueOf(0));
        PresetDetailView view1 = (PresetDetailView) o1;
        List sortOrders1 = view1.getSortOrders();
        int index1 = view1.getCategoryIds().getItems().indexOf(viewModel.getCategoryId());
        return kotlin.comparisons.ComparisonsKt.compareValues(order,
                (Integer) (index1 >= 0 && index1 < sortOrders1.size() ? sortOrders1.get(index1)
                : Integer.valueOf(0)));
    }
}
