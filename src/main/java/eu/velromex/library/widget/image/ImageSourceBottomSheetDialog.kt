/*
 * Builds a vertical list of tappable rows for picking an image source and reports the pick through
 * the callback. Gallery and document taps report at once. A camera tap without the permission
 * launches the permission request, and its result reports either the camera or a denial. All
 * reports go through report, which sets the flag and dismisses before running the action, so the
 * onDismiss this causes sends nothing more. A close that does not pass through report reaches
 * onDismiss with the flag unset and reports NONE.
 */
package eu.velromex.library.widget.image

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

import eu.velromex.library.R
import eu.velromex.library.widget.dialog.BaseFullScreenBottomSheetDialogFragment
import eu.velromex.library.widget.monthpicker.ResolutionHelper

/**
 * Lets the user pick camera, gallery or (with usePdf) a document, asking for the camera
 * permission first. Reports exactly once: the source, a denied permission, or NONE when the sheet
 * is closed without a choice.
 */
class ImageSourceBottomSheetDialog(
    private val usePdf: Boolean = false,
    private val callback: ImageSourceCallback? = null
) : BaseFullScreenBottomSheetDialogFragment() {
    /**
     * Set before the dismissal so that onDismiss, which the dismissal triggers, can tell that a
     * result was already sent.
     */
    private var reported = false

    /**
     * Created in a property initializer because an activity-result launcher must be registered
     * before the fragment is created. The sheet stays open while the system asks for the
     * permission, so this callback can still report.
     */
    private val cameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        report { if (granted) callback?.onImageSourceSelected(ImageSource.CAMERA) else callback?.onPermissionDenied(ImageSource.CAMERA) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            val padding = ResolutionHelper.transformDpToPx(16, context)
            // When usePdf is false, takeIf yields null and listOfNotNull drops the document row,
            // so the sheet shows two rows instead of three.
            listOfNotNull(
                ImageSource.CAMERA to R.string.image_source_camera,
                ImageSource.GALLERY to R.string.image_source_gallery,
                (ImageSource.DOCUMENT to R.string.image_source_document).takeIf { usePdf }
            ).forEach { (source, text) ->
                addView(TextView(context).apply {
                    setText(text)
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener { select(source) }
                })
            }
        }

    private fun select(source: ImageSource) {
        // Only the camera needs a runtime check here. When the permission is already granted, it
        // takes the same direct path as gallery and document.
        if (source == ImageSource.CAMERA &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
        ) {
            cameraPermission.launch(Manifest.permission.CAMERA)
        } else {
            report { callback?.onImageSourceSelected(source) }
        }
    }

    /**
     * The order matters: the flag comes first so the dismissal's onDismiss sees it, and the
     * callback runs last, after the sheet is already on its way out.
     */
    private fun report(action: () -> Unit) {
        reported = true
        dismissAllowingStateLoss()
        action()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!reported) report { callback?.onImageSourceSelected(ImageSource.NONE) }
    }
}
