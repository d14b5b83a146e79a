package com.dormevan.pico.domain.entities.additionalInfo.pico

import app.experiments.ExperimentsConfig

class ExperimentInfoFunction(
    private val monetizationProvider: suspend () -> Map<String?, Int>,
    private val experimentProvider: ExperimentsConfig,
) {
    suspend operator fun invoke(): PicoAdditionalInfo.Experiment {
        val monetizationExperiments = monetizationProvider()
        // Every local experiment entry keeps its own name as the key.
        val integratedPicoExperiments =
            experimentProvider
                .valueCounts()
                .mapKeys { it.key.id }

        // With map plus, the right-hand map wins on a key clash, so a local entry replaces a
        // monetization entry with the same key.
        val experiments = monetizationExperiments + integratedPicoExperiments

        // Baseline only when both sources are empty.
        return if (experiments.isEmpty()) {
            PicoAdditionalInfo.Experiment.Baseline
        } else {
            PicoAdditionalInfo.Experiment.Segmented(experiments)
        }
    }
}
