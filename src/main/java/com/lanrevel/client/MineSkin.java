/*
 * Both calls share one HttpClient and send a fixed User-Agent. get returns the response body as
 * bytes whatever the status code. generate posts the PNG as a one-part multipart form, adds a
 * bearer token when LanreVelConfig holds a key, and reads the reply with regular expressions
 * rather than a JSON parser: the first "value" string is the result, and otherwise the first
 * "message" string or the HTTP status becomes the IOException's text.
 */
package com.lanrevel.client;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Downloads, and MineSkin's upload that turns a PNG into a texture Value. */
public final class MineSkin {

    private static final HttpClient HTTP = HttpClient.newHttpClient();
    private static final String USER_AGENT = "HeadLab/1.0";
    private static final Pattern VALUE = Pattern.compile("\"value\"\\s*:\\s*\"([^\"]+)\"");
    private static final Pattern MESSAGE = Pattern.compile("\"message\"\\s*:\\s*\"([^\"]+)\"");

    private MineSkin() {}

    public static byte[] get(String url) throws IOException, InterruptedException {
        HttpRequest request = HttpRequest.newBuilder(URI.create(url)).header("User-Agent", USER_AGENT).build();
        return HTTP.send(request, HttpResponse.BodyHandlers.ofByteArray()).body();
    }

    public static String generate(byte[] png) throws IOException, InterruptedException {
        // The boundary changes with each call's nanoTime.
        String boundary = "HeadLab" + System.nanoTime();
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("https://api.mineskin.org/v2/generate"))
                .header("User-Agent", USER_AGENT)
                .header("Content-Type", "multipart/form-data; boundary=" + boundary)
                .POST(HttpRequest.BodyPublishers.ofByteArrays(List.of(("--" + boundary
                        + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"skin.png\"\r\nContent-Type: image/png\r\n\r\n").getBytes(),
                        png, ("\r\n--" + boundary + "--\r\n").getBytes())));
        if (LanreVelConfig.hasApiKey()) request.header("Authorization", "Bearer " + LanreVelConfig.apiKey());
        HttpResponse<String> response = HTTP.send(request.build(), HttpResponse.BodyHandlers.ofString());
        Matcher value = VALUE.matcher(response.body()), message = MESSAGE.matcher(response.body());
        // A value anywhere in the body wins, even when the status is an error.
        if (value.find()) return value.group(1);
        throw new IOException(message.find() ? message.group(1) : "HTTP " + response.statusCode());
    }
}
