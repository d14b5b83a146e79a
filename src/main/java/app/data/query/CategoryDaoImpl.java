/*
 * Serves category reads by handing a task to Room's performBlocking, which runs it synchronously
 * on a read-only connection outside a transaction (flags true, false).
 */
package app.data.query;

import com.brivirel.productive.data.db.DefaultDatabase_Impl;
import com.brivirel.productive.data.model.ValidId;
import com.brivirel.productive.data.model.entity.CategoryEntity;

import app.db.schema.TypeConverters;

import java.util.List;

public final class CategoryDaoImpl extends CategoryDao {
    public final DefaultDatabase_Impl __db;

    public final TypeConverters converters = new TypeConverters();

    public CategoryDaoImpl(DefaultDatabase_Impl database) {
        this.__db = database;
    }

    @Override
    public final CategoryEntity getCategoryById(ValidId categoryId) {
        // Variant 0 of CategoryFetchTask is the lookup by id, and it yields null when no row
        // matches.
        CategoryFetchTask variable = new CategoryFetchTask(0, this, categoryId);
        return (CategoryEntity) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, variable);
    }

    @Override
    public final List<CategoryEntity> getAllCategories() {
        DispatchFunction variable = new DispatchFunction(this, 0);
        // The raw cast relies on the task returning a list of CategoryEntity.
        return (List) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, variable);
    }
}
