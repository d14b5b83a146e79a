package app.compose.ui

/**
 * Emits an element whose modifier draws with [onDraw]; on recomposition it restarts with the same arguments.
 */
fun DrawContent(
    modifier: androidx.compose.ui.d_2,
    onDraw: (w0.d_2) -> Unit,
    composer: androidx.compose.runtime.a_2,
    i: Int
) {
    val startedComposer = composer.q(-932836462)
    // Bit 4 or 2 records whether modifier changed; 32 or 16 does the same for onDraw.
    val dirty = (if (startedComposer.J(modifier)) 4 else 2) or i or (if (startedComposer.m(onDraw)) 32 else 16)
    // 0x12 means both arguments unchanged; only then, with bit 1 clear, is the work skipped.
    if (startedComposer.A(dirty and 1, (dirty and 0x13) != 0x12)) {
        F.Q_2.a(startedComposer, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
    } else {
        startedComposer.v()
    }
    // The restart re-runs this function with bit 1 of i set.
    startedComposer.V()?.d = { composer: androidx.compose.runtime.a_2, _: Int ->
        DrawContent(modifier, onDraw, composer, jb.b_2.v(i or 1))
    }
}
