package com.pelvefen.music.dialogs.scan

/** Where the folder scan of the scan dialog stands. */
enum class ScanState { STARTING_TO_SCAN, SCANNING, FINISHING, FINISHING_DIALOG }
