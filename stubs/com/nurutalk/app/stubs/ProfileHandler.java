/*
 * STAND-IN: the profile part of the app's HTTP API (api/v2/profileHandler.jsp), which can't be had.
 *
 * Written from the app's caller (com/solnetro/base/data/api/profile/ProfileApi) and the client that
 * signs its requests (ApiClient.requestWithNonce, checked by SignedApi): HttpApi serves it on the
 * same accounts. requestType:
 *   getProfileInfo        the fields stored for the account (statusCode 0).
 *   updateProfileInfo     stores each field sent (fullName, email, dateOfBirth, nid, ...).
 *   uploadProfilePicture, uploadSelfiePicture, uploadNidPicture, uploadNidBackPicture  stores the
 *                         Base64 "picture" (the NID card's front and back for the last two).
 *   getProfilePicture     the stored profile picture of "number", or of the user without one.
 *   getNidPicture, getNidBackPicture  the stored picture of the front or back of the user's card.
 * Nothing is canned: an unknown account, a wrong password or a missing picture is refused.
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

final class ProfileHandler extends SignedApi {
    /** What the client adds to each request to sign it; not profile fields. */
    private static final Set<String> NOT_FIELDS = Set.of("requestType", "username", "user", "password", "pass", "nonce");

    /** The kind of picture that each request type stores or fetches. */
    private static final Map<String, String> KINDS = Map.of("uploadProfilePicture", "profile:", "getProfilePicture", "profile:",
            "uploadSelfiePicture", "selfie:", "uploadNidPicture", "nid:", "getNidPicture", "nid:",
            "uploadNidBackPicture", "nidBack:", "getNidBackPicture", "nidBack:");

    /** Each account's profile fields, by number. */
    private final Map<String, Map<String, String>> profiles = new HashMap<>();
    /** Pictures in Base64, by kind ("profile", "selfie", "nid", "nidBack") and number. */
    private final Map<String, String> pictures = new HashMap<>();

    ProfileHandler(SignallingServer accounts) {
        super(accounts);
    }

    @Override
    JsonObject handle(SignallingServer.Account account, JsonObject request) {
        Map<String, String> profile = profiles.computeIfAbsent(account.number, n -> new HashMap<>());
        String type = text(request, "requestType");
        switch (type) {
            case "getProfileInfo": {
                JsonObject answer = success();
                profile.forEach(answer::addProperty);
                return answer;
            }
            case "updateProfileInfo":
                for (String name : request.keySet()) {
                    if (!NOT_FIELDS.contains(name)) {
                        profile.put(name, text(request, name));
                    }
                }
                System.out.println("[http stand-in] profile of " + account.number + " now " + profile);
                return success();
            case "uploadProfilePicture":
            case "uploadSelfiePicture":
            case "uploadNidPicture":
            case "uploadNidBackPicture": {
                String picture = text(request, "picture");
                if (picture.isEmpty()) {
                    return failure("No picture");
                }
                pictures.put(KINDS.get(type) + account.number, picture);
                return success();
            }
            case "getProfilePicture":
            case "getNidPicture":
            case "getNidBackPicture": {
                String number = text(request, "number").isEmpty() ? account.number : text(request, "number");
                String picture = pictures.get(KINDS.get(type) + number);
                if (picture == null) {
                    return failure("No picture");
                }
                JsonObject answer = success();
                answer.addProperty("picture", picture);
                return answer;
            }
            default:
                return failure("Unknown requestType: " + type);
        }
    }
}
