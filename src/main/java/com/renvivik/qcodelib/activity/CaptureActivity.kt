/*
 * Camera screen that scans codes live or decodes a photo picked from the gallery, then passes the
 * decoded text to the shared resultCallback and leaves through onBackPressed. initLayoutViews sets
 * up the scanner's processors, decorators and lifecycle, then asks for the camera permission, and
 * scanning only starts once it is granted. A gallery photo stops the live scan and is decoded on a
 * worker thread, and its result comes back through onResult. A denial shows a tappable tip that
 * opens the permission page, and onRestart asks again while that tip is still visible.
 * resultCallback is static and cleared in onDestroy, so a caller must set it before each launch.
 */
package com.renvivik.qcodelib.activity

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ImageViewCompat
import com.renvivik.mobile.R
import app.image.ResourceUtils
import app.image.SoundPlayer
import app.image.ToastUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.renvivik.baselib.act.ActivityBaseSwipeBack
import com.renvivik.baselib.dialog.LoadProgressDialog
import com.renvivik.baselib.takephoto.TakePhotoCallback
import com.renvivik.baselib.takephoto.TakePhotoLauncher
import com.renvivik.qcodelib.codex.CodeResult
import com.renvivik.qcodelib.codex.scanner.CodeScanner
import app.scanner.ScannerCallback as ScanDecorator
import com.renvivik.qcodelib.decorator.AutoFocusDecorator
import com.renvivik.qcodelib.decorator.FrozenView
import com.renvivik.qcodelib.decorator.ScanLineDecorator
import com.renvivik.qcodelib.decorator.TapFocusDecorator
import com.renvivik.qcodelib.decorator.ZoomDecorator
import com.renvivik.qcodelib.processor.hms.HmsImageProxyDecoder
import com.renvivik.qcodelib.processor.mlkit.ImageBarcodeScanner
import com.renvivik.qcodelib.processor.zxing.ZxingImageProxyDecoder
import com.renvivik.qcodelib.processor.zxing.ZxingInvertedImageProxyDecoder
import com.renvivik.qcodelib.processor.zxing.ZxingMultiImageProxyDecoder

class CaptureActivity : ActivityBaseSwipeBack(), TakePhotoCallback, ScanListener {

    private val btnFlash: View by lazy { findViewById(R.id.btn_flash)!! }

    private val codeScanner: CodeScanner by lazy { findViewById(R.id.code_scanner)!! }

    private val finderContainer: FrameLayout by lazy { findViewById(R.id.finder_container)!! }

    private val tipTv: TextView by lazy { findViewById(R.id.tip_tv)!! }

    private val frozenView: FrozenView by lazy { findViewById(R.id.frozen_view)!! }

    private val loadingDialog: LoadProgressDialog by lazy { LoadProgressDialog(this) }

    override fun getDefaultLayoutRes(): Int {
        return R.layout.layout_default
    }

    override fun getContentLayoutRes(): Int {
        return R.layout.activity_capture
    }

    override fun initLayoutViews(savedInstanceState: Bundle?) {
        super.initLayoutViews(savedInstanceState)

        initViews()

        codeScanner.setProcessors(
            ZxingImageProxyDecoder(), ZxingMultiImageProxyDecoder(), ZxingInvertedImageProxyDecoder(),
            ImageBarcodeScanner(), HmsImageProxyDecoder()
        )
        // The view is inflated without a parent and then added with MATCH_PARENT (-1) for both
        // width and height; its root must implement ScanDecorator, or the cast below throws
        // ClassCastException.
        val finderView = LayoutInflater.from(this).inflate(R.layout.layout_scan_finder, null)
        finderContainer.addView(finderView, FrameLayout.LayoutParams(-1, -1))

        codeScanner.setDecorators(
            frozenView,
            finderView as ScanDecorator,
            ZoomDecorator(),
            ScanLineDecorator(),
            TapFocusDecorator(),
            AutoFocusDecorator()
        )
        // The camera proxy can be replaced or null, so the torch state is observed on each new
        // value; a state of 1 is treated as torch on and selects the flash button.
        codeScanner.cameraProxyLiveData.observe(this) {
            it?.torchState?.observe(this) { v ->
                btnFlash.isSelected = v == 1
            }
        }
        codeScanner.bindLifecycle(this)
        codeScanner.setOnResultListener {
            showResults(it)
        }

        btnFlash.setOnClickListener {
            // The button's selected state mirrors the torch, so a tap asks for the opposite state.
            codeScanner.enableTorch(!btnFlash.isSelected)
        }

        // Scanning is not started here; it only starts from the permission grant callback.
        requestCameraPermission()
    }

    override fun onPhotoSelected(path: String, uri: Uri) {
        showLoading(ResourceUtils.getString(R.string.loading))
        // Stops live scanning so a camera result cannot arrive while the photo is decoded.
        codeScanner.stopScan()

        Thread {
            val stream = contentResolver.openInputStream(uri)

            // A null stream is skipped; use closes the stream after decoding, and the result
            // returns through onResult, since this activity is the listener.
            stream?.use {
                QrDecoder.scanStream(it, this)
            }
        }.start()
    }

    override fun onCancel() {
        dismissLoading()
        // Resumes scanning through the permission request, whose grant path calls startScan.
        requestCameraPermission()
        ToastUtils.show(this, ResourceUtils.getString(R.string.select_cancelled))
    }

    override fun onResult(result: CodeResult?) {
        // Skips the dialog and callback once the activity is closing.
        if (isFinishing) {
            return
        }
        dismissLoading()
        // A null result only closes the loading dialog.
        if (result == null) {
            return
        }

        resultCallback?.handleUrl(this, result.text)
        vibrateFeedback()

        onBackPressed()
    }

    private fun initViews() {
        val rootView = findViewById<View>(R.id.root_view)
        ResourceUtils.fitStatusBar(rootView)
        setIconRes(R.mipmap.ic_capture)

        bindBackButton()

        val iconView = findViewById<ImageView>(R.id.icon_view)!!
        val btnAlbum = findViewById<ImageView>(R.id.btn_album)!!
        findViewById<View>(R.id.extra_view)!!.visibility = View.GONE

        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(ResourceUtils.getColor(R.color.icon_tint)))

        btnAlbum.setOnClickListener {
            TakePhotoLauncher.launchGallery(context, this)
        }
    }

    private fun showLoading(message: String) {
        loadingDialog.showWithMessage(message)
    }

    private fun dismissLoading() {
        loadingDialog.dismiss()
    }

    /**
     * Plays the beep sound, then vibrates for 200 ms.
     */
    private fun vibrateFeedback() {
        SoundPlayer.getInstance().play(R.raw.beep)

        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        val millis = 200L

        vibrator.vibrate(millis)
    }

    /**
     * Replaces any previous click action, so only the latest callback runs on a tap.
     */
    private fun showTip(str: String, callback: () -> Unit) {
        tipTv.text = str
        tipTv.visibility = View.VISIBLE
        tipTv.setOnClickListener {
            callback.invoke()
        }
    }

    private fun resetTip() {
        tipTv.text = ""
        tipTv.visibility = View.GONE
        // Clearing the listener drops the retry action, so a hidden tip keeps no reference to it.
        tipTv.setOnClickListener(null)
    }

    private fun showResults(result: List<CodeResult?>?) {
        // Results can arrive off the main thread, so the dialog and navigation are handled on the
        // UI thread.
        runOnUiThread {
            if (isFinishing) {
                return@runOnUiThread
            }
            dismissLoading()
            if (result == null) {
                return@runOnUiThread
            }

            // Each non-null code is handed to resultCallback; if no callback is set, nothing
            // happens beyond closing the dialog.
            for (code in result) {
                code ?: continue

                resultCallback?.let { callback ->
                    callback.handleUrl(this, code.text)
                    vibrateFeedback()
                    onBackPressed()
                }
            }
        }
    }

    private fun requestCameraPermission() {
        XXPermissions.with(context).permission("android.permission.CAMERA")
            .request(object : OnPermissionCallback {

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    val tip = ResourceUtils.getString(R.string.get_amer_permission)

                    // The tip stays visible after a denial, which is what onRestart checks before
                    // asking again.
                    showTip(tip, PermissionRetryAction(this@CaptureActivity, permissions))
                }

                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    resetTip()
                    codeScanner.startScan()
                }
            })
    }

    override fun onRestart() {
        super.onRestart()
        // Back from the permission page the tip opened, the camera may now be granted. Not in
        // onResume, which also runs when the system prompt closes and would ask again at once.
        if (tipTv.visibility == View.VISIBLE) {
            requestCameraPermission()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The static callback would otherwise outlive this screen, so it is cleared here and a
        // later launch needs a new one.
        resultCallback = null
    }

    companion object {
        /**
         * Shared by all instances and set by the launching code; it is read when a result arrives.
         */
        var resultCallback: UrlHandler? = null
    }
}
