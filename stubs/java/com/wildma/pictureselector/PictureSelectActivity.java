// Stand-in for PictureSelector's PictureSelectActivity: a small working replacement written from this app's calls; not the library's code.
package com.wildma.pictureselector;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 无界面的中转 Activity：调起系统图片选择器，把选中的图片复制到缓存目录
 * （需要裁剪时裁成居中的正方形），以 "picture_result" 返回 PictureBean；取消时不带数据返回。
 */
public class PictureSelectActivity extends Activity {

    private static final int REQUEST_PICK = 0x2100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Opens the system picker straight away, with no option to take a photo, whereas the
            // library's activity first offers a dialog to use the camera or pick from the album.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, REQUEST_PICK);
            } catch (ActivityNotFoundException e) {
                setResult(RESULT_CANCELED);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        String path = null;
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            boolean crop = getIntent().getBooleanExtra(PictureSelector.EXTRA_CROP, false);
            path = crop ? cropToFile(data.getData()) : copyToFile(data.getData());
        }
        if (path != null) {
            Intent result = new Intent();
            result.putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(path));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File newFile() {
        return new File(getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
    }

    private String copyToFile(Uri uri) {
        File out = newFile();
        InputStream in = null;
        OutputStream os = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            close(in);
            close(os);
        }
    }

    private String cropToFile(Uri uri) {
        Bitmap source;
        InputStream in = null;
        try {
            in = getContentResolver().openInputStream(uri);
            source = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            source = null;
        } finally {
            close(in);
        }
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        File out = newFile();
        OutputStream os = null;
        try {
            os = new FileOutputStream(out);
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return out.getAbsolutePath();
        } catch (IOException e) {
            return null;
        } finally {
            close(os);
            if (square != source) {
                square.recycle();
            }
            source.recycle();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
