/*
 * Runs a video conversion from a source path to a destination path on an AsyncTask and reports
 * start, progress and outcome to a CompressListener. Each static starter builds a CompressTask
 * with a fixed mode of 1, 2 or 3 and executes it with the two paths. The task hands both paths and
 * the mode to VideoController.convertVideo on the background thread. Converter progress is
 * republished through AsyncTask, so listener callbacks arrive on the main thread, and the Boolean
 * result picks onSuccess or onFailure.
 */
package com.galbevex.thd.utils.videocompressor;

import android.os.AsyncTask;

/**
 * <b>功能：</b>视频压缩器<br>
 */
public class VideoCompressor {
    private static final String TAG = "h";


    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFailure();

        void onProgress(float percent);
    }

    /**
     * Returns the running task so the caller can keep or cancel it; as with any AsyncTask, execute
     * must be called on the main thread and a task instance runs only once.
     */
    public static CompressTask startCompressType1(String srcPath, String destPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener,1);
        task.execute(srcPath, destPath);
        return task;
    }

    public static CompressTask startCompressType2(String srcPath, String destPath, CompressListener listener) {
        CompressTask task = new CompressTask(listener,2);
        task.execute(srcPath, destPath);
        return task;
    }

    public static CompressTask startCompressType3(String srcPath, String destPath, CompressListener listener) {
        CompressTask task1 = new CompressTask(listener,3);
        task1.execute(srcPath, destPath);
        return task1;
    }

    public static class CompressTask extends AsyncTask<String, Float, Boolean> {
        private CompressListener listener;
        /**
         * Passed unchanged to convertVideo; the starters set it to 1, 2 or 3.
         */
        private int mode;

        public CompressTask(CompressListener listener, int mode) {
            this.listener = listener;
            this.mode = mode;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (listener != null) {
                listener.onStart();
            }
        }

        @Override
        protected Boolean doInBackground(String... params) {
            return compress(params);
        }

        @Override
        protected void onProgressUpdate(Float... values) {
            handleProgress(values);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            handleResult(aBoolean);
        }

        /**
         * params[0] is the source path and params[1] the destination, in the order the starters
         * pass them.
         */
        protected Boolean compress(String... params) {
            return VideoController.getInstance().convertVideo(params[0], params[1], mode, new VideoController.VideoProgressListener() {
                @Override
                public void onProgress(float percent) {
                    //更新进度
                    publishProgress(percent);
                }
            });
        }

        protected void handleProgress(Float... values) {
            super.onProgressUpdate(values);
            if (listener != null) {
                listener.onProgress(values[0]);
            }
        }

        protected void handleResult(Boolean result) {
            super.onPostExecute(result);
            if (listener != null) {
                if (result) {
                    listener.onSuccess();
                } else {
                    listener.onFailure();
                }
            }
        }

    }
}
