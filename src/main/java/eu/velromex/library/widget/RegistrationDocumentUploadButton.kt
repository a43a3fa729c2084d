/*
 * A registration screen button for one document slot. It reads its document type and tint from XML
 * attributes, labels itself, and picks camera, crop shape and PDF support for that type. A tap
 * opens ImagePickerDialog, and the chosen URI goes to selectedListener along with the type. Status
 * updates swap a Lottie animation on one shared loading view. The init order matters: applyAttrs
 * must set documentType before setImageResource reads it.
 */
package eu.velromex.library.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.canhub.cropper.CropImageView
import eu.velromex.library.R
import eu.velromex.library.databinding.RegistrationDocumentUploadButtonBinding
import eu.velromex.library.repository.model.account.DocumentModel
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentStatus.*
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.utils.TimeUtils
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource
import timber.log.Timber

class RegistrationDocumentUploadButton
    @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    // Inflating with attachToParent true makes the layout's views children of this LinearLayout.
    // This property must come before init so the lazy views used in applyAttrs can resolve.
    private val binding = RegistrationDocumentUploadButtonBinding.inflate(LayoutInflater.from(context), this, true)

    // Always assigned in applyAttrs during init, so it is set before any public method can run.
    internal lateinit var documentType: DocumentType
    private val imageLoading by lazy { binding.loadingView }
    var isMandatory: Boolean = false
        private set

    private val title by lazy { binding.titleTv }
    private val subtitle by lazy { binding.subtitleTv }
    private val optional by lazy { binding.optionalTv }

    // While this is null, picked documents and permission denials are dropped without notice.
    internal var selectedListener: DocumentSelectedCallback? = null
    internal var useImageCropper = false
    internal var cropShape = CropImageView.CropShape.RECTANGLE
    internal var camera = ImagePickerDialog.CameraType.BACK
    internal var usePdfPicker = false

    // Updated before the matching animation runs. Statuses the when block does not handle still
    // change this value.
    var documentStatus: DocumentStatus = None
        private set

    init {
        applyAttrs()
        setImageResource()
        isClickable = true
        setTouchListener()
    }

    fun setImageSelectedListener(listener: DocumentSelectedCallback) {
        this.selectedListener = listener
    }

    fun setDocumentDetails(document: DocumentModel) {
        // Passing true means an Approved document from the model locks the button against further
        // taps.
        setDocumentStatus(document.status, true)
        setDocumentOptions(document)
    }

    fun setDocumentStatus(status: DocumentStatus, disable: Boolean = false) {
        documentStatus = status
        // Rejected and Expired share the failure animation. Any other status leaves the visuals as
        // they were.
        when (status) {
            Pending -> uploadPending()
            None -> setToIdle()
            Uploading -> uploadStart()
            Approved -> {
                // The locking touch listener is never swapped back. A later status change leaves
                // the button untappable.
                if (disable) {
                    disableTouchListener()
                }
                uploadSuccess()
            }
            Rejected -> uploadFailed()
            Expired -> uploadFailed()
            else -> {}
        }
    }

    private fun setDocumentOptions(document: DocumentModel) {
        // The "optional" label shows only for documents that are not mandatory.
        optional.isVisible = !document.isMandatory

        Timber.e("Optional: hash: ${optional.hashCode()}; isVisible: ${optional.isVisible}; document: ${document.type}")

        if (!document.isMandatory) {
            // mandatoryTs is read as seconds and turned into milliseconds in Long arithmetic, e.g.
            // 60 becomes 60000L. A value of 0 or less falls back to the plain optional text.
            optional.text = if (document.mandatoryTs > 0) {
                String.format(
                    context.getString(R.string.document_optional_temp),
                    TimeUtils.getFormattedDate(1000L * document.mandatoryTs)
                )
            } else {
                context.getText(R.string.document_optional)
            }
        }

        isMandatory = document.isMandatory
    }

    private fun applyAttrs() {
        // The TypedArray from obtainStyledAttributes is released by recycle() at the end of this
        // block.
        context.obtainStyledAttributes(attrs, R.styleable.DocumentUploadButton).apply {
            // If the attribute is missing, -1 is passed to DocumentType.from.
            documentType = DocumentType.from(
                getInteger(R.styleable.DocumentUploadButton_documentType, -1)
            )

            // The tint defaults to black and is applied to both the title and the subtitle.
            val colorValue = getColor(
                R.styleable.DocumentUploadButton_tint,
                context.resources.getColor(R.color.black)
            )
            title.text = documentType.localizedText(context, false)
            title.setTextColor(colorValue)

            subtitle.text = documentType.localizedDescription(context)
            subtitle.setTextColor(colorValue)

            recycle()
        }
    }

    private fun setImageResource() {
        // Cropping is on for every document type. Only the crop shape and camera change by type.
        useImageCropper = true
        // Vehicle and driver photos can only be images, other documents may also be PDFs
        usePdfPicker = when (documentType) {
            DocumentType.DriverPhoto,
            DocumentType.VehiclePhoto,
            DocumentType.VehiclePhotoFront,
            DocumentType.VehiclePhotoBack,
            DocumentType.VehiclePhotoLeft,
            DocumentType.VehiclePhotoRight -> false
            else -> true
        }
        // Driver photos use an oval crop with the front camera. All other types use a rectangle
        // with the back camera.
        if (documentType == DocumentType.DriverPhoto) {
            cropShape = CropImageView.CropShape.OVAL
            camera = ImagePickerDialog.CameraType.FRONT
        } else {
            cropShape = CropImageView.CropShape.RECTANGLE
            camera = ImagePickerDialog.CameraType.BACK
        }
    }

    // Keeps all touches on the button itself instead of its children
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true sends every touch to this view's own touch listener, so child views never
        // get events.
        return true
    }

    private fun disableTouchListener() {
        // This listener consumes every event and does nothing, so there is no highlight, no
        // performClick and no picker.
        setOnTouchListener { _, _ ->
            true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener() {
        setOnTouchListener { button, event ->
            // Becomes false once the click handler has opened the picker
            var returnValue = true
            when (event.action) {
                // Shows the rounded pressed background while the finger is down.
                MotionEvent.ACTION_DOWN -> {
                    button.background = ContextCompat.getDrawable(
                        context,
                        R.drawable.upload_button_round_corners
                    )
                }
                MotionEvent.ACTION_UP -> {
                    // The picker opens only if ClickHelper runs this block for the
                    // "DocumentUploadButton" key.
                    ClickHelper.executeClickHandler("DocumentUploadButton") {
                        button.performClick()
                        button.background = ContextCompat.getDrawable(
                            context,
                            R.color.transparent
                        )
                        // The cast below requires the view's context to be an AppCompatActivity,
                        // because the dialog is shown through its supportFragmentManager.
                        ImagePickerDialog(
                            camera,
                            useImageCropper,
                            usePdfPicker,
                            cropShape,
                            documentType.aspectRatio(),
                            object : ImageSelectedCallback {
                                override fun onImageSelected(imageUri: Uri) {
                                    // The button's own documentType is attached, so one listener
                                    // can serve several buttons.
                                    selectedListener?.onDocumentSelected(imageUri, documentType)
                                }

                                override fun onPermissionDenied(source: ImageSource) {
                                    selectedListener?.onPermissionDenied(source)
                                }
                            }
                        ).show(
                            (this@RegistrationDocumentUploadButton.context as AppCompatActivity).supportFragmentManager,
                            "CameraDialogFragment"
                        )
                        returnValue = false
                    }
                }
            }

            // True consumes the event. False is returned only on the ACTION_UP that opened the
            // picker.
            returnValue
        }
    }

    private fun setToIdle() {
        // Idle only hides the loader and leaves its last animation settings in place.
        imageLoading.isVisible = false
    }

    private fun uploadStart() {
        imageLoading.isVisible = true

        // One asset serves two states: frames 0 to 84 loop as the loader, and uploadSuccess plays
        // frames 85 to 145 once.
        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(0, 84)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        // The loader repeats until another status sets a new animation.
        imageLoading.repeatCount = ValueAnimator.INFINITE
        imageLoading.setPadding(0, 0, 0, 0)
        imageLoading.playAnimation()
    }

    private fun uploadPending() {
        Timber.d("DocumentRideUploadButton: uploadPending")

        imageLoading.isVisible = true

        imageLoading.setAnimation("lottie/pending.json")
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        // A repeatCount of 0 plays the animation once and stops on its last frame.
        imageLoading.repeatCount = 0
        // Only the pending animation is inset by 10 on each side. The other states reset padding
        // to 0 because they share this view.
        imageLoading.setPadding(10, 10, 10, 10)
        imageLoading.playAnimation()
    }

    private fun uploadSuccess() {
        Timber.d("DocumentRideUploadButton: uploadSuccess")

        imageLoading.isVisible = true

        imageLoading.setAnimation("lottie/loader-and-success.json")
        imageLoading.setMinAndMaxFrame(85, 145)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.repeatCount = 0
        imageLoading.setPadding(0, 0, 0, 0)
        imageLoading.playAnimation()
    }

    private fun uploadFailed() {
        imageLoading.isVisible = true

        imageLoading.setAnimation("lottie/failed.json")
        // Frames 0 to 40 of the failure asset play once for both Rejected and Expired.
        imageLoading.setMinAndMaxFrame(0, 40)
        imageLoading.scaleType = ImageView.ScaleType.CENTER_CROP
        imageLoading.repeatCount = 0
        imageLoading.setPadding(0, 0, 0, 0)
        imageLoading.playAnimation()
    }
}
