package com.elvonia.mobile.navigation;

import android.content.Intent;

import com.elvonia.mobile.intent.IntentFactory;
import com.elvonia.mobile.intent.OrderIntent;
import com.elvonia.mobile.intent.UrlIntentBuilder;
import com.elvonia.mobile.intent.WebIntent;

/**
 * Pages of the newer screens, each on the elvonia:// screen that shows it. Tabs count from 0;
 * the order screen counts its tabs from 1.
 */
public class PageRouter {

    public static Page searchPage() {
        return new Page(IntentFactory.searchGoodsList());
    }

    public static Page settingsPage() {
        return new Page(IntentFactory.settings());
    }

    public static Page aboutUsPage() {
        return new Page(IntentFactory.aboutUs());
    }

    public static Page aboutUsAltPage() {
        return new Page(IntentFactory.aboutUs());
    }

    public static Page profilePage() {
        return new Page(IntentFactory.safeAndAccount());
    }

    public static Page orderListPage() {
        return new Page(IntentFactory.order());
    }

    public static Page orderWrapListPage() {
        return new Page(IntentFactory.order());
    }

    public static Page webPage() {
        return new Page(IntentFactory.webPage());
    }

    public static class Page {
        private final UrlIntentBuilder builder;

        Page(UrlIntentBuilder builder) {
            this.builder = builder;
        }

        public Page tab(int index) {
            ((OrderIntent) builder).setTab(index + 1);
            return this;
        }

        public Page url(String url) {
            ((WebIntent) builder).setUrl(url);
            return this;
        }

        public Intent toIntent() {
            return builder.build();
        }
    }
}
