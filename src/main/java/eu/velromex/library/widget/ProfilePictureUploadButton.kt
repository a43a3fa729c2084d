/*
 * Shows a circular profile picture and, when tapped, opens an image picker with a front camera and
 * an oval cropper. A picked image is loaded with Glide and passed on to the registered
 * ImageSelectedCallback. Denied permissions are forwarded to that same callback. The layout
 * intercepts every touch, so all taps reach its own touch listener rather than the inner image.
 */
package eu.velromex.library.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView

import eu.velromex.library.R
import eu.velromex.library.utils.ClickHelper
import eu.velromex.library.widget.image.ImagePickerDialog
import eu.velromex.library.widget.image.ImageSelectedCallback
import eu.velromex.library.widget.image.ImageSource

class ProfilePictureUploadButton @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated in init before applyAttrs, which sets the placeholder on it.
     */
    private var imageProfile: ImageView
    private var placeholderImage: Drawable? = null
    /**
     * Notified of every image set through either setter, including null ones.
     */
    internal var selectedListener: ImageSelectedCallback? = null

    init {
        imageProfile = inflate(context, R.layout.profile_picture_upload_button, this)
            .findViewById(R.id.image_profile)
        applyAttrs()

        isClickable = true
        setTouchListener()
    }

    fun setProfilePictureSelectedListener(listener: ImageSelectedCallback) {
        this.selectedListener = listener
    }

    fun setImageUri(imageUri: Uri?) {
        Glide.with(this).load(imageUri)
            .placeholder(placeholderImage)
            .apply(RequestOptions.circleCropTransform())
            .into(imageProfile)
        // A null URI is still reported, as an empty URI.
        selectedListener?.onImageSelected(imageUri ?: "".toUri())
    }

    fun setImageUriAuthorized(imageUri: Uri?, accessToken: String?) {
        val uriBuilder = Uri.Builder()
        // With a null URI nothing is loaded, and the listener gets an empty built URI.
        imageUri?.let {
            with(uriBuilder) {
                scheme(it.scheme)
                authority(it.authority)
                it.pathSegments.forEach { segment ->
                    appendPath(segment)
                }
                it.queryParameterNames.forEach { name ->
                    appendQueryParameter(name, it.getQueryParameter(name))
                }
                appendQueryParameter("access_token", accessToken)
            }

            Glide.with(this).load(uriBuilder.build())
                .placeholder(placeholderImage)
                .apply(RequestOptions.circleCropTransform())
                .into(imageProfile)
        }
        selectedListener?.onImageSelected(uriBuilder.build() ?: "".toUri())
    }

    /**
     * Reads the placeholder from the view's XML attributes and shows it until an image loads; the
     * typed array is recycled afterwards.
     */
    private fun applyAttrs() {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ProfilePictureUploadButton
        ).also { attrs ->
            placeholderImage =
                attrs.getDrawable(R.styleable.ProfilePictureUploadButton_placeholderImage)
            imageProfile.setImageDrawable(placeholderImage)
            imageProfile.scaleType = ImageView.ScaleType.FIT_CENTER
        }.recycle()
    }

    private fun setTouchListener() {
        setOnTouchListener { _: View, event: MotionEvent ->
            // The touch stays consumed unless the click handler opened the picker dialog
            var returnValue = true
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    // The picker is only opened inside this handler block, and returnValue turns
                    // false only if the block runs.
                    ClickHelper.executeClickHandler("ProfilePictureUploadButton") {
                        performClick()
                        val dialog = ImagePickerDialog(
                            ImagePickerDialog.CameraType.FRONT,
                            useCropper = true,
                            cropShape = CropImageView.CropShape.OVAL,
                            aspectRatio = 6 to 7,
                            callback = object : ImageSelectedCallback {
                                // Picked images go through setImageUri, which loads them and
                                // notifies selectedListener.
                                override fun onImageSelected(imageUri: Uri) {
                                    setImageUri(imageUri)
                                }

                                override fun onPermissionDenied(source: ImageSource) {
                                    selectedListener?.onPermissionDenied(source)
                                }
                            }
                        )
                        // Requires the view's context to be an AppCompatActivity, because the
                        // dialog is shown through its fragment manager.
                        val fragmentManager = (context as AppCompatActivity).supportFragmentManager
                        dialog.show(fragmentManager, "CameraDialogFragment")
                        returnValue = false
                    }
                }
            }
            return@setOnTouchListener returnValue
        }
    }

    /**
     * Claims every touch from the children, so the touch listener above handles all taps.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }
}
