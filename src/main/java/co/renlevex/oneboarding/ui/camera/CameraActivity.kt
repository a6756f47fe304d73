/*
 * Takes a photo of an identity document with the camera, or picks one from the gallery, and opens
 * the result screen that fits the id type and, for the default type, the current flow. onResume
 * runs setupViews, which shows the loading view, sets the texts and asks for camera permission.
 * The shutter only gets its click handler once both the camera-opened and preview-started
 * callbacks have run. Both paths go through getImageSize, compressImage and
 * putByteArrayToFileAndReturnPath, which always write the same temp.jpg, so each new image
 * replaces the one before.
 */
package co.renlevex.oneboarding.ui.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.view.View
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.exifinterface.media.ExifInterface

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.ui.ktp.BoPhotoKtpResultActivity
import co.renlevex.oneboarding.ui.ktp.CcPhotoKtpResultActivity
import co.renlevex.oneboarding.ui.ktp.KprPhotoKtpResultActivity
import co.renlevex.oneboarding.ui.ktp.PhotoKtpResultActivity
import co.renlevex.oneboarding.ui.photo.BoPhotoKtpIntroActivity
import co.renlevex.oneboarding.ui.photo.NpwpPhotoIntroActivity
import co.renlevex.oneboarding.ui.photo.NpwpPhotoResultActivity
import co.renlevex.oneboarding.ui.photo.PassportPhotoIntroActivity
import co.renlevex.oneboarding.ui.photo.PassportPhotoResultActivity
import co.renlevex.oneboarding.ui.photo.PhotoKtpIntroActivity
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.util.FlowHelper

import com.camerakit.CameraKitView

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

import org.jetbrains.anko.intentFor
import android.widget.ImageView
import android.widget.TextView
import co.renlevex.oneboarding.widget.OverlayWithHoleRectangle

// Views of camera_activity, looked up by id (in place of the kotlinx.android.synthetic properties)
private val CameraActivity.camera: CameraKitView get() = findViewById(R.id.camera)
/**
 * Each access runs findViewById again, so these are lookups rather than cached fields.
 */
private val CameraActivity.flash_img: ImageView get() = findViewById(R.id.flash_img)
private val CameraActivity.gallery_img: ImageView get() = findViewById(R.id.gallery_img)
private val CameraActivity.hole_img: OverlayWithHoleRectangle get() = findViewById(R.id.hole_img)
private val CameraActivity.img_back: ImageView get() = findViewById(R.id.img_back)
private val CameraActivity.loading_view: View get() = findViewById(R.id.loading_view)
private val CameraActivity.subtitle_txt: TextView get() = findViewById(R.id.subtitle_txt)
private val CameraActivity.take_photo_img: ImageView get() = findViewById(R.id.take_photo_img)
private val CameraActivity.title_txt: TextView get() = findViewById(R.id.title_txt)

class CameraActivity : BaseActivity() {

    companion object {

        /**
         * Byte threshold that compressImage's sample-size loop halves down to; it is compared with
         * the source file length, not with the decoded bitmap.
         */
        private const val MAX_FILE_SIZE = 1024000
        /**
         * The request codes keep the gallery result and the two permission answers apart in
         * onActivityResult and onRequestPermissionsResult.
         */
        private const val PICK_IMAGE = 88
        private const val REQUEST_CODE_CAMERA_PERMISSION = 89
        private const val REQUEST_CODE_STORAGE_PERMISSION = 90

        /**
         * Values passed through newIntent and read back into idType; they pick the titles, the
         * intro screen for back, and the result screen.
         */
        const val ID_TYPE_KTP = "ktp"
        const val ID_TYPE_PASSPORT = "passport"
        const val ID_TYPE_BO_KTP = "boKtp"
        const val ID_TYPE_NPWP = "npwp"

        /**
         * The extra key must match the one read in idType, or the screen falls back to
         * ID_TYPE_KTP.
         */
        fun newIntent(context: Context, idType: String): Intent =
            context.intentFor<CameraActivity>(".idTypeKey" to idType)
    }

    // Read only when the default id type hands the photo to handleNextUserPhotoKtp.
    private val flow: Flow by lazy { FlowHelper(this).getCurrentFlow() }
    // A missing extra or an unknown value ends up in the else branches, which treat it as
    // ID_TYPE_KTP.
    private val idType: String by lazy { intent?.getStringExtra(".idTypeKey") ?: ID_TYPE_KTP }

    // Both flags must be true before addClickListener does anything, because the open and preview
    // callbacks can arrive in either order.
    private var isCameraStarted = false
    private var isPreviewStarted = false
    // Starts false whatever the camera's flash is, so the first tap always turns the flash on.
    private var flashOn = false

    override val layoutRes: Int get() = R.layout.camera_activity

    // onResume calls this on every resume, so the loading view is shown again and the texts,
    // listeners and hole are set again each time.
    override fun setupViews() {
        loading_view?.visibility = View.VISIBLE

        when(idType) {
            ID_TYPE_PASSPORT -> {
                title_txt?.text = getString(R.string.camera_passport_title)
                subtitle_txt?.text = getString(R.string.camera_passport_subtitle)
            }
            ID_TYPE_BO_KTP -> {
                title_txt?.text = getString(R.string.camera_bo_ktp_title)
                subtitle_txt?.text = getString(R.string.camera_bo_ktp_subtitle)
            }
            ID_TYPE_NPWP -> {
                title_txt?.text = getString(R.string.camera_npwp_title)
                subtitle_txt?.text = getString(R.string.camera_npwp_subtitle)
            }
            else -> {
                title_txt?.text = getString(R.string.camera_ktp_title)
                subtitle_txt?.text = getString(R.string.camera_ktp_subtitle)
            }
        }

        // The camera view only opens after this permission is granted; a grant that arrives later
        // is handled in onRequestPermissionsResult.
        checkPermission(this, Manifest.permission.CAMERA, REQUEST_CODE_CAMERA_PERMISSION)

        img_back?.setOnClickListener { onBackPressed() }

        camera.setPreviewListener(object : CameraKitView.PreviewListener {
            override fun onStart() {
                println("preview ready")
                isPreviewStarted = true
                addClickListener()
            }

            override fun onStop() {

            }

        })

        camera.setCameraListener(object : CameraKitView.CameraListener {
            override fun onOpened() {
                println("camera ready")
                isCameraStarted = true
                addClickListener()
            }

            override fun onClosed() {

            }

        })

        // Screen size in pixels sets the overlay hole and the subtitle margin below.
        val wm = windowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y
        val margin = resources.getDimensionPixelSize(R.dimen.space_x3)
        // Hole keeps a 14:9 ratio and is centered vertically on the screen
        val rectangleWidth = width - margin * 2
        // With a width of 1080 and a margin of 48, rectangleWidth is 984 and 984 * 9 / 14 / 2
        // gives 316 with integer division. The same value becomes the subtitle's bottom margin.
        val rectangleHalfHeight = rectangleWidth * 9 / 14 / 2
        val centerY = height / 2
        val holePosition =
            Rect(
                margin,
                centerY + rectangleHalfHeight,
                width - margin,
                centerY - rectangleHalfHeight
            )
        hole_img?.setRectangle(holePosition)

        // The icon starts from the view's current flash, while flashOn decides what each tap does.
        flash_img?.let {
            // flash value 1 means on, 0 means off
            it.setImageResource(if (camera?.flash == 1)
                    R.drawable.ic_flash_on
                else R.drawable.ic_flash)
            // Each tap flips flashOn and sets the camera flash and the icon to match.
            it.setOnClickListener {
                if (flashOn) {
                    camera?.flash = 0
                    flash_img?.setImageResource(R.drawable.ic_flash)
                    flashOn = false
                } else {
                    camera?.flash = 1
                    flash_img?.setImageResource(R.drawable.ic_flash_on)
                    flashOn = true
                }
            }
        }

        // Opens the picker at once when checkPermission returns true. A storage grant that arrives
        // later opens it from onRequestPermissionsResult.
        gallery_img?.setOnClickListener {
            if (checkPermission(
                    this@CameraActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    REQUEST_CODE_STORAGE_PERMISSION
                )
            ) {
                callGalleryIntent()
            }
        }

        (subtitle_txt?.layoutParams as ConstraintLayout.LayoutParams).setMargins(
            margin, 0,
            margin, rectangleHalfHeight
        )

    }

    // Back goes to the intro screen for the id type instead of the default back behaviour.
    override fun onBackPressed() {
        startPreviousActivity()
    }

    /** Back to the photo intro of this id type, which stays under the camera or is opened again. */
    private fun startPreviousActivity() {
        val intro = when (idType) {
            ID_TYPE_PASSPORT -> PassportPhotoIntroActivity::class.java
            ID_TYPE_BO_KTP -> BoPhotoKtpIntroActivity::class.java
            ID_TYPE_NPWP -> NpwpPhotoIntroActivity::class.java
            else -> PhotoKtpIntroActivity::class.java
        }
        // CLEAR_TOP with SINGLE_TOP reuses an intro already on the stack and removes the screens
        // above it, rather than stacking a new copy.
        startActivity(Intent(this, intro).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    // Called by both camera callbacks; only the call that finds both flags set schedules the
    // shutter setup.
    private fun addClickListener() {
        if (isCameraStarted && isPreviewStarted) {
            // After a 2000 ms delay on the current thread's looper, the shutter gets its click
            // handler and the loading view is hidden.
            Handler().postDelayed(
                {

                    take_photo_img?.setOnClickListener {

                        // Disabling the button stops a second capture while one is being saved.
                        // Every outcome in the callback turns it back on.
                        take_photo_img?.isEnabled = false

                        camera.captureImage { _, bytes ->
                            try {
                                // The raw capture is written to temp.jpg first, so compressImage
                                // can read it back through a file Uri.
                                val filePath = putByteArrayToFileAndReturnPath(bytes, true)
                                val uriFromPath = Uri.fromFile(File(filePath))

                                val fileSize = getImageSize(uriFromPath)
                                // The compressed bytes are only checked for null here. The result
                                // screen receives the path of the saved capture.
                                val byteArray = compressImage(
                                    uriFromPath,
                                    fileSize
                                )

                                byteArray?.let {

                                    when (idType) {
                                        ID_TYPE_PASSPORT -> {
                                            startActivity(
                                                PassportPhotoResultActivity.newIntent(
                                                    this@CameraActivity,
                                                    filePath
                                                )
                                            )
                                        }
                                        ID_TYPE_BO_KTP -> {
                                            startActivity(
                                                BoPhotoKtpResultActivity.newIntent(
                                                    this@CameraActivity,
                                                    filePath
                                                )
                                            )
                                        }
                                        ID_TYPE_NPWP -> {
                                            startActivity(
                                                NpwpPhotoResultActivity.newIntent(
                                                    this@CameraActivity,
                                                    filePath
                                                )
                                            )
                                        }
                                        else -> handleNextUserPhotoKtp(filePath)
                                    }

                                    // Closing the camera after starting the next screen keeps it
                                    // off the back stack.
                                    finish()
                                } ?: run {
                                    Toast.makeText(this@CameraActivity, "Please restart the camera", Toast.LENGTH_SHORT).show()
                                }

                                take_photo_img?.isEnabled = true
                            } catch (ex: FileNotFoundException) {
                                ex.printStackTrace()
                                Toast.makeText(this@CameraActivity, "The photo could not be saved, please try again", Toast.LENGTH_SHORT).show()
                                take_photo_img?.isEnabled = true
                            }

                        }

                    }

                    loading_view?.visibility = View.GONE
                },
                2000
            )
        }
    }

    // For SAVING, CC and KPR each flow has its own result screen. Any other flow starts nothing,
    // while the callers still call finish.
    private fun handleNextUserPhotoKtp(filePath: String) {

        when (flow) {
            Flow.SAVING -> startActivity(
                PhotoKtpResultActivity.newIntent(
                    this,
                    filePath
                )
            )
            Flow.CC -> startActivity(
                CcPhotoKtpResultActivity.newIntent(
                    this,
                    filePath
                )
            )
            Flow.KPR -> startActivity(
                KprPhotoKtpResultActivity.newIntent(
                    this,
                    filePath
                )
            )
            else -> {}
        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {

            // An empty result, such as a cancelled request, counts as not granted.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // The lifecycle calls in onStart and onResume ran before access was granted, so
                // they are repeated here so the view can open the camera.
                camera.onStart()
                camera.onResume()
            }

        } else if (requestCode == REQUEST_CODE_STORAGE_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callGalleryIntent()
            }}
    }

    // ACTION_GET_CONTENT with an image type lets any app that offers images return one through
    // onActivityResult.
    private fun callGalleryIntent() {
        val intent =Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        startActivityForResult(intent,
            PICK_IMAGE
        )

    }

    // Handles only a successful pick that returns an Intent; a null Uri inside it is ignored
    // without a message.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            try {
                data.data?.let { uri ->

                    val fileSize = getImageSize(uri)

                    val imageStream: InputStream = contentResolver.openInputStream(uri)
                    // The stream is closed by use before compressImage opens the Uri again to
                    // decode it.
                    val rotationDegree: Int = imageStream.use {
                        ExifInterface(it).getRotationDegrees()
                    }

                    val byteArray = compressImage(
                        uri,
                        fileSize,
                        rotationDegree
                    )
                    byteArray?.let {
                        // Unlike the camera path, the compressed and possibly rotated bytes are
                        // what get saved and passed on.
                        val filePath = putByteArrayToFileAndReturnPath(it, false)

                        when (idType) {
                            ID_TYPE_PASSPORT -> {
                                startActivity(
                                    PassportPhotoResultActivity.newIntent(
                                        this,
                                        filePath
                                    )
                                )
                            }
                            ID_TYPE_BO_KTP -> {
                                startActivity(
                                    BoPhotoKtpResultActivity.newIntent(
                                        this,
                                        filePath
                                    )
                                )
                            }
                            ID_TYPE_NPWP -> {
                                startActivity(
                                    NpwpPhotoResultActivity.newIntent(
                                        this,
                                        filePath
                                    )
                                )
                            }
                            else -> {
                                handleNextUserPhotoKtp(filePath)
                            }
                        }

                        // finish runs only when decoding succeeded; otherwise the toast shows and
                        // the camera stays open.
                        finish()

                    } ?: run {
                        Toast.makeText(this, "Please restart the application and try again", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                Toast.makeText(this, "The selected image could not be opened", Toast.LENGTH_SHORT).show()

            }
        }
    }

    // Writes to a fixed name in the app's external Pictures directory, overwriting any earlier
    // temp.jpg, and returns that path.
    private fun putByteArrayToFileAndReturnPath(
        byteArray: ByteArray,
        isFromCamera: Boolean
    ): String {
        val filePath = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            .toString() + File.separator + "temp.jpg"
        FileOutputStream(filePath)
            .use { it.write(byteArray) }

        return filePath
    }

    private fun compressImage(
        uri: Uri,
        fileSize: Long,
        rotation: Int = 0
    ): ByteArray? {

        // Doubles the scale until the size divided by it fits under MAX_FILE_SIZE. For 3,000,000
        // bytes: 3,000,000 and then 1,500,000 are too large, 750,000 fits, so the scale is 4. A
        // size of zero or below leaves it at 1.
        var scale = 1
        while (fileSize / scale > MAX_FILE_SIZE) {
            scale *= 2
        }
        // inSampleSize 4 decodes the image at a quarter of its width and height.
        val options = BitmapFactory.Options().apply {
            inSampleSize = scale
        }
        // decodeStream returns null when the data cannot be decoded, and that null is what callers
        // treat as failure.
        var newBitmap: Bitmap? =
            contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(it,
                    null,
                    options)
            }

        newBitmap?.let {

            val bytePic = ByteArrayOutputStream()

            // When rotation is 90, a 90 degree turn is applied while copying into a new bitmap, so
            // width and height swap.
            if (rotation == 90) {
                val mat = Matrix().apply {
                    postRotate(90f)
                }
                val bmOrgRotated = Bitmap.createBitmap(it,
                    0, 0,
                    it.width, it.height,
                    mat, true)
                newBitmap = bmOrgRotated
            }

            // Encodes as JPEG at quality 80 into the in-memory stream, whose bytes are returned.
            newBitmap?.compress(Bitmap.CompressFormat.JPEG,
                80, bytePic)

            // Recycling after compress frees the bitmap's pixels; it must not be used after this
            // line.
            newBitmap?.recycle()

            return bytePic.toByteArray()
        }

        return null
    }

    // Returns the descriptor's length in bytes and closes it, or 0 when no descriptor is returned.
    // That 0 makes compressImage decode at full size.
    private fun getImageSize(chosen: Uri): Long {
        val assetFileDescriptor: AssetFileDescriptor? = contentResolver.openAssetFileDescriptor(chosen,
            "r")
        assetFileDescriptor?.run {

            val size = length
            this.close()

            return size
        }

        return 0
    }

    // No state is observed here, and urlPage below is empty; both only fill the base class's
    // contract.
    override fun subscribeState() {

    }

    override val urlPage: String get() = ""

    // camera.onStart runs after the activity's own start, so the view starts with the activity.
    override fun onStart() {
        super.onStart()
        camera.onStart()
    }

    override fun onResume() {
        super.onResume()
        setupViews()
        camera.onResume()
    }

    // The camera is paused and stopped before the activity's own onPause and onStop run.
    override fun onPause() {
        camera.onPause()
        super.onPause()
    }

    override fun onStop() {
        camera.onStop()
        super.onStop()
    }
}
