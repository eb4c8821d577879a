/*
 * Holds one process-wide mutable int flag in a static field.
 */
package com.raltetix.news.yuhangrb;

public class AppState {
    public static int mediaPlayFlag;
}
