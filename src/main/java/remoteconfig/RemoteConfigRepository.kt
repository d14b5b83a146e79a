package remoteconfig

/**
 * The remote config source handed to PlatformsInitializer.
 */
interface RemoteConfigRepository
