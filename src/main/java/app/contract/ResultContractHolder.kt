package app.contract

import androidx.activity.result.contract.ActivityResultContract

/** The contract a result registration is made with. */
typealias ResultContractHolder = ActivityResultContract<*, *>
