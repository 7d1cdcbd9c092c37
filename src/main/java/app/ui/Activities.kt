package app.ui

import androidx.activity.ComponentActivity

// The screens the settings rows open. Minimal for now.

class AdminActivity : ComponentActivity()

class DownloaderActivity : ComponentActivity()

class LocalCacheActivity : ComponentActivity()

class AiActivity : ComponentActivity()
