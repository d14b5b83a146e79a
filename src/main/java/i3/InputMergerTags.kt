package i3

@JvmField
val TAG: String = Logger.tagWithPrefix("InputMerger")
