/*
 * Posts a form-encoded request to /api/{method} on the local server whose port AppDriver.server()
 * reports, the way a second client would, and returns the reply body parsed as one JSON object.
 * Any IOException is rethrown as an IllegalStateException, including the one HttpURLConnection
 * raises for an error status when the body is read.
 */
package com.pridelix.fruit;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Calls the back-end stand-in directly, as another device would, outside the app's HTTP client. */
public final class OtherDevice {

    private OtherDevice() {
    }

    /** POSTs /api/{method} with form fields (name, value, ...) and the token header when not null. */
    public static JsonObject call(String method, String token, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            // Fields are read as name/value pairs, and a trailing name with no value is dropped:
            // ("a", "1", "b") sends a=1.
            for (int i = 0; i + 1 < fields.length; i += 2) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppDriver.server().getPort()
                    + "/api/" + method).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (token != null) {
                c.setRequestProperty("token", token);
            }
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // The \A delimiter makes next() return the whole body as a single token.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                return JsonParser.parseString(s.useDelimiter("\\A").next()).getAsJsonObject();
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
