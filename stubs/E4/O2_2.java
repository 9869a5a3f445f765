// Stand-in for the continuation type of submitFeedback (minified E4.O2_2; unresolved, low confidence: a Continuation).
package E4;

public interface O2_2 extends M4.c_2<Object> {
}
