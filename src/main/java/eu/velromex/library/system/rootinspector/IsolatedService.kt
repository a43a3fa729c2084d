/*
 * Bound service whose binder reports whether Magisk signs are present. The binder call reads
 * /proc/self/mounts looking for blacklisted path fragments. If none matches, it asks
 * Root.checkIsMagiskPresent() instead. Any exception yields false.
 */
package eu.velromex.library.system.rootinspector

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import eu.velromex.library.IIsolatedService

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader

class IsolatedService : Service() {

  companion object {
    /**
     * Substrings matched against each mount line; a single hit counts as detection.
     */
    private val blackListedMountPaths = arrayOf(
      "magisk",
      "core/mirror",
      "core/img"
    )
  }

  private val mBinder: IIsolatedService.Stub = object : IIsolatedService.Stub() {
    override fun isRootPresent(): Boolean {
      // An exception from the check leaves this empty model in place. The call then returns false
      // rather than throwing across the binder, and a null detected also reads as false.
      val rootModelEmpty = RootMethodModel("", false)
      var rootMethodModel = rootModelEmpty
      try {
        rootMethodModel = checkMagiskPresent()
      } catch (e: Exception) {
      }
      return rootMethodModel.detected == true
    }
  }

  override fun onBind(intent: Intent): IBinder {
    return mBinder
  }

  override fun onUnbind(intent: Intent?): Boolean {
    return super.onUnbind(intent)
  }

  private fun checkMagiskPresent(): RootMethodModel {
    val context = applicationContext
    val root = Root(context.packageManager, context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
    var count = 0
    val rootMethodModel = RootMethodModel("Magisk", false)
    val file = File("/proc/self/mounts")
    try {
      val fis = FileInputStream(file)
      val bufferedReader = BufferedReader(InputStreamReader(fis))
      var line: String?

      // Stop at the first mount line that mentions a blacklisted path
      while (bufferedReader.readLine().also { line = it } != null && count == 0) {
        for (i in blackListedMountPaths.indices) {
          if (line!!.contains(blackListedMountPaths[i])) {
            count++
            break
          }
        }
      }
      bufferedReader.close()
      fis.close()
    } catch (e: IOException) {
      // Ignore
    }
    try {
      // A mount hit skips the second check. If that check throws, detected stays false.
      if (count > 0) {
        rootMethodModel.detected = true
      } else {
        rootMethodModel.detected = root.checkIsMagiskPresent()
      }
    } catch (ignored: Exception) {
    }
    return rootMethodModel
  }
}
