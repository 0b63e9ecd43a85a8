/*
 * One banner file record that implements Serializable.
 */
package com.galbevex.thd.mvp.bean;

import java.io.Serializable;

public class BannerBean  implements Serializable {
    public long fileId;
    public int fileParentId;
    public int fileParentType;
    public Object fileSize;
    public String fileName;
    public String fileLocation;
    public String fileType;

    /**
     * The only constructor sets fileLocation alone, leaving fileId 0 and the rest null.
     */
    public BannerBean(String fileLocation) {
        this.fileLocation=fileLocation;
    }
}
