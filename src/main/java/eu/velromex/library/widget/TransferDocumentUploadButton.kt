/*
 * A tappable upload tile for one document type: it reads the type and a tint from XML attributes,
 * shows a matching icon, and opens an image picker on tap. Construction inflates the layout, reads
 * the attributes, picks the icon and the cropping flag, then installs the touch listener. A tap's
 * ACTION_UP shows ImagePickerDialog, and the chosen Uri is handed, with this tile's document type,
 * to the DocumentSelectedCallback. Callers drive the Lottie overlay through updateDocumentStatus
 * or the public upload methods. Approved also replaces the touch listener, and no shown method
 * installs the tap listener again.
 */
package eu.velromex.library.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

import eu.velromex.library.R
import eu.velromex.library.repository.model.account.DocumentStatus
import eu.velromex.library.repository.model.account.DocumentType
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource

@SuppressLint("ClickableViewAccessibility")
class TransferDocumentUploadButton @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {
    private val title: TextView
    private var image: ImageView
    private var imageLoading: LottieAnimationView
    private var selectedListener: DocumentSelectedCallback? = null
    /**
     * Assigned in applyAttrs during init, so it is set before setImageResource or the picker
     * callback reads it.
     */
    private lateinit var documentType: DocumentType
    /**
     * Becomes true only for DriverPhoto and the five vehicle photo types. The picker gets this
     * flag and its negation as its second and third arguments.
     */
    private var useImageCropper = false

    init {
        val view = inflate(context, R.layout.transfer_document_upload_button, this)
        title = view.findViewById(R.id.text_upload)
        image = view.findViewById(R.id.image_upload)
        imageLoading = view.findViewById(R.id.image_loading)

        // Must run before setImageResource, which reads documentType; in the other order the
        // lateinit read would throw.
        applyAttrs()
        setImageResource()
        this.isClickable = true
        setTouchListener()

    }

    /**
     * If no listener is set, picked images and permission denials are silently dropped by the safe
     * calls below.
     */
    fun setImageSelectedListener(listener: DocumentSelectedCallback) {
        selectedListener = listener
    }

    /**
     * Hides only the overlay; the icon and title stay as they are.
     */
    private fun setToIdle(){
        imageLoading.visibility = View.GONE
    }

    /**
     * Plays frames 0–72 once, inset by 30px of padding, so it draws smaller than the full-bleed
     * loader.
     */
    private fun setToPending(){
        imageLoading.apply {
            visibility = View.VISIBLE
            setAnimation("lottie/pending.json")
            setMinAndMaxFrame(0, 72)
            scaleType = ImageView.ScaleType.CENTER_CROP;
            repeatCount = 0
            setPadding(30,30,30,30)
            playAnimation()
        }

    }

    /**
     * Loops frames 0–84 forever. It keeps looping until another state method loads a new animation
     * or frame range.
     */
    fun startUpload(){
        imageLoading.apply {
            visibility = View.VISIBLE
            setAnimation("lottie/loader-and-success.json")
            setMinAndMaxFrame(0, 84)
            scaleType = ImageView.ScaleType.CENTER_CROP;
            repeatCount = LottieDrawable.INFINITE
            setPadding(0,0,0,0)
            playAnimation()
        }
    }

    /**
     * Uses the same file as startUpload but only frames 85–145, played once.
     */
    fun uploadSuccess(){
        imageLoading.apply {
            visibility = View.VISIBLE
            setAnimation("lottie/loader-and-success.json")
            setMinAndMaxFrame(85, 145)
            scaleType = ImageView.ScaleType.CENTER_CROP;
            setPadding(0,0,0,0)
            repeatCount = 0
            playAnimation()
        }
    }

    /**
     * Plays frames 0–40 once with 10px padding.
     */
    fun uploadFailed(){
        imageLoading.apply {
            visibility = View.VISIBLE
            setAnimation("lottie/failed.json")
            setMinAndMaxFrame(0, 40)
            scaleType = ImageView.ScaleType.CENTER_CROP;
            setPadding(10,10,10,10)
            repeatCount = 0
            playAnimation()
        }
    }

    /**
     * Expired and Rejected show the same failure animation. Approved shows success and also
     * swallows all later touches; any other status leaves the view unchanged.
     */
    fun updateDocumentStatus(status: DocumentStatus){
        when (status) {
            DocumentStatus.None ->   setToIdle()
            DocumentStatus.Expired -> uploadFailed()
            DocumentStatus.Rejected -> uploadFailed()
            DocumentStatus.Approved -> disableUpload()
            DocumentStatus.Pending -> setToPending()
            DocumentStatus.Uploading -> startUpload()
            else -> {}
        }
    }

    private fun disableUpload(){
        disableTouchListener()
        uploadSuccess()
    }

    /**
     * Claims every touch, so the title, icon and overlay never receive events and all input
     * reaches this view's touch listener.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    /**
     * documentType is read as an integer with -1 as the default and mapped by DocumentType.from.
     * The tint defaults to white and colors the title text. SRC_IN recolors the icon's opaque
     * pixels with the tint and keeps its alpha. The TypedArray is recycled after the reads.
     */
    private fun applyAttrs() {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DocumentUploadButton)
        val drawableRes = typedArray.getInteger(R.styleable.DocumentUploadButton_documentType, -1)
        documentType = DocumentType.from(drawableRes)
        val tintResId = typedArray.getColor(R.styleable.DocumentUploadButton_tint, resources.getColor(R.color.white))


        title.text = documentType.localizedText(context, true)
        title.setTextColor(tintResId)
        image.setColorFilter(tintResId, PorterDuff.Mode.SRC_IN)
        typedArray.recycle()
    }

    /**
     * Unknown gets the ID icon, but any type not listed falls to else and gets the vehicle photo
     * icon.
     */
    private fun setImageResource(){
        when(documentType) {
            DocumentType.Unknown -> image.setImageResource(R.drawable.ic_id_scan)
            // Driver
            DocumentType.PersonalId -> image.setImageResource(R.drawable.ic_id_scan)
            DocumentType.DriverLicense -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.DriverPhoto -> {
                image.setImageResource(R.drawable.ic_id_scan)
                useImageCropper = true
            }
            DocumentType.DriverCertification -> image.setImageResource(R.drawable.ic_driver_license_scan)

            // Dispatch center
            DocumentType.DispatchLicense ->  image.setImageResource(R.drawable.ic_taxi_license_scan)
            DocumentType.TransportLicense -> image.setImageResource(R.drawable.ic_taxi_license_scan)
            DocumentType.TaxiLicense -> image.setImageResource(R.drawable.ic_taxi_license_scan)

            // Driver's vehicle
            DocumentType.VehicleID -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.VehicleInspection -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.VehicleInsurance -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.PassengerAndBaggageInsurance -> image.setImageResource(R.drawable.ic_driver_license_scan)
            DocumentType.VehiclePhoto, DocumentType.VehiclePhotoFront,
            DocumentType.VehiclePhotoBack, DocumentType.VehiclePhotoLeft,
            DocumentType.VehiclePhotoRight -> {
                image.setImageResource(R.drawable.ic_vehicle_photo_scan)
                useImageCropper = true
            }
            else -> image.setImageResource(R.drawable.ic_vehicle_photo_scan)
        }
    }

    /**
     * Consumes every event, so neither the pressed background nor the picker can be triggered
     * again.
     */
    private fun disableTouchListener() {
        this.setOnTouchListener { view, motionEvent ->
            return@setOnTouchListener true
        }
    }

    /**
     * ACTION_DOWN only shows the pressed background. ACTION_UP runs the picker logic inside
     * ClickHelper under the key "DocumentUploadButton", where it also clears the background.
     */
    private fun setTouchListener() {
        this.setOnTouchListener { v, event ->
            // Stays true unless the click handler ran and opened the picker
            var returnValue = true
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    background = ContextCompat.getDrawable(context, R.drawable.upload_button_round_corners)
                }
                MotionEvent.ACTION_UP -> {
                    ClickHelper.executeClickHandler("DocumentUploadButton") {
                        this.performClick()
                        background = ContextCompat.getDrawable(context, R.color.transparent)
                        val cameraDialogFragment = ImagePickerDialog(
                            ImagePickerDialog.CameraType.BACK,
                            this.useImageCropper,
                            !this.useImageCropper,
                            callback = object : ImageSelectedCallback {
                                override fun onImageSelected(imageUri: Uri) {
                                    // The qualified this is needed because a plain this here is
                                    // the callback object; the listener gets the tile's own
                                    // document type.
                                    selectedListener?.onDocumentSelected(
                                        imageUri,
                                        this@TransferDocumentUploadButton.documentType
                                    )
                                }

                                override fun onPermissionDenied(source: ImageSource) {
                                    selectedListener?.onPermissionDenied(source)
                                }
                            }
                        )

                        // The context must be an AppCompatActivity, or this cast throws when the
                        // picker is shown.
                        cameraDialogFragment.show(
                            (context as AppCompatActivity).supportFragmentManager, "CameraDialogFragment")
                        returnValue = false
                    }
                }
            }
            returnValue
        }
    }
}
