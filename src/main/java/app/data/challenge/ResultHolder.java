/*
 * Holds one CategoryDao, in a field named result, set once.
 */
package app.data.challenge;

import app.data.query.CategoryDao;

public final class ResultHolder {

    public final CategoryDao result;

    public ResultHolder(CategoryDao result) {
        this.result = result;
    }
}
