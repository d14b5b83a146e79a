package component

/** Names the component in its logs; [debug] marks a debug build of it. */
data class ComponentTag(val name: String, val debug: Boolean)
