package app.di2

import org.koin.dsl.module

val proposalModule = module {
    // Its two registrations (ScreenTypeResolver, ScreenTypeMapping: declared nowhere) stand in
    // ProposalModuleOtherParts.
}
