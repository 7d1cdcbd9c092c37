/*
 * Puts two fixed composable bodies behind one invokable class: arity 0 shows MainApp, and any
 * other value shows a fixed text line.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ComposableLambdas(private val arity: Int) {
    @Composable
    operator fun invoke() {
        if (arity == 0) MainApp() else Text("The Walking Dead, Dune...")
    }

    companion object {
        @JvmField
        val mainContentLambda = ComposableLambdas(0)
        @JvmField
        val subtitleLambda = ComposableLambdas(1)
    }
}
