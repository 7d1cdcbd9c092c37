/*
 * Entry activity that gives its whole window to the ZedorbitApp composable and keeps no state of
 * its own.
 */
package com.zedorbit

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.ui.ZedorbitApp

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { ZedorbitApp() }
    }
}
