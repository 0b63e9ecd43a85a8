// Stand-in for top.zibin.luban.Luban (library Luban, not served):
// compresses each image file off the main thread with android.graphics.Bitmap (downsampled to at most
// 1280 px on its longer side, JPEG quality 60) into the app's cache, and reports onStart, then onSuccess
// with the new file or onError, on the main thread. Files under ignoreBy KB are handed back unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreBy = 100;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<String> list) {
            paths.addAll(list);
            return this;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        /** Files not larger than this many KB are not compressed. */
        public Builder ignoreBy(int size) {
            ignoreBy = size;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File targetDir = new File(context.getCacheDir(), "luban_disk_cache");
            for (final String path : paths) {
                if (listener != null) listener.onStart();
                // Each file gets its own thread here, so results can come back in any order; the
                // library runs them one after another on a serial executor.
                new Thread(() -> {
                    try {
                        File result = compress(new File(path), targetDir);
                        main.post(() -> {
                            if (listener != null) listener.onSuccess(result);
                        });
                    } catch (final Exception e) {
                        main.post(() -> {
                            if (listener != null) listener.onError(e);
                        });
                    }
                }, "luban").start();
            }
        }

        private File compress(File source, File targetDir) throws IOException {
            if (!source.isFile()) throw new IOException("no image at " + source);
            if (source.length() <= ignoreBy * 1024L) return source;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            // Halving until the longer side fits 1280 px is this class's rule; the library derives
            // its sample size from the aspect ratio and turns JPEGs upright by their EXIF
            // orientation.
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (side / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) throw new IOException("not an image: " + source);
            if (!targetDir.isDirectory() && !targetDir.mkdirs()) throw new IOException("cannot create " + targetDir);
            File target = new File(targetDir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                bitmap.recycle();
            }
            return target;
        }
    }
}
