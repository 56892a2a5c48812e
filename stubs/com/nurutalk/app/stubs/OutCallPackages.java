/*
 * STAND-IN: the out-call packages that the billing server sells, which can't be had. GET
 * api/v2/outCallPackage.jsp?username=<number>&countryCode=<calling code> answers, for a known
 * account, {"statusCode":0,"packages":[...]}: the packages for calls to that country from this
 * server's table (each with its price, a subtitle, the destination's calling code and the lines
 * that describe it); a country without packages gets an empty list. Buying one is billing, which
 * answers unpaid (PackageViewModel), so no package is sold here.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class OutCallPackages {
    /** Calling code, then name, price, minutes and days of each package for calls to that country. */
    private static final String[][] TABLE = {
            {"880", "Bangladesh 100", "2.00", "100", "7", "Bangladesh 500", "8.50", "500", "30"},
            {"44", "United Kingdom 200", "5.00", "200", "30"},
            {"1", "United States 300", "4.00", "300", "30"},
    };

    private OutCallPackages() {
    }

    static JsonObject handle(SignallingServer accounts, JsonObject request) {
        if (accounts.account(SignedApi.text(request, "username")) == null) {
            return SignedApi.failure("Unknown account");
        }
        String code = SignedApi.text(request, "countryCode").replace("+", "");
        JsonArray packages = new JsonArray();
        for (String[] country : TABLE) {
            if (!country[0].equals(code)) continue;
            for (int i = 1; i + 3 < country.length; i += 4) {
                JsonObject item = new JsonObject();
                item.addProperty("packageID", code + "-" + country[i + 2]);
                item.addProperty("packageName", country[i]);
                item.addProperty("totalPackageValue", country[i + 1]);
                item.addProperty("currencySymbol", "$");
                item.addProperty("subtitle", country[i + 2] + " minutes to " + country[i].replaceAll(" \\d+$", ""));
                item.addProperty("validity", Integer.parseInt(country[i + 3]));
                item.addProperty("groupID", i / 4);
                item.addProperty("destinationCodes", code);
                JsonArray details = new JsonArray();
                details.add(country[i + 2] + " minutes");
                details.add("Valid for " + country[i + 3] + " days");
                item.add("details", details);
                packages.add(item);
            }
        }
        JsonObject answer = SignedApi.success();
        answer.add("packages", packages);
        return answer;
    }
}
