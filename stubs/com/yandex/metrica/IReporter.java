package com.yandex.metrica;

// Stand-in for AppMetrica's reporter, the one YandexMetrica.getReporter hands out.
public interface IReporter {
    void reportEvent(String eventName);
}
