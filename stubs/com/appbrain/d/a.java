package com.appbrain.d;

/**
 * Stand-in for the ad SDK's marker interface that com.appbrain.a.d implements; d calls nothing of
 * it.
 */
public interface a {
}
