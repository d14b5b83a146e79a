/*
 * Declares the category reads that a database-backed subclass implements: one category by id, and
 * all categories.
 */
package app.data.query;

import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.CategoryEntity;

import java.util.List;

public abstract class CategoryDao {

    public abstract CategoryEntity getCategoryById(ValidId categoryId);

    public abstract List<CategoryEntity> getAllCategories();
}
