// Stand-in for lzy ImagePicker's ImageItem (library lzy ImagePicker, not served): one picked image, by file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
