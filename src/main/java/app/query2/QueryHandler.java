/*
 * Declares two query calls, each taking a name or SQL text plus a raw argument list and returning
 * a Result, along with one shared holder instance.
 */
package app.query2;

import app.crypto2.Result;
import app.lazy.Lazy;

import java.util.List;

public interface QueryHandler {

    Result request(String name, List args);

    Result requestBatch(String sql, List args);

    final class QueryHandlerHolder extends Lazy<QueryHandler> {
        public static final QueryHandlerHolder instance = new QueryHandlerHolder();
    }

}
