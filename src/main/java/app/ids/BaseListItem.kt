/*
 * Declares an abstract list item base on LifecycleOwnerRef, adding no members.
 */
package app.ids

import app.lifecycle.LifecycleOwnerRef

abstract class BaseListItem: LifecycleOwnerRef()
