/*
 * Holds the settings for one file API connection: endpoint URLs, credentials, a timeout, a retry
 * count, flags and a shared session. The no-argument constructor fills defaults (kind 0, 120000 ms
 * timeout, 5 retries, disabled). The copy constructor takes every field from another config and
 * sets kind 1. Only kind 1 makes toString print the URLs and credentials; any other kind falls
 * back to the Object text.
 */
package com.elvalio.api.fileApi;

public final class ApiConfig {

    // 0 for a config filled with defaults, 1 for a copy; only copies print their fields
    public int kind;
    public String url;
    public String ktUrl;
    public String userName;
    public String password;
    public String secondaryUrl;
    public String middleUrl;
    public long timeoutMillis;
    public int retryCount;
    public boolean verbose;
    public FileApiSession session;
    public boolean enabled;
    /** Set on the config applied while a mandatory app update is pending. */
    public boolean mandatoryUpdate;

    public ApiConfig(int unused) {
        this();
    }

    public ApiConfig() {
        this.kind = 0;
        this.timeoutMillis = 120000L;
        this.retryCount = 5;
        this.enabled = false;
    }

    public ApiConfig(ApiConfig config, int unused) {
        this(config);
    }

    /**
     * The session is copied as a reference, so the copy and the source share one FileApiSession
     * object. enabled is first set to false and then replaced by the source's value, so the source
     * decides.
     */
    public ApiConfig(ApiConfig config) {
        this.kind = 1;
        this.enabled = false;
        this.url = config.url;
        this.ktUrl = config.ktUrl;
        this.userName = config.userName;
        this.password = config.password;
        this.secondaryUrl = config.secondaryUrl;
        this.middleUrl = config.middleUrl;
        this.timeoutMillis = config.timeoutMillis;
        this.retryCount = config.retryCount;
        this.verbose = config.verbose;
        this.session = config.session;
        this.enabled = config.enabled;
        this.mandatoryUpdate = config.mandatoryUpdate;
    }

    @Override
    public final String toString() {
        if (kind == 1) {
            return "ApiConfig{" +
                    "url='" + url + '\'' +
                    ", ktUrl='" + ktUrl + '\'' +
                    ", userName='" + userName + '\'' +
                    ", password='" + password + '\'' +
                    ", middleUrl='" + middleUrl + '\'' +
                    '}';
        }
        return super.toString();
    }
}
