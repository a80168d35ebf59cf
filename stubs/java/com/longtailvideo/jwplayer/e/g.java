// Stand-in for the video player SDK's internals (com.longtailvideo.jwplayer.e): file helpers.
package com.longtailvideo.jwplayer.e;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class g {
    private g() {
    }

    /** The file's text (UTF-8), or "" when it cannot be read. */
    public static String a(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
