package com.jalvanix.answerhappy;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The log that the app wrote: the calls that reached the script layer, and any tag's lines.
 */
public class Logs {
    private static final String PREFIX = "native JsbUtil: ";

    public static List<String> scriptCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("answer")) {
            if (item.msg.startsWith(PREFIX)) {
                calls.add(item.msg.substring(PREFIX.length()));
            }
        }
        return calls;
    }

    /**
     * Whether any line that the tag logged contains the text.
     */
    public static boolean contains(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
