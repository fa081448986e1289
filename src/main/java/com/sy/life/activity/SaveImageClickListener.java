/*
 * Saves the ImageViewer's current image: checks for storage, takes the bitmap from imageLoader,
 * and hands directory, file name and bitmap to SaveImageTask, which writes off the main thread.
 */
package com.sy.life.activity;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

final class SaveImageClickListener implements View.OnClickListener {
    SaveImageClickListener(ImageViewer viewer) {
        this.host = viewer;
    }

    public final void onClick(View view) {
        if (!net.pridera.framework.util.NetworkUtils.isSdCardAvailable())
            Toast.makeText(this.host, this.host.getString(R.string.no_sd_card), Toast.LENGTH_SHORT).show();
        else {
            // When imageLoader has no bitmap for imageUrl, a please-wait toast is shown and
            // nothing is saved.
            Bitmap bitmap = this.host.imageLoader.getBitmap(this.host.imageUrl);
            if (bitmap != null) {
                StringBuffer path = new StringBuffer();
                // The target is VELO/save under external storage, and the file name is the digest
                // of imageUrl, so saving the same url again gives the same name.
                path.append(Environment.getExternalStorageDirectory().getAbsolutePath())
                    .append("/VELO/save");
                (new SaveImageTask(this.host))
                    .execute(new Object[] { 
                        path.toString(), net.pridera.framework.util.DigestUtils.digest(this.host.imageUrl), bitmap
                     });
            } else
                Toast.makeText(this.host, "图片加载中请稍候...", Toast.LENGTH_SHORT).show();
        }
    }

    final ImageViewer host;
}
