/*
 * Binds a fixed Int argument to a callback so it runs without arguments.
 */
package app.ui

class IntCallbackAction(val callback: (Int) -> Unit, val argument: Int) :
    () -> Unit {

    override fun invoke() {
        callback.invoke(argument)
    }

}
