/*
 * Four phases, NONE through OVULATION, with ordinals 0 to 3 in declared order.
 */
package app.ui;

public enum CyclePhase {
    NONE,
    PERIOD,
    PREDICTED_PERIOD,
    OVULATION
}
