/*
 * Stand-in for com.huawei.location.lite.common.report.ReportBuilder of the Huawei location kit,
 * which Maven Central does not serve: the fields of one report event. The call time is taken when
 * the builder is made or setCallTime is called; setCostTime records the time since then.
 */
package com.huawei.location.lite.common.report;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReportBuilder {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private long callTime = System.currentTimeMillis();

    public ReportBuilder setErrorCode(String errorCode) {
        fields.put("errorCode", errorCode);
        return this;
    }

    public ReportBuilder setResult(String result) {
        fields.put("result", result);
        return this;
    }

    public ReportBuilder setCostTime() {
        fields.put("costTime", String.valueOf(System.currentTimeMillis() - callTime));
        return this;
    }

    public ReportBuilder setCallTime() {
        callTime = System.currentTimeMillis();
        fields.put("callTime", String.valueOf(callTime));
        return this;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
