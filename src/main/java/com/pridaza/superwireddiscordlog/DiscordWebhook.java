/*
 * Posts one Discord webhook message as JSON to the URL given at construction, built from whatever
 * content, username and avatar URL were set before execute is called.
 */
package com.pridaza.superwireddiscordlog;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.json.JSONObject;

public class DiscordWebhook {

    private final String url;
    private String content;
    private String username;
    private String avatarUrl;

    public DiscordWebhook(String url)
    {
        this.url = url;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public void setAvatarUrl(String avatarUrl)
    {
        this.avatarUrl = avatarUrl;
    }

    public void execute() throws Exception
    {
        // JSONObject.put with a null value removes the key, so a field left unset is left out of
        // the body.
        JSONObject json = new JSONObject().put("content", this.content).put("username", this.username)
            .put("avatar_url", this.avatarUrl);
        HttpRequest request = HttpRequest.newBuilder(URI.create(this.url)).header("Content-Type", "application/json")
            .POST(HttpRequest.BodyPublishers.ofString(json.toString())).build();
        int status = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.discarding()).statusCode();
        // Statuses from 300 up, such as a 400 refusal, throw; a 204 passes.
        if (status >= 300)
        {
            throw new IOException("Discord answered " + status);
        }
    }
}
