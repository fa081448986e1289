/*
 * Background task for SaveImageClickListener: doInBackground passes directory, name and bitmap to
 * ImageViewer.saveBitmap, and onPostExecute toasts the returned file name or a failure.
 */
package com.sy.life.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

final class SaveImageTask extends AsyncTask {
    SaveImageTask(ImageViewer viewer) {
        this.host = viewer;
    }

    protected final Object doInBackground(Object... args) {
        // Arguments are positional: index 0 the directory, 1 the file name, 2 the Bitmap, in the
        // order SaveImageClickListener builds them.
        Object[] array = args;
        return ImageViewer.saveBitmap(
            array[0].toString(),
            array[1].toString(),
            (Bitmap) array[2]);
    }

    protected final void onPostExecute(Object result) {
        String fileName = (String) result;
        super.onPostExecute(fileName);

        // An empty or null result from saveBitmap counts as failure.
        if (TextUtils.isEmpty(fileName))
            Toast.makeText(host, "图片保存失败", Toast.LENGTH_SHORT).show();
        else {
            StringBuffer message = new StringBuffer();
            message.append("图片已保存至: ").append(fileName);
            Toast.makeText(host, message.toString(),
                    Toast.LENGTH_SHORT).show();
        }
    }
 
    final ImageViewer host;
}
