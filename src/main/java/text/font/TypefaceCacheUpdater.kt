/*
 * Records a typeface result under its request in a shared LRU cache while holding the cache lock.
 * A result that is not cacheable instead removes any existing entry for that request.
 */
package text.font

import androidx.collection.LruCache
import cache.LockedCache

@Suppress("UNCHECKED_CAST")
class TypefaceCacheUpdater(val cache: LockedCache, val request: TypefaceRequest) : (TypefaceResult) -> Unit {
    override fun invoke(result: TypefaceResult) {
        synchronized(cache.lock) {
            if (result.cacheable) {
                (cache.entries as LruCache<TypefaceRequest, TypefaceResult>).put(request, result)
            } else {
                (cache.entries as LruCache<TypefaceRequest, TypefaceResult>)
                    .remove(request)
            }
        }
    }
}
