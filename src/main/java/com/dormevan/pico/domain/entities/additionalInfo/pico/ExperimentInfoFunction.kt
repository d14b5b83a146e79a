package com.dormevan.pico.domain.entities.additionalInfo.pico

import app.experiments.ExperimentsConfig

class ExperimentInfoFunction(
    private val monetizationProvider: suspend () -> Map<String?, Int>,
    private val experimentProvider: ExperimentsConfig,
) {
    suspend operator fun invoke(): PicoAdditionalInfo.Experiment {
        val monetizationExperiments = monetizationProvider()
        // Every local experiment entry is keyed as null.
        val integratedPicoExperiments =
            experimentProvider
                .valueCounts()
                .mapKeys { null }

        // With map plus, the right-hand map wins on a key clash, so a local entry replaces a
        // monetization entry keyed null.
        val experiments = monetizationExperiments + integratedPicoExperiments

        // Baseline only when both sources are empty.
        return if (experiments.isEmpty()) {
            PicoAdditionalInfo.Experiment.Baseline
        } else {
            PicoAdditionalInfo.Experiment.Segmented(experiments)
        }
    }
}
