package com.zalnonor.security.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * description: ImageUtils 拍照与图片压缩
 */
public class ImageUtils {

    /**
     * 最近一次拍照的输出文件，调用方在 onActivityResult 的 requestCode 0 里从这里读照片
     */
    public static File photoFile;

    /**
     * 打开相机拍照，照片写到 photoFile，结果以 requestCode 0 回到 activity。
     * The camera gets a content uri for the file from the app's FileProvider (authority
     * "<package>.fileprovider", paths from res/xml/file_paths: cache-path "."); the platform grants
     * it write access for ACTION_IMAGE_CAPTURE.
     */
    public static void photo(Activity activity) {
        photoFile = new File(activity.getCacheDir(), "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile));
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Decodes the picture at the uri (null when it is not one) and closes its stream.
     */
    public static Bitmap decode(Context context, Uri uri) throws FileNotFoundException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 位图压成JPEG字节（质量80），供Base64上传
     */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
