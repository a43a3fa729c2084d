/*
 * Full-screen dialog that gets an image Uri from the camera, the system photo picker or a PDF
 * document picker, can crop camera and gallery images, and hands the result to callback.
 * onViewCreated wires the buttons and opens a source bottom sheet; the chosen source leads to
 * startCamera, pickMedia or pickDocument. A camera capture is saved to MediaStore, then shown
 * either as a use/retake preview or in the cropper. Every route ends in dismissIfShown, which
 * unbinds the camera, and the callback runs in its completion block after dismissal. The flow
 * shares selectedCameraType, the rebuilt imageCapture, torchEnabled and cameraPickedImageUri.
 */
package eu.velromex.library.widget.image

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Rational
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.core.TorchState
import androidx.camera.core.UseCaseGroup
import androidx.camera.core.ViewPort
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.canhub.cropper.CropImageView
import eu.velromex.library.R
import eu.velromex.library.databinding.DialogImagePickerBinding
import eu.velromex.library.system.logging.Logger
import eu.velromex.library.widget.dialog.BaseFullScreenDialogFragment
import java.util.UUID

/**
 * defaultCamera only seeds selectedCameraType. aspectRatio and cropShape drive both the camera
 * overlay and the cropper. usePdf is passed to the source sheet so it can offer the document
 * option.
 */
class ImagePickerDialog(
    defaultCamera: CameraType? = null,
    private val useCropper: Boolean = false,
    private val usePdf: Boolean = false,
    private val cropShape: CropImageView.CropShape = CropImageView.CropShape.RECTANGLE,
    private val aspectRatio: Pair<Int, Int> = Pair(1, 1),
    val callback: ImageSelectedCallback? = null
) : BaseFullScreenDialogFragment(true) {

    enum class CameraType {
        BACK,
        FRONT
    }

    /**
     * Stays null until the provider future of the first startCamera completes, so stopCamera can
     * be called before any camera was opened.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Replaced on every startCamera bind; takePhoto checks isInitialized because a tap can arrive
     * before the first bind.
     */
    private lateinit var imageCapture: ImageCapture
    lateinit var binding: DialogImagePickerBinding

    private var camera: Camera? = null

    /**
     * Mirrors the torch state reported by the camera, not the last request; it changes only in the
     * torchState observer.
     */
    private var torchEnabled = false
    private var selectedCameraType: CameraType = defaultCamera ?: CameraType.BACK
    /**
     * Uri of the last saved capture, used by the "use" button; if it is null, onImagePicked just
     * dismisses.
     */
    private var cameraPickedImageUri: Uri? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Clears the window background so only the inflated layout is drawn over the screen.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogImagePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cameraCaptureButton.setOnClickListener {
            takePhoto()
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        binding.cameraRotateButton.setOnClickListener {
            // Flips between back and front camera, then rebinds with the new selector.
            selectedCameraType = if (selectedCameraType == CameraType.BACK) {
                CameraType.FRONT
            } else {
                CameraType.BACK
            }
            startCamera(selectedCameraType)
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        binding.cameraTorchButton.setOnClickListener {
            // Requests the opposite of the last observed state; the icon updates only when the
            // observer sees the change.
            camera?.cameraControl?.enableTorch(!torchEnabled)
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        binding.imageRetakeButton.setOnClickListener {
            // Retake rebinds the camera; startCamera hides the preview layout again.
            startCamera(selectedCameraType)
            it.performHapticFeedback(HapticFeedbackConstants.REJECT)
        }
        binding.imageUseButton.setOnClickListener {
            // Accepting a non-cropped capture goes through the same path as a gallery pick.
            onImagePicked(cameraPickedImageUri)
            it.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
        }
        binding.closeButton.setOnClickListener {
            dismissIfShown()
            it.performHapticFeedback(HapticFeedbackConstants.REJECT)
        }
        binding.croppedImageUseButton.setOnClickListener {
            // Starts an async crop, requested at 1024x1024; the result arrives in the
            // OnCropImageCompleteListener set in showImageCropper, which delivers it.
            binding.cropImageView.croppedImageAsync(reqWidth = 1024, reqHeight = 1024)
            it.performHapticFeedback(HapticFeedbackConstants.REJECT)
        }

        // The on-camera crop overlay is shown only when cropping is enabled.
        binding.viewPort.isVisible = useCropper
        binding.viewPort.requestLayout()

        // The source choice is requested as soon as the view exists, so the dialog never shows the
        // camera until a source is picked.
        showBottomSheetDialog()
    }

    override fun onResume() {
        super.onResume()
        // Consumes the back key so dismissal always goes through dismissIfShown and the camera is
        // unbound.
        dialog?.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismissIfShown()
                true
            } else false
        }
    }

    override fun dismissIfShown(): Boolean {
        // The camera is bound to the activity's lifecycle, not this dialog's, so it must be
        // unbound explicitly here or it would keep running after dismissal.
        stopCamera()
        return super.dismissIfShown()
    }

    private fun showBottomSheetDialog() {
        // NONE, meaning the sheet was closed without a choice, dismisses the dialog. A permission
        // denial dismisses first and then reports the source to callback.
        ImageSourceBottomSheetDialog(usePdf, object : ImageSourceCallback {
            override fun onImageSourceSelected(source: ImageSource) {
                when (source) {
                    ImageSource.CAMERA -> {
                        startCamera(selectedCameraType)
                    }
                    ImageSource.GALLERY -> {
                        pickMedia.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                        )
                    }
                    ImageSource.DOCUMENT -> {
                        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                        intent.addCategory(Intent.CATEGORY_OPENABLE)
                        intent.type = "application/pdf"
                        pickDocument.launch(intent)
                    }
                    ImageSource.NONE -> {
                        dismissIfShown()
                    }
                }
            }

            override fun onPermissionDenied(source: ImageSource) {
                dismissIfShown {
                    callback?.onPermissionDenied(source)
                }
            }
        }).show(
            requireActivity().supportFragmentManager,
            "ImageSourceBottomSheetDialog"
        )
    }

    /**
     * Registered as a property initializer, since registerForActivityResult must be called before
     * the fragment is created. A cancelled pick gives a null uri, which onImagePicked turns into a
     * plain dismissal.
     */
    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri ->
        onImagePicked(uri)
    }

    /**
     * PDF results skip the cropper and go straight to callback. A cancelled result or one with no
     * data Uri only dismisses.
     */
    private val pickDocument = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val uri = result.data?.data
            if (uri != null) {
               dismissIfShown {
                   callback?.onImageSelected(uri)
               }
            } else dismissIfShown()
        } else dismissIfShown()
    }

    private fun startCamera(cameraType: CameraType) {
        // Switches the UI to the live camera and hides any earlier capture preview.
        binding.closeButton.isVisible = true
        binding.cameraLayout.isVisible = true
        binding.previewLayout.isVisible = false

        binding.viewPort.setAspectRatio(aspectRatio.first, aspectRatio.second, cropShape)

        // Each call builds a new Preview and ImageCapture, and replaces imageCapture once the
        // provider is ready. A capture before the first bind is ignored.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor, so it may touch binding views and bind use
        // cases.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewFinder.surfaceProvider)

            imageCapture = ImageCapture.Builder()
                .setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                .build()

            // The ViewPort takes the preview view's current pixel size, so the captured image is
            // cropped to what the viewfinder shows.
            val rational = Rational(binding.viewFinder.width, binding.viewFinder.height)
            val viewPort = ViewPort.Builder(rational, preview.targetRotation).build()

            val cameraSelector = when (cameraType) {
                CameraType.FRONT -> CameraSelector.DEFAULT_FRONT_CAMERA
                CameraType.BACK -> CameraSelector.DEFAULT_BACK_CAMERA
            }

            val useCaseGroup = UseCaseGroup.Builder()
                .addUseCase(preview)
                .addUseCase(imageCapture)
                .setViewPort(viewPort)
                .build()

            try {
                // Each call builds new use cases, so the previous ones are unbound first;
                // otherwise a rebind, such as a camera switch, would stack use cases on the same
                // lifecycle.
                cameraProvider?.unbindAll()

                // Binding to the activity means the camera outlives this dialog unless stopCamera
                // runs.
                camera = cameraProvider?.bindToLifecycle(
                    requireActivity() as LifecycleOwner,
                    cameraSelector,
                    useCaseGroup
                )

                camera?.cameraInfo?.apply {

                    if (hasFlashUnit()) {
                        binding.cameraTorchButton.isVisible = true
                        // Keeps torchEnabled and the icon in sync with the real torch state,
                        // including when takePhoto turns it off.
                        torchState.observe(requireActivity() as LifecycleOwner) {
                            when (it) {
                                TorchState.OFF -> {
                                    torchEnabled = false
                                    binding.cameraTorchButton.setImageResource(R.drawable.ic_flash_off)
                                }
                                TorchState.ON -> {
                                    torchEnabled = true
                                    binding.cameraTorchButton.setImageResource(R.drawable.ic_flash_on)
                                }
                            }
                        }
                    } else binding.cameraTorchButton.isVisible = false
                }
            } catch (e: Exception) {
                // On a bind failure, camera may stay null, so the torch button silently does
                // nothing.
                Logger.e(e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun stopCamera() {
        try {
            cameraProvider?.unbindAll()
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    private fun takePhoto() {
        // No capture before the first bind has created imageCapture.
        if (!::imageCapture.isInitialized) return
        val contentValues = ContentValues().apply {
            // A random UUID name keeps captures from colliding in MediaStore.
            put(MediaStore.MediaColumns.DISPLAY_NAME, "${UUID.randomUUID()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            // RELATIVE_PATH exists only from API 29 (Q), hence the check above P; older versions
            // use MediaStore's default location.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/profile")
        }
        val outputOptions = ImageCapture.OutputFileOptions
            .Builder(
                requireContext().contentResolver,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            .build()
        // Callbacks run on the main thread, so they can update the views directly.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(requireContext()), object : ImageCapture.OnImageSavedCallback {
            override fun onError(exc: ImageCaptureException) {
                // On failure the torch is switched off and the camera view stays up, so the user
                // can try again.
                camera?.cameraControl?.enableTorch(false)
            }
            override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                try {
                    camera?.cameraControl?.enableTorch(false)
                    cameraPickedImageUri = output.savedUri
                    // With cropping, the saved capture goes straight into the cropper. Without it,
                    // the capture is shown for use or retake.
                    if (useCropper) {
                        showImageCropper(cameraPickedImageUri) {
                            dismissIfShown {
                                callback?.onImageSelected(it)
                            }
                        }
                    } else {
                        Glide
                            .with(requireContext())
                            .load(cameraPickedImageUri)
                            .apply(RequestOptions.fitCenterTransform())
                            .into(binding.previewImage)
                        binding.previewLayout.isVisible = true
                    }
                    // Hides the camera for both the preview and crop outcomes; the camera stays
                    // bound until dismissal.
                    binding.closeButton.isVisible = true
                    binding.cameraLayout.isVisible = false
                } catch (e: Exception) {
                    Logger.e(e)
                }
            }
        })
    }

    private fun showImageCropper(uri: Uri?, callback: (Uri) -> Unit) {
        // Only a crop with a non-null uriContent reaches the callback; a failed crop leaves the
        // cropper open.
        binding.cropImageView.setOnCropImageCompleteListener { _, result ->
            result.uriContent?.let(callback)
        }
        // The "use crop" button appears only after the image loads; a load failure shows a toast
        // instead.
        binding.cropImageView.setOnSetImageUriCompleteListener { _, _, error ->
            if(error != null){
                Toast.makeText(activity, "Image load failed: ${error.message}", Toast.LENGTH_LONG).show()
            } else {
                binding.croppedImageUseButton.isVisible = true
            }
        }
        binding.cropImageView.cropShape = cropShape
        // The shape and ratio are set before the async load so the crop window starts with them.
        binding.cropImageView.setFixedAspectRatio(false)
        binding.cropImageView.setAspectRatio(aspectRatio.first, aspectRatio.second)
        binding.cropImageView.setImageUriAsync(uri)
        binding.closeButton.isVisible = true
        binding.cropLayout.isVisible = true
        binding.previewLayout.isVisible = false
        binding.cameraLayout.isVisible = false
    }

    /**
     * Shared by gallery picks and accepted camera captures. A null Uri, from a cancelled pick or a
     * missing capture, dismisses without calling callback.
     */
    private fun onImagePicked(imageUri: Uri?) {
        if (imageUri != null) {
            if (useCropper) {
                showImageCropper(imageUri) {
                    dismissIfShown {
                        callback?.onImageSelected(it)
                    }
                }
            } else {
                dismissIfShown {
                    callback?.onImageSelected(imageUri)
                }
            }
        } else {
            dismissIfShown()
        }
    }

}
