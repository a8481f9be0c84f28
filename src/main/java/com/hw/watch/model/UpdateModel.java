/*
 * Bean for a firmware update check response: code plus a DataBean holding a status and two
 * download URLs. The status is kept as text, so callers compare strings rather than numbers. Which
 * URL applies depends on that status.
 */
package com.hw.watch.model;

/**
 * 固件版本检查返回：status 1 无更新，2 OTA 升级，3 资源升级
 */
public class UpdateModel {
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Stored as a String, so a numeric comparison needs explicit parsing first.
         */
        private String status;
        private String otaFileUrl;
        private String resourceFileUrl;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOtaFileUrl() {
            return otaFileUrl;
        }

        public void setOtaFileUrl(String otaFileUrl) {
            this.otaFileUrl = otaFileUrl;
        }

        public String getResourceFileUrl() {
            return resourceFileUrl;
        }

        public void setResourceFileUrl(String resourceFileUrl) {
            this.resourceFileUrl = resourceFileUrl;
        }
    }
}
