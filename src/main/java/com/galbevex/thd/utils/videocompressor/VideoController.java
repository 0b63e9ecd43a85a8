package com.galbevex.thd.utils.videocompressor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 视频压缩. Stand-in: no codec can be had here, so convertVideo copies the source to the
 * destination unchanged and reports success (or failure when the copy fails), with progress as the
 * share of bytes copied.
 */
public class VideoController {
    private static final VideoController instance = new VideoController();

    public interface VideoProgressListener {
        void onProgress(float percent);
    }

    public static VideoController getInstance() {
        return instance;
    }

    /**
     * mode (1, 2 or 3) would pick the output quality; the copy ignores it
     */
    public boolean convertVideo(String srcPath, String destPath, int mode, VideoProgressListener listener) {
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(destPath)) {
            long total = Math.max(1, in.available()), done = 0;
            byte[] buffer = new byte[64 * 1024];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                if (listener != null) listener.onProgress(100f * done / total);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
