/*
 * Every instance returns null for any input, so the ten shared companion instances all behave
 * alike. Callers pick one by name, as LazyColumnContent does with NULL_LAMBDA_3.
 */
package app.ui

// Content-type lambdas for lazy lists that never report a type.
class NullResultLambda(index: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = null

    companion object {

        val NULL_LAMBDA_0 = NullResultLambda(0)

        val NULL_LAMBDA_1 = NullResultLambda(1)

        val NULL_LAMBDA_2 = NullResultLambda(2)

        val NULL_LAMBDA_3 = NullResultLambda(3)

        val NULL_LAMBDA_4 = NullResultLambda(4)

        val NULL_LAMBDA_5 = NullResultLambda(5)

        val NULL_LAMBDA_6 = NullResultLambda(6)

        val NULL_LAMBDA_7 = NullResultLambda(7)

        val NULL_LAMBDA_8 = NullResultLambda(8)

        val NULL_LAMBDA_9 = NullResultLambda(9)
    }
}
