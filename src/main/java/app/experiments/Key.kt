package app.experiments

/**
 * The key of an experiment's resolved segment in the local experiments repository (its segment
 * name is the value). Written from its caller, ExperimentRepository, which only keys a map with it.
 */
class Key
