/*
 * Declares the notifications a code-scanning flow sends to its client, from start through scanner
 * setup and decoded results to teardown. Results arrive as a non-null list of CodeResult together
 * with a scaled bitmap that may be null. The focus and zoom controller and the scanner are passed
 * non-null.
 */
package app.scanner;

import android.graphics.Bitmap;

import com.renvivik.qcodelib.codex.CodeResult;
import com.renvivik.qcodelib.codex.scanner.CameraFocusZoomController;
import com.renvivik.qcodelib.codex.scanner.CodeScanner;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;

/**
 * 扫码回调接口
 */
public interface ScannerCallback {

    /**
     * 扫码开始时回调
     */
    void onStart();

    /**
     * 提供摄像头焦点缩放控制器
     *
     * @param cameraFocusZoomController 焦点缩放控制器
     */
    void onResult(@NotNull CameraFocusZoomController cameraFocusZoomController);

    /**
     * 扫码器准备就绪回调
     *
     * @param scanner 当前扫码器实例
     */
    void onScannerReady(@NotNull CodeScanner scanner);

    /**
     * 扫码完成回调
     *
     * @param results      识别结果集合
     * @param scaledBitmap 结果图片，可能为空
     */
    void onCodesFound(@NotNull List<CodeResult> results, @Nullable Bitmap scaledBitmap);

    void onDestroy();
}
