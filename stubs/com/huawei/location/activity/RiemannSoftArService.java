/*
 * Stand-in for com.huawei.location.activity.RiemannSoftArService of the Huawei location kit, which
 * Maven Central does not serve; only the members the app's activity tracker calls. It keeps the
 * last activity status reported to it and whether that status was entered (1) or left (2).
 */
package com.huawei.location.activity;

public class RiemannSoftArService {
    private static final RiemannSoftArService INSTANCE = new RiemannSoftArService();

    private int status = -2;
    private int inOrOut;

    private RiemannSoftArService() {
    }

    public static RiemannSoftArService getInstance() {
        return INSTANCE;
    }

    public synchronized void onStatusChanged(int status, int inOrOut) {
        this.status = status;
        this.inOrOut = inOrOut;
    }

}
