/*
 * Initializes the stored splash direction only when given SplashIdle; any other direction, or
 * null, does nothing.
 */
package app.viewmodel

class SplashDirectionDataFunction(
    private val viewModel: SplashViewModel
) {


    suspend operator fun invoke(value: SplashViewModel.SplashDirection?) {
        value.let{
            if(it == SplashViewModel.SplashDirection.SplashIdle){


                viewModel.settings.splashDirection.initialize()
            }
        }
    }


}
