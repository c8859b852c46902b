package com.example.kang_base.constants;

public class BJConfig {
    /**
     * Debug build: a new Retrofit per request (so a host change applies) and the environment switch.
     */
    public static boolean isDebug = true;
}
