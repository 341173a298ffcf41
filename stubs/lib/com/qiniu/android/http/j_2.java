package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu upload SDK's HTTP client type, which upload/UploadConfig names under its
 * obfuscated name (the SDK is not served). UploadConfig only holds a reference to it.
 */
public class j_2 {
}
