package com.applovin.sdk;

// Stand-in for the AppLovin SDK's configuration, handed to the initialisation listener.
public class AppLovinSdkConfiguration {
}
