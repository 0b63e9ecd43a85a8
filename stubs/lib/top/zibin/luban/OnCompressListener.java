// Stand-in for top.zibin.luban.OnCompressListener (library Luban, not served): the result of one image's compression.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
