/*
 * Parses and rebuilds file-message content of the form "sendFILE:{{{local:::::remote}}}", where
 * ":::::" separates a local path from a remote part. One static method pulls a call ID out of the
 * braces in the remote part. The two instance methods build a forward message that pairs a new
 * local path with the remote file name. They differ only in that the pending variant also accepts
 * a sender-prefixed form and returns its inner text unwrapped.
 */
package com.solnetro.base.util;

import timber.log.Timber;

public class GroupMessageUtil {

    /**
     * Returns "" unless the content has a ":::::" separator and a closing brace after the last
     * opening one. For remote part "b{{id}}" the bounds are 3 and 5, giving "id".
     */
    public static String getremoteCallIDFormContent(String content) {
        String remoteCallID = "";
        if (content.contains(":::::")) {
            String[] remote = content.replace("sendFILE:{{{", "").replace("}}}", "").split(":::::");
            if (remote.length > 1) {
                String myFileName = remote[1];
                int indexid = myFileName.lastIndexOf("{") + 1;
                int indexid2 = myFileName.lastIndexOf("}") - 1;
                if (indexid >= 0 && indexid2 >= 0 && indexid <= indexid2)
                    remoteCallID = myFileName.substring(indexid, indexid2);

                Timber.v("callID: " + remoteCallID);
            }
        }
        return remoteCallID;
    }

    public String getGroupForwardMessageMessage(String content, String local) {
        // Content that is not a file message passes through unchanged.
        if (!content.startsWith("sendFILE:{{{"))
            return content;

        if (content.startsWith("senderSendFILESender:{{{"))
            return content.replace("sendFILE:{{{", "").replace("}}}", "");

        Timber.e("content && local: ".concat(content + "   " + local));
        // Only the first "}}}" is removed, so "sendFILE:{{{/old:::::{{pic.jpg}}}}}" becomes
        // "/old:::::{{pic.jpg}}" before splitting.
        String[] remote = content.replace("sendFILE:{{{", "").replace("}}}", "").split(":::::");
        String filename = "";
        if (local != null) {
            filename = local;
        }

        if (remote.length > 1) {
            // A "{{"-wrapped name is read from two characters after the first "{" up to the first
            // "}", and a blank name is dropped. With local "/new" the example above yields
            // "sendFILE:{{{/new:::::pic.jpg}}}".
            if (remote[1].contains("{{")) {
                int indexid = remote[1].indexOf("{") + 2;
                int indexid2 = remote[1].indexOf("}");
                if (indexid >= 0 && indexid2 >= 0 && indexid <= indexid2) {
                    String myFileName = remote[1].substring(indexid, indexid2);
                    if (myFileName.trim().length() > 0)
                        filename = filename + ":::::" + myFileName;

                }
            } else {
                filename = filename + ":::::" + remote[1];
            }

        }
        String forwardMessage = "sendFILE:{{{" + filename + "}}}";
        Timber.e("forwarding filepath: ".concat(forwardMessage));

        return forwardMessage;
    }

    public String getGroupForwardPendingMessage(String content, String local) {
        if (!content.startsWith("sendFILE:{{{") && !content.startsWith("senderSendFILESender:{{{"))
            return content;

        // Sender-prefixed content is returned with its wrapper stripped, so it is not rebuilt with
        // the local path.
        if (content.startsWith("senderSendFILESender:{{{")) {
            String str = content.replace("senderSendFILESender:{{{", "").replace("}}}", "");
            Timber.e("content: ".concat(str));
            return str;
        }

        Timber.e("content && local: ".concat(content + "   " + local));
        String[] remote = content.replace("sendFILE:{{{", "").replace("}}}", "").split(":::::");
        String filename = "";
        if (local != null) {
            filename = local;
        }

        if (remote.length > 1) {
            if (remote[1].contains("{{")) {
                int indexid = remote[1].indexOf("{") + 2;
                int indexid2 = remote[1].indexOf("}");
                if (indexid >= 0 && indexid2 >= 0 && indexid <= indexid2) {
                    String myFileName = remote[1].substring(indexid, indexid2);
                    if (myFileName.trim().length() > 0)
                        filename = filename + ":::::" + myFileName;

                }
            } else {
                filename = filename + ":::::" + remote[1];
            }

        }
        String forwardMessage = "sendFILE:{{{" + filename + "}}}";
        Timber.e("forwarding filepath: ".concat(forwardMessage));

        return forwardMessage;
    }


}
