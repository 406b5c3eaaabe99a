/*
 * Stand-in for the Freshchat support-chat SDK, an outside library that no registry serves.
 * It keeps the app's calls working on a machine without the chat service: it holds the
 * configuration, the user and the push token in memory, and showConversations tells the user
 * that support chat is not available here, naming the conversation asked for (its title and tags),
 * instead of opening the vendor's chat screens.
 * Only the members the app calls.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.widget.Toast;

public class Freshchat {

    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String pushRegistrationToken;

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig config) {
        // Only keeps the config, which nothing here reads; the real init also sets the SDK up with
        // the app id and key.
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void setPushRegistrationToken(String token) {
        this.pushRegistrationToken = token;
    }

    /** Forgets the user, as on logout. */
    public static synchronized void resetUser(Context context) {
        if (instance != null) {
            instance.user = new FreshchatUser();
        }
    }

    /** No chat service here: the user is told so, under the title of the filtered list and its tags (the question asked). */
    public static void showConversations(Context context, ConversationOptions options) {
        String title = options != null && options.getFilteredViewTitle() != null
                ? options.getFilteredViewTitle() + ": " : "";
        String tags = options != null && !options.getTags().isEmpty()
                ? "\"" + String.join(", ", options.getTags()) + "\" - " : "";
        Toast.makeText(context, title + tags + "support chat is not available", Toast.LENGTH_LONG).show();
    }

}
