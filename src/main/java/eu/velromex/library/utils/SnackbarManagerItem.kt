/*
 * Pairs a Snackbar with an optional tag so it can be dismissed by tag.
 */
package eu.velromex.library.utils

import com.google.android.material.snackbar.Snackbar

internal data class SnackbarManagerItem(val snackbar: Snackbar, val tag: String? = null)
