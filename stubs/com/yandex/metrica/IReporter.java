// Stand-in for AppMetrica's reporter, the one YandexMetrica.getReporter hands out.
package com.yandex.metrica;

public interface IReporter {
    void reportEvent(String eventName);
}
