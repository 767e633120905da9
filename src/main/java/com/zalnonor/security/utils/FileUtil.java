/*
 * Returns a File for pic.jpg under getFilesDir; only the path is built, and nothing is created on
 * disk.
 */
package com.zalnonor.security.utils;

import android.content.Context;

import java.io.File;

/**
 * description: FileUtil 身份证识别拍照的保存文件（应用私有目录，同一个文件反复覆盖）
 */
public class FileUtil {

    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
