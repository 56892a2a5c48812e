/*
 * STAND-IN part: the news feed of More > News feed (api/v2/newsFeed.jsp, and news/<id>), which
 * can't be had. Written from the app's caller (newsfeedadapter.NewsListFragment, signed as
 * ApiClient signs: SignedApi): "category" all gets every news item, another category its own;
 * each item is {"title", "url"}, the url being its page here (GET news/<id>, plain HTML), which
 * NewsfeedWebviewActivity opens. The feed holds the three items it publishes at start, printed
 * as "[news] ...".
 */
package com.nurutalk.app.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class NewsFeed extends SignedApi {
    /** Each published item: category, title, text. */
    private final List<String[]> news = new ArrayList<>();
    private final String baseUrl;

    NewsFeed(SignallingServer accounts, String baseUrl) {
        super(accounts);
        this.baseUrl = baseUrl;
        publish("bangladesh", "Dhaka metro line extended to Kamalapur", "The new section opens next month.");
        publish("international", "Leaders meet on climate finance", "Talks continue through the week.");
        publish("technology", "Faster mobile data reaches more districts", "Coverage doubled this year.");
    }

    private void publish(String category, String title, String text) {
        news.add(new String[]{category, title, text});
        System.out.println("[news] " + category + ": " + title);
    }

    @Override
    synchronized JsonObject handle(SignallingServer.Account account, JsonObject request) {
        String category = text(request, "category");
        JsonArray list = new JsonArray();
        for (int id = news.size() - 1; id >= 0; id--) {
            if (category.equals("all") || category.equals(news.get(id)[0])) {
                JsonObject item = new JsonObject();
                item.addProperty("title", news.get(id)[1]);
                item.addProperty("url", baseUrl + "news/" + id);
                list.add(item);
            }
        }
        JsonObject answer = success();
        answer.add("news", list);
        return answer;
    }

    /** GET news/<id>: the item's page. */
    void page(HttpExchange exchange) throws IOException {
        String[] item;
        synchronized (this) {
            String id = exchange.getRequestURI().getPath().substring("/news/".length());
            item = id.matches("\\d+") && Integer.parseInt(id) < news.size() ? news.get(Integer.parseInt(id)) : null;
        }
        byte[] page = (item == null ? "<html><body>No such news</body></html>"
                : "<html><body><h1>" + item[1] + "</h1><p>" + item[2] + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(item == null ? 404 : 200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }
}
