/*
 * Stand-in for xUtils 2's task Priority: the one level the app asks for.
 */
package com.lidroid.xutils.task;

public enum Priority {
    UI_NORMAL
}
