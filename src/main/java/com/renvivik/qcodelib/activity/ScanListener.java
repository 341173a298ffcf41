/*
 * Receives the outcome of a scan: a result or a cancellation.
 */
package com.renvivik.qcodelib.activity;

import com.renvivik.qcodelib.codex.CodeResult;

public interface ScanListener {

    void onResult(CodeResult text);

    void onCancel();
}
