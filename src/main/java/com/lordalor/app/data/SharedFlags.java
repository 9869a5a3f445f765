/*
 * Process-wide holder of a volatile initialized flag, false until set, and two states created once
 * when the class loads.
 */
package com.lordalor.app.data;

/**
 * 进程内共享的标志位与两个 Compose 状态(初始分别为 true 和 false)。
 */
public final class SharedFlags {
    public static volatile boolean initialized;

    public static final SharedFlags INSTANCE = new SharedFlags();

    public static final R.g0_2 TRUE_STATE =
        R.e_2.K(Boolean.TRUE, R.S_2.m);

    public static final R.g0_2 FALSE_STATE =
        R.e_2.K(Boolean.FALSE, R.S_2.m);
}
