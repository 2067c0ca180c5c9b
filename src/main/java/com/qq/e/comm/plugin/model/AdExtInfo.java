/*
 * Holds an app ad's developer details as a mutable object filled through setters. It has no
 * getters, so its values are read back only as text through toString.
 */
package com.qq.e.comm.plugin.model;

/** An app ad's developer, version, update time and its privacy, permission and description pages. */
public class AdExtInfo {
    private String developer;
    private String version;
    private long updateTime;
    private String privacyUrl;
    private String permissionsUrl;
    private String descriptionUrl;

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setPermissionsUrl(String permissionsUrl) {
        this.permissionsUrl = permissionsUrl;
    }

    public void setDescriptionUrl(String descriptionUrl) {
        this.descriptionUrl = descriptionUrl;
    }

    @Override
    public String toString() {
        // Unset fields print as null, or as 0 for the update time, so a fresh object prints
        // developer=null, version=null, updated=0 and so on.
        return "{developer=" + developer + ", version=" + version + ", updated=" + updateTime + ", privacy="
                + privacyUrl + ", permissions=" + permissionsUrl + ", description=" + descriptionUrl + "}";
    }
}
