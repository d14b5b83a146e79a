package eventparams

/** The parameters of a Pico event (PicoEvent.data): the app's `PicoEventParams`. */
typealias EventParams = app.codec.tertiary.PicoEventParams
