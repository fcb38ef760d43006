/*
 * Plain data holder for an update description: a version string, a "down" string, a message and an
 * integer version code, each with a getter and a setter.
 */
package com.pelreria.study.entity;

public class UpdateVersion {
    private String version;
    private String down;
    private String msg;
    /**
     * Being an int, this reads 0 until it is set.
     */
    private int versionCode;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDown() {
        return down;
    }

    public void setDown(String down) {
        this.down = down;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
